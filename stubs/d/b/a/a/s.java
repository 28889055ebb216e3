// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): receives purchase updates.
package d.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zza;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class s extends BroadcastReceiver {
    public j_2 a; // purchases listener
    public boolean b; // registered
    public t c;

    public s(t holder, j_2 listener) {
        c = holder;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        f_2 result = new f_2();
        result.a = zza.zza(extras, "BillingBroadcastManager");
        List<i_2> purchases = new ArrayList<>();
        List<String> jsons = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (jsons != null) {
            for (String json : jsons) {
                try {
                    purchases.add(new i_2(json));
                } catch (JSONException e) {
                    zza.zzk("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
                }
            }
        }
        a.a(result, purchases);
    }
}
