// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): holds the purchase-updates receiver.
package d.b.a.a;

import android.content.Context;

public class t {
    public Context a;
    public s b;

    public t(Context context, j_2 listener) {
        a = context;
        b = new s(this, listener);
    }
}
