package app.locker.core.home;

import com.obvotec.lockerforwhatsapp.main.Home;

import java.util.List;

import d.b.a.a.f_2;
import d.b.a.a.k_2;
import d.b.a.a.m;

// Billing sku details: shows the premium dialog for the first product when the query went OK
public class SkuDetailsResultListener implements m {

    private final Home home;

    public SkuDetailsResultListener(Home home) {
        this.home = home;
    }

    @Override
    public void a(f_2 result, List<k_2> skuDetails) {
        if (result.a == 0 && skuDetails != null && !skuDetails.isEmpty()) {
            k_2 first = skuDetails.get(0);
            home.runOnUiThread(() -> Home.showPremiumUpgradeDialog(home, first));
        }
    }
}
