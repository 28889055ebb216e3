// Part of the small working replacement for the GDPR consent dialog library: the networks the app names in its setup.
package d.h.a;

import com.michaelflisar.gdprdialog.GDPRNetwork;

public class f_2 {
    public static GDPRNetwork a, b, c, d;
}
