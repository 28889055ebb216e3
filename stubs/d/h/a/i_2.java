// Part of the small working replacement for the GDPR consent dialog library: where the user is (stored by ordinal).
package d.h.a;

public enum i_2 {
    UNDEFINED, IN_EEA, NOT_IN_EEA
}
