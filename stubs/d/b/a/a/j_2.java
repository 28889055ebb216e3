// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): purchases listener.
package d.b.a.a;

import java.util.List;

public interface j_2 {
    void a(f_2 result, List<i_2> purchases);
}
