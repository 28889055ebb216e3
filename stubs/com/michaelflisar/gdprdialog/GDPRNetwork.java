// Part of the small working replacement for the GDPR consent dialog library: one network the app shares data with.
package com.michaelflisar.gdprdialog;

import android.content.Context;

import java.io.Serializable;

public class GDPRNetwork implements Serializable {
    public String name;
    public String link; // privacy policy
    public String type; // what the network is used for
    public boolean d_4; // has a partners link
    public String g; // partners link

    // isAd: every network is listed the same way in the dialog
    public GDPRNetwork(Context context, String name, String link, int typeRes, boolean isAd) {
        this.name = name;
        this.link = link;
        type = context.getString(typeRes);
    }
}
