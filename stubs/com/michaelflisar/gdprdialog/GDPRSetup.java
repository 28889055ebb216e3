// Part of the small working replacement for the GDPR consent dialog library: what the dialog shows and offers.
package com.michaelflisar.gdprdialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import d.h.a.j_2;

public class GDPRSetup implements Serializable {
    public String a; // privacy policy link
    public boolean c; // "no consent" is a final answer
    public boolean d_4; // the dialog may be cancelled without a choice
    public boolean f; // show the networks' partner links
    public boolean m; // offer "no consent"
    public j_2[] i; // location checks, in order
    public List<GDPRNetwork> n;

    public GDPRSetup(GDPRNetwork... networks) {
        n = Arrays.asList(networks);
    }
}
