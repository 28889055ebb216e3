// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): the connection to the store's service.
package d.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p implements ServiceConnection {
    private final c client;
    private final d_2 listener;

    public p(c client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        listener.a(q.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
