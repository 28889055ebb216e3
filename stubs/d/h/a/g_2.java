// Part of the small working replacement for the GDPR consent dialog library: the consent dialog.
package d.h.a;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;

public class g_2 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GDPRSetup setup = (GDPRSetup) requireArguments().getSerializable("setup");
        Context context = requireContext();
        setCancelable(setup.d_4);

        StringBuilder text = new StringBuilder("We and these partners use data from your device to show ads:\n");
        for (GDPRNetwork network : setup.n) {
            text.append("\n\u2022 ").append(network.name).append(" (").append(network.type).append("): ").append(network.link);
            if (setup.f && network.d_4) {
                text.append("\n   partners: ").append(network.g);
            }
        }
        text.append("\n\nPrivacy policy: ").append(setup.a);
        TextView message = new TextView(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, 0);
        message.setText(text);
        Linkify.addLinks(message, Linkify.WEB_URLS);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(message);

        // The buttons close the dialog themselves
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Your data, your choice")
                .setView(scroll)
                .setPositiveButton("Personalised ads", (d, w) -> choose(d_2.PERSONAL_CONSENT))
                .setNeutralButton("Non-personalised ads", (d, w) -> choose(d_2.NON_PERSONAL_CONSENT_ONLY));
        if (setup.m) {
            builder.setNegativeButton("No consent", (d, w) -> choose(d_2.NO_CONSENT));
        }
        return builder.create();
    }

    private void choose(d_2 choice) {
        Context context = requireContext();
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e); // our own package is always installed
        }
        e_2 state = new e_2(choice, (i_2) requireArguments().getSerializable("location"),
                System.currentTimeMillis(), version);
        c.a().save(state);
        ((c.b) requireActivity()).a(state, true);
    }
}
