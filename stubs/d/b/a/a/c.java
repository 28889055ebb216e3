// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): the billing client.
package d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class c extends b {
    public int a; // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public String b; // library version
    public Handler c = new Handler(Looper.getMainLooper());
    public t d_4;
    public Context e;
    public p g;
    // features the connected store supports
    public boolean h, k, l, n, o, p, q_2;

    public c(String version, boolean enablePendingPurchases, Context context, j_2 listener) {
        b = version != null ? version : "3.0.3";
        e = context.getApplicationContext();
        d_4 = new t(e, listener);
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    // Hands a result without purchases to the purchases listener
    public void a(f_2 result) {
        c.post(() -> d_4.b.a.a(result, null));
    }

    // Runs the call off the main thread; after the time-out cancels it and runs onTimeout
    public <T> Future<T> a(Callable<T> callable, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(callable);
        new Thread(task).start();
        handler.postDelayed(() -> {
            if (!task.isDone()) {
                task.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMs);
        return task;
    }

    public Handler b() {
        return c;
    }

    // Result for a client that is not ready
    public f_2 c() {
        return a == 0 || a == 3 ? q.j : q.b;
    }
}
