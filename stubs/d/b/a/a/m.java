// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): sku details listener.
package d.b.a.a;

import java.util.List;

public interface m {
    void a(f_2 result, List<k_2> skuDetails);
}
