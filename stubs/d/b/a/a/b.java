// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): the billing client type.
package d.b.a.a;

public abstract class b {
    // Is the client connected and ready
    public abstract boolean a();
}
