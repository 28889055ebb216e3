package app.locker.core.home;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvotec.lockerforwhatsapp.main.Home;

// Consent dialog: ticking the box clears the mark an unticked OK left on the text
public class ConsentCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final TextView first5StepText;

    public ConsentCheckedChangeListener(Home home, TextView first5StepText) {
        this.first5StepText = first5StepText;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            first5StepText.setError(null);
        }
    }
}
