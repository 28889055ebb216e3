// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): consume params.
package d.b.a.a;

public class g_2 {
    public String a; // purchase token
}
