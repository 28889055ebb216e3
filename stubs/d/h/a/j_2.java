// Part of the small working replacement for the GDPR consent dialog library: the ways to find the user's location.
package d.h.a;

public enum j_2 {
    TELEPHONY_MANAGER, LOCALE, TIMEZONE;

    public static j_2[] e = values();
}
