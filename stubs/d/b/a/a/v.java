// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): buy intent; nothing is for sale, so it answers 4 (item unavailable).
package d.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class v implements Callable<Bundle> {
    private final k_2 sku;
    private final String type;

    public v(c client, k_2 sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 4);
        bundle.putString("DEBUG_MESSAGE", "Item " + sku.a() + " (" + type + ") is not available: there is no Play Store");
        return bundle;
    }
}
