/*
 * Robolectric tests that drive the Setting activity through the preference fragment it shows at
 * android.R.id.content. open builds the activity and keeps it in act, and pref finds a preference
 * by key. click and tap perform a click, run what the main looper has queued and pop the next
 * started intent. save and name fill in the backup and change-name dialogs. Because act is shared,
 * open must run before pref, click or started, and preferences and files written by one step stay
 * for the later steps of the same test.
 */
package com.obvotec.lockerforwhatsapp;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.preference.*;

import com.google.android.material.navigation.NavigationView;
import com.obvotec.lockerforwhatsapp.main.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    Application app = RuntimeEnvironment.getApplication();
    File dir = new File(Environment.getExternalStorageDirectory(), "Locker for WhatsApp");
    Setting act;

    SharedPreferences prefs(String name) { return app.getSharedPreferences(name, 0); }

    Setting open(Intent i) { return act = Robolectric.buildActivity(Setting.class, i).setup().get(); }

    <T extends Preference> T pref(String key) {
        // The cast fails if anything but a PreferenceFragmentCompat sits in that container, and an
        // unknown key gives null, so a later performClick would throw.
        return ((PreferenceFragmentCompat) act.getSupportFragmentManager().findFragmentById(android.R.id.content)).findPreference(key);
    }

    // runs what the click posted, returns the screen it started
    Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes the intent it returns, and null comes back when nothing was started,
        // which the uninstall check relies on.
        return shadowOf(act).getNextStartedActivity();
    }

    Intent click(String key) { pref(key).performClick(); return started(); }

    Intent tap(View v) { v.performClick(); return started(); }

    Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    void save(String name) {
        click("pref_backup");
        // The backup dialog is an appcompat AlertDialog whose custom frame holds the name field as
        // its first child; the positive button submits it.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) dialog();
        ((EditText) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    void name(String name, int button) {
        click("pref_change_name");
        ((EditText) dialog().findViewById(R.id.editTextName)).setText(name);
        // The button is looked up on the latest dialog again, so that dialog must still be the
        // change-name one after the text is set.
        dialog().findViewById(button).performClick();
    }

    @Test public void showsPreferences() {
        open(null);
        // Nine keys, each prefixed with "pref_", so "backup" becomes "pref_backup".
        for (String k : "change_pass change_security_code change_name accessibility autostart battery uninstall backup restore".split(" "))
            assertTrue(pref("pref_" + k).isVisible());
    }

    @Test public void changeNameShowsOnHome() {
        prefs("Purchase_prefs").edit().putBoolean("isPremiumUnlocked", true).commit();
        prefs("wa_locker_launch").edit().putBoolean("home_first", false).putBoolean("ACCESS_CONSENT", true).putString("userNickName", "Ann").commit();
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        NavigationView nav = home.get().findViewById(R.id.nav_view);
        home.get().onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_setting));
        // Setting is opened with the intent Home started from its settings menu item, so it runs
        // as launched from Home.
        open(shadowOf(home.get()).getNextStartedActivity());
        name("Bob", R.id.btnCancel);
        // Cancel must leave the stored name untouched.
        assertEquals("Ann", prefs("wa_locker_launch").getString("userNickName", ""));
        name("Zoe", R.id.btnOk);
        // The header is read only after Home is paused and resumed, and the initial is the first
        // letter, so "Zoe" gives "Z".
        home.pause().resume();
        View header = nav.getHeaderView(0);
        assertEquals("Zoe", ((TextView) header.findViewById(R.id.name_text)).getText().toString());
        assertEquals("Z", ((TextView) header.findViewById(R.id.initial_text)).getText().toString());
    }

    @Test public void switchesShowStateAndOpenSystemScreens() {
        ContentResolver cr = app.getContentResolver();
        // Accessibility is on with the app's AccessibilityServ listed, and ADMIN_PERM is stored as
        // true; nothing exempts the app from battery optimization, so only that switch is expected
        // off.
        Settings.Secure.putInt(cr, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(cr, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.obvotec.lockerforwhatsapp/com.obvotec.lockerforwhatsapp.base.service.AccessibilityServ");
        prefs("ADMIN").edit().putBoolean("ADMIN_PERM", true).commit();
        open(null);
        assertTrue(((SwitchPreference) pref("pref_accessibility")).isChecked());
        assertFalse(((SwitchPreference) pref("pref_battery")).isChecked());
        assertTrue(((SwitchPreference) pref("pref_uninstall")).isChecked());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, click("pref_accessibility").getAction());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, click("pref_battery").getAction());
        assertEquals("com.android.settings.DeviceAdminSettings", click("pref_uninstall").getComponent().getClassName());
        // With activity checks on, a start that no activity resolves throws
        // ActivityNotFoundException and nothing is recorded, so started() returns null.
        shadowOf(app).checkActivities(true); // a settings app without that screen: no crash
        assertNull(click("pref_uninstall"));
    }

    @Test public void autostartOpensMakersScreenElseSettings() {
        // Each row holds a manufacturer, package and activity; Google has none and expects the
        // plain settings screen.
        String[][] makers = {{"OPPO", "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
                {"vivo", "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
                {"Xiaomi", "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
                {"LeTV", "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
                {"Google", null, null}};
        for (String[] m : makers) {
            ShadowBuild.setManufacturer(m[0]);
            ComponentName c = m[1] == null ? null : new ComponentName(m[1], m[2]);
            // Registering the maker's activity lets it resolve; earlier rows stay registered
            // because the application's package manager is kept across passes.
            if (c != null) shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
            open(null);
            Intent started = click("pref_autostart");
            // For "vivo" the intent must name BgStartUpManagerActivity with a null action; for
            // "Google" it must carry ACTION_SETTINGS and no component.
            assertEquals(c == null ? Settings.ACTION_SETTINGS : null, started.getAction());
            assertEquals(c, started.getComponent());
        }
    }

    @Test public void passcodeAndQuestionOpenTheirScreens() {
        Robolectric.buildActivity(LockScreen.class).setup(); // the app starts there
        open(null);
        click("pref_change_pass");
        // The passcode preference opens a framework AlertDialog, not an appcompat one, so
        // ShadowAlertDialog finds it; its positive button leads to LockScreen.
        Intent lock = tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LockScreen.class.getName(), lock.getComponent().getClassName());
        assertEquals(UpdateSecurityQuestion.class.getName(), click("pref_change_security_code").getComponent().getClassName());
    }

    @Test public void backupAsksPermissionThenWritesNamedFile() {
        open(null);
        click("pref_backup");
        // Index 1 of the requested permissions is checked; the grant that follows is made directly
        // on the shadow application.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(act).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        save("");
        // An empty name writes no file, and list() gives null for a missing folder, so this check
        // also needs the folder to exist.
        assertEquals(0, dir.list().length);
        save("mine");
        // The backup file is named exactly as typed.
        assertTrue(new File(dir, "mine").exists());
    }

    @Test public void restoreListsBackupsAndPutsOneBack() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        open(null);
        click("pref_restore");
        // Before any backup the folder is absent, so restore shows only this toast.
        assertEquals("Backup folder not present.\nDo a backup before a restore!", ShadowToast.getTextOfLatestToast());
        prefs("wa_locker_launch").edit().putString("userNickName", "Ann").commit();
        save("b1");
        prefs("wa_locker_launch").edit().putString("userNickName", "Bob").commit();
        // The nickname becomes Bob after b1 has stored Ann, so getting Ann back shows that the
        // restore came from the file.
        click("pref_restore");
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog()).getListView();
        assertEquals("b1", list.getAdapter().getItem(0));
        // Position 0 is b1, the only backup.
        list.performItemClick(null, 0, 0);
        assertEquals("Ann", prefs("wa_locker_launch").getString("userNickName", ""));
    }
}
