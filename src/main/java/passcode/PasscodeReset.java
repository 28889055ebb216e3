package passcode;

import android.content.SharedPreferences;

// Clears the saved passcode (Settings -> change passcode)
public class PasscodeReset {

    // the passcode's preferences, handed over by LockScreen and Setting when they start
    public static SharedPreferences prefs;

    public void reset() {
        // prefs must have been set by one of those screens first, or this throws.
        prefs.edit().remove("passcode").apply();
    }
}
