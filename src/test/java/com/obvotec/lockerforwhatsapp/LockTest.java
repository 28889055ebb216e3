/*
 * Covers the passcode flow with Robolectric: setting a name and passcode on the first LockScreen,
 * unlocking, changing the passcode through Setting, and saving a security question. It also covers
 * the accessibility guard that sends the messaging app to LockScreen, and the uninstall-protection
 * switch. Helpers fill and submit LockScreen and report which activity it started. The passcode
 * lives in wa_locker_launch_default and the name in wa_locker_launch. Most tests begin with
 * firstStart so that a passcode exists.
 */
package com.obvotec.lockerforwhatsapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.obvotec.lockerforwhatsapp.base.service.AccessibilityServ;
import com.obvotec.lockerforwhatsapp.base.service.AdminReceiver;
import com.obvotec.lockerforwhatsapp.main.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    Context ctx = RuntimeEnvironment.getApplication();

    SharedPreferences prefs(String name) {
        return ctx.getSharedPreferences(name, 0);
    }

    /**
     * The file holding the passcode, isPinSet and the security question; Setting hands this same
     * file to PasscodeReset.
     */
    SharedPreferences pin() {
        return prefs("wa_locker_launch_default");
    }

    // fills LockScreen, presses OK: the class it started or null
    String enter(Activity lock, String name, String code) {
        ((EditText) lock.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) lock.findViewById(R.id.passcodeEdit)).setText(code);
        // Idling runs the work the OK click posted. The first started intent then shows where
        // LockScreen went, and null means it stayed, as on a rejected code.
        lock.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(lock).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * A null intent starts LockScreen plainly. Tests pass a captured intent to replay how another
     * component opened it.
     */
    Activity lock(Intent intent) {
        return Robolectric.buildActivity(LockScreen.class, intent).setup().get();
    }

    PreferenceFragmentCompat settings(Setting s) {
        // Setting adds its SettingsFragment as the only fragment, so index 0 is that preference
        // screen.
        return (PreferenceFragmentCompat) s.getSupportFragmentManager().getFragments().get(0);
    }

    void firstStart() {
        Activity lock = lock(null);
        // On the first start the name field is shown. Entering a name and code stores both and
        // goes to Home.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.nameEdit).getVisibility());
        assertEquals(Home.class.getName(), enter(lock, "Ann", "1234"));
    }

    @Test
    public void firstStartSetsPasscode() {
        firstStart();
        assertEquals("Ann", prefs("wa_locker_launch").getString("userNickName", ""));
        assertEquals("1234", pin().getString("passcode", ""));
        assertTrue(pin().getBoolean("isPinSet", false));
        // Home as LockScreen opens it: toolbar, drawer header with name and initial, permission card
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(ctx.getString(R.string.app_name), home.getSupportActionBar().getTitle().toString());
        assertEquals("Ann", home.nameText.getText().toString());
        // The drawer header shows the stored name and its first letter.
        assertEquals("A", home.initialText.getText().toString());
        assertEquals(View.VISIBLE, home.permissionCard.getVisibility());
    }

    @Test
    public void unlock() {
        firstStart();
        Activity lock = lock(null);
        // Empty and wrong codes both keep LockScreen open with a toast. The right code opens Home
        // and finishes LockScreen.
        assertNull(enter(lock, "", ""));
        assertEquals("Please enter the passcode", ShadowToast.getTextOfLatestToast());
        assertNull(enter(lock, "", "9999"));
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), enter(lock, "", "1234"));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void changePasscode() {
        firstStart();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        settings(setting).findPreference("pref_change_pass").performClick();
        // Confirming the change clears the stored passcode and starts LockScreen, whose intent is
        // replayed below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", pin().getString("passcode", ""));
        Activity lock = lock(shadowOf(setting).getNextStartedActivity());
        // After the reset LockScreen hides the name field and asks for a new passcode.
        assertEquals(View.GONE, lock.findViewById(R.id.nameEdit).getVisibility());
        assertEquals("Set a passcode", ((EditText) lock.findViewById(R.id.passcodeEdit)).getHint().toString());
        // 5555 becomes the new passcode, so a fresh LockScreen rejects 1234 and accepts 5555.
        assertNotNull(enter(lock, "", "5555"));
        lock = lock(null);
        assertNull(enter(lock, "", "1234"));
        assertNotNull(enter(lock, "", "5555"));
    }

    @Test
    public void securityQuestion() {
        Activity a = Robolectric.buildActivity(UpdateSecurityQuestion.class).setup().get();
        // Saving with empty fields stores nothing, while filling both fields stores the question
        // and the answer.
        a.findViewById(R.id.saveButton).performClick();
        assertFalse(pin().contains("securityQuestion"));
        ((EditText) a.findViewById(R.id.questionEdit)).setText("Pet?");
        ((EditText) a.findViewById(R.id.answerEdit)).setText("Rex");
        a.findViewById(R.id.saveButton).performClick();
        assertEquals("Pet?", pin().getString("securityQuestion", ""));
        assertEquals("Rex", pin().getString("securityAnswer", ""));
    }

    void toWhatsApp(AccessibilityServ serv) {
        // A full-screen launcher event followed by a full-screen messaging-app event reproduces
        // the app coming to the front from another app, which is the change the service reacts to.
        for (String pkg : new String[] {"com.android.launcher", "com.whatsapp"}) {
            AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            e.setPackageName(pkg);
            e.setFullScreen(true);
            serv.onAccessibilityEvent(e);
        }
    }

    @Test
    public void whatsAppGuard() {
        firstStart();
        Home.launchedWhatsApp = false; // static: another test may have left it set
        AccessibilityServ serv = Robolectric.setupService(AccessibilityServ.class);
        toWhatsApp(serv);
        // With the flag clear, the service starts LockScreen with fromWhatsApp set, as a new
        // cleared task.
        Intent guard = shadowOf(serv).getNextStartedActivity();
        assertEquals(LockScreen.class.getName(), guard.getComponent().getClassName());
        Activity lock = lock(guard);
        // Back on a guard LockScreen goes to the home screen instead of the guarded app.
        lock.onBackPressed();
        assertTrue(shadowOf(lock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // Unlocking a guard LockScreen starts no activity but sets launchedWhatsApp. The next
        // switch to the app therefore passes once and clears the flag.
        assertNull(enter(lock(guard), "", "1234"));
        assertTrue(Home.launchedWhatsApp);
        toWhatsApp(serv);
        assertFalse(Home.launchedWhatsApp);
        // Seeding premium, consent and accessibility lets Home start without dialogs and lets its
        // button open the app. That launch sets the flag too, so the following switch starts
        // nothing.
        prefs("Purchase_prefs").edit().putBoolean("isPremiumUnlocked", true).apply();
        prefs("wa_locker_launch").edit().putBoolean("home_first", false).putBoolean("ACCESS_CONSENT", true).apply();
        Settings.Secure.putInt(ctx.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                ctx.getPackageName() + "/" + AccessibilityServ.class.getName());
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.fab.performClick();
        assertEquals("com.whatsapp", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        toWhatsApp(serv);
        assertNull(shadowOf(serv).getNextStartedActivity());
        assertFalse(Home.launchedWhatsApp);
    }

    @Test
    public void uninstallSwitch() {
        // onReceive with the admin actions dispatches to onEnabled and onDisabled, which store
        // ADMIN_PERM.
        new AdminReceiver().onReceive(ctx, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        var c = Robolectric.buildActivity(Setting.class).setup();
        SwitchPreference sw = settings(c.get()).findPreference("pref_uninstall");
        assertTrue(sw.isChecked());
        new AdminReceiver().onReceive(ctx, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        // Pausing and resuming makes the settings screen read ADMIN_PERM again, so the same switch
        // object reflects the new state.
        c.pause().resume();
        assertFalse(sw.isChecked());
    }
}
