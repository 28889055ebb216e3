// Part of the small working replacement for the GDPR consent dialog library: finds whether the user is in the EEA.
package d.h.a.k;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.michaelflisar.gdprdialog.GDPRSetup;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import d.h.a.c;
import d.h.a.i_2;
import d.h.a.j_2;

public class l<T extends Activity & c.b> extends AsyncTask<Void, Void, h_2> {
    // EEA countries, and GB where the GDPR still applies
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO", "GB");

    private final T activity;
    private final Context context;
    private final GDPRSetup setup;

    public l(T activity, GDPRSetup setup) {
        this.activity = activity;
        context = activity.getApplicationContext();
        this.setup = setup;
    }

    @Override
    protected h_2 doInBackground(Void... params) {
        h_2 result = new h_2();
        result.a = i_2.UNDEFINED;
        // the first check that gives an answer decides
        for (j_2 check : setup.i) {
            i_2 location = locate(check);
            if (location != null) {
                result.a = location;
                break;
            }
        }
        return result;
    }

    private i_2 locate(j_2 check) {
        switch (check) {
            case TELEPHONY_MANAGER:
                return locationOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso());
            case LOCALE:
                return locationOf(Locale.getDefault().getCountry());
            default:
                return TimeZone.getDefault().getID().startsWith("Europe/") ? i_2.IN_EEA : i_2.NOT_IN_EEA;
        }
    }

    private static i_2 locationOf(String country) {
        if (country == null || country.isEmpty()) {
            return null;
        }
        return EEA.contains(country.toUpperCase(Locale.US)) ? i_2.IN_EEA : i_2.NOT_IN_EEA;
    }

    @Override
    protected void onPostExecute(h_2 result) {
        c.a().e = null;
        activity.a(result);
    }
}
