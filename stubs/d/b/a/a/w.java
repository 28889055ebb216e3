// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): sku details; nothing is for sale, so OK with an empty list.
package d.b.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class w implements Callable<Void> {
    private final c client;
    private final m listener;

    public w(c client, String type, List<r> skus, m listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.b().post(() -> listener.a(q.i, new ArrayList<>()));
        return null;
    }
}
