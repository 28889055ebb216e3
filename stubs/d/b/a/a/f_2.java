// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): a billing result.
package d.b.a.a;

public class f_2 {
    public int a; // response code
}
