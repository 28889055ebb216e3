// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): sku details time-out.
package d.b.a.a;

public class z implements Runnable {
    private final m listener;

    public z(m listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(q.k, null);
    }
}
