// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): consume listener.
package d.b.a.a;

public interface h_2 {
    void a(f_2 result, String purchaseToken);
}
