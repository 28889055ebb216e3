// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): consume time-out.
package d.b.a.a;

public class y implements Runnable {
    private final h_2 listener;
    private final g_2 params;

    public y(h_2 listener, g_2 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(q.k, params.a);
    }
}
