// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): consume; nothing is owned, so it reports 8 (item not owned).
package d.b.a.a;

import java.util.concurrent.Callable;

public class u implements Callable<Void> {
    private final c client;
    private final g_2 params;
    private final h_2 listener;

    public u(c client, g_2 params, h_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        f_2 result = new f_2();
        result.a = 8;
        client.b().post(() -> listener.a(result, params.a));
        return null;
    }
}
