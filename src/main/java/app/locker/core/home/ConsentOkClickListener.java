/*
 * Handles the consent dialog's OK button. With the box ticked it writes ACCESS_CONSENT as true
 * through Home's shared prefsEditor and closes the dialog; otherwise it sets an error on the
 * consent text and leaves the dialog open for another try.
 */
package app.locker.core.home;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvotec.lockerforwhatsapp.main.Home;

// Consent dialog OK: saves the consent when the box is ticked, else marks the text and stays open
public class ConsentOkClickListener implements View.OnClickListener {

    private final Home home;
    private final CheckBox exitCheckBox;
    private final TextView first5StepText;
    private final Dialog dialog;

    public ConsentOkClickListener(Home home, CheckBox exitCheckBox, TextView first5StepText, Dialog dialog) {
        this.home = home;
        this.exitCheckBox = exitCheckBox;
        this.first5StepText = first5StepText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (exitCheckBox.isChecked()) {
            home.prefsEditor.putBoolean("ACCESS_CONSENT", true);
            // apply writes in the background, and because the editor belongs to Home, any other
            // changes still pending in it are written too.
            home.prefsEditor.apply();
            dialog.dismiss();
        } else {
            first5StepText.setError("Please tick the box to agree");
        }
    }
}
