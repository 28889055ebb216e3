// Part of the small working replacement for the GDPR consent dialog library: the result of the location check.
package d.h.a.k;

import d.h.a.i_2;

public class h_2 {
    public i_2 a; // location
}
