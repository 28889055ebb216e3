// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): a sku to look up.
package d.b.a.a;

public class r {
    public String a;

    public r(String sku) {
        a = sku;
    }
}
