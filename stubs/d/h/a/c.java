// Part of the small working replacement for the GDPR consent dialog library: the consent store and dialog starter.
package d.h.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.michaelflisar.gdprdialog.GDPRSetup;
import com.obvotec.lockerforwhatsapp.R;

import d.h.a.k.h_2;
import d.h.a.k.l;

public class c {
    private static final c INSTANCE = new c();

    public Context a;
    public SharedPreferences b;
    public e_2 d; // current state, null until read
    public l<?> e; // running location check

    public static c a() {
        return INSTANCE;
    }

    public void a(FragmentManager fragmentManager, GDPRSetup setup, i_2 location) {
        Bundle args = new Bundle();
        args.putSerializable("setup", setup);
        args.putSerializable("location", location);
        g_2 dialog = new g_2();
        dialog.setArguments(args);
        dialog.show(fragmentManager, g_2.class.getName());
    }

    // Keeps the answer under the keys it is read back from
    public void save(e_2 state) {
        d = state;
        b.edit()
                .putInt(a.getString(R.string.gdpr_preference), state.a.ordinal())
                .putInt(a.getString(R.string.gdpr_preference_is_in_eea_or_unknown), state.location.ordinal())
                .putLong(a.getString(R.string.gdpr_preference_date), state.date)
                .putInt(a.getString(R.string.gdpr_preference_app_version), state.appVersion)
                .apply();
    }

    public interface b {
        void a(h_2 status);

        void a(e_2 consent, boolean fromDialog);
    }
}
