// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): log and Bundle helpers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import d.b.a.a.e_2;

public class zza {

    public static void zzj(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    // Response code of a store answer (6 = error when there is none)
    public static int zza(Bundle bundle, String tag) {
        if (bundle == null) {
            zzk(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String zzh(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    // Extra params for a buy intent: library version and the flow params that are set
    // (the two store features do not change these keys)
    public static Bundle zze(e_2 params, boolean featureL, boolean featureQ, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        if (params.b != null) {
            bundle.putString("accountId", params.b);
        }
        if (params.c != null) {
            bundle.putString("oldSkuPurchaseToken", params.c);
        }
        if (params.d != null) {
            bundle.putString("obfuscatedProfileId", params.d);
        }
        if (params.e != 0) {
            bundle.putInt("prorationMode", params.e);
        }
        if (params.g) {
            bundle.putBoolean("vr", true);
        }
        return bundle;
    }
}
