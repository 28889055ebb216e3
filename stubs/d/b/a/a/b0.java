// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): buy intent with extra params; answers as v does.
package d.b.a.a;

import android.os.Bundle;

public class b0 extends v {
    public b0(c client, int apiVersion, k_2 sku, String type, e_2 params, Bundle extras) {
        super(client, sku, type);
    }
}
