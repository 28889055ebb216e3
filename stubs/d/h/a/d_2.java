// Part of the small working replacement for the GDPR consent dialog library: the consent answers (stored by ordinal).
package d.h.a;

public enum d_2 {
    UNKNOWN, NO_CONSENT, NON_PERSONAL_CONSENT_ONLY, PERSONAL_CONSENT, AUTOMATIC_PERSONAL_CONSENT
}
