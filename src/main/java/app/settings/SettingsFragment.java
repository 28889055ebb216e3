/*
 * Builds the settings screen from the preferences XML resource and, once the view exists, attaches
 * an action to each preference: resetting the passcode, editing a stored nickname, opening system
 * screens for accessibility, autostart, battery optimization and device admin, and creating or
 * restoring backups through BackupManager and BackupStore. The three switch preferences never keep
 * the user's toggle. Each change listener returns false and sends the user to a system screen
 * instead. onResume then reads the real state back into the switches when the user returns.
 * canResolveIntent is the check used before launching the manufacturer-specific activities.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.obvotec.lockerforwhatsapp.R;
import com.obvotec.lockerforwhatsapp.main.Home;
import com.obvotec.lockerforwhatsapp.main.LockScreen;
import com.obvotec.lockerforwhatsapp.main.UpdateSecurityQuestion;

import passcode.PasscodeReset;
import app.backup.BackupCancelListener;
import app.backup.BackupManager;
import app.backup.BackupStore;
import app.backup.RestoreCancelListener;
import app.util.PermissionHelper;

import java.io.File;
import java.util.List;

/**
 * Holds no fields of its own. All state lives in shared preference files and system services,
 * which the listeners read again each time they run.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey picks which PreferenceScreen in the XML becomes the root; null shows the whole
        // hierarchy.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    /**
     * Lowercases Build.MANUFACTURER and does a substring match, so a manufacturer string that
     * contains any of the four names anywhere counts as a match. onViewCreated uses the result to
     * choose which autostart click listener to install.
     */
    public static boolean isOemAutostartDevice() {
        String oem = Build.MANUFACTURER.toLowerCase();
        return oem.contains("oppo") ||
                oem.contains("vivo") ||
                oem.contains("xiaomi") ||
                oem.contains("letv");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findPreference returns null when the key is absent from the inflated XML, so every
        // lookup below is null-checked before a listener is attached.
        Preference prefChangePass = findPreference("pref_change_pass");
        if (prefChangePass != null)
        {
            prefChangePass.setOnPreferenceClickListener(preference -> {
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Do you want to reset  your passcode?")
                        .setIcon(R.drawable.logo_for_icon)
                        .setPositiveButton("Yes", (dialog, which) -> {
                            // Order matters: PasscodeReset runs first, then isPinSet is cleared,
                            // then LockScreen opens. apply() writes to disk asynchronously but
                            // updates the in-memory preferences at once, so a read of the same
                            // file in the next activity already sees false.
                            new PasscodeReset().reset();
                            SharedPreferences sharedPrefs =
                                    requireActivity().getSharedPreferences("wa_locker_launch_default", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putBoolean("isPinSet", false);
                            editor.apply();
                            startActivity(new Intent(getActivity(), LockScreen.class));
                        })
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .setCancelable(true)
                        .show();

                // Returning false means the click is not consumed, so the preference's default
                // click handling still runs after the dialog is shown.
                return false;
            });
        }

        Preference prefChangeSecurityCode = findPreference("pref_change_security_code");
        if (prefChangeSecurityCode != null)
        {
            prefChangeSecurityCode.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), UpdateSecurityQuestion.class));
                return false;
            });
        }

        Preference prefChangeName = findPreference("pref_change_name");
        if (prefChangeName != null)
        {
            prefChangeName.setOnPreferenceClickListener(preference -> {
                // The nickname lives in the "wa_locker_launch" file, a different file from the
                // "wa_locker_launch_default" one used for isPinSet above.
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back or an outside tap cannot close the dialog; only the two
                // buttons can.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_nameedit);
                SharedPreferences sharedPrefs =
                        requireActivity().getSharedPreferences("wa_locker_launch", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPrefs.edit();
                EditText editTextName = dialog.findViewById(R.id.editTextName);
                // Falls back to an empty field when no nickname has been saved yet.
                editTextName.setText(sharedPrefs.getString("userNickName", ""));
                Button okBtn = dialog.findViewById(R.id.btnOk);
                okBtn.setOnClickListener(v -> {
                    Toast.makeText(getActivity(), "Name Changed", Toast.LENGTH_SHORT).show();
                    // Saves the text exactly as typed; an empty field stores an empty string
                    // rather than removing the key.
                    edit.putString("userNickName", editTextName.getText().toString());
                    edit.apply();
                    dialog.dismiss();
                });
                Button cancelBtn = dialog.findViewById(R.id.btnCancel);
                cancelBtn.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                return false;
            });
        }

        SwitchPreference prefAccess = findPreference("pref_accessibility");
        if (prefAccess != null)
        {
            // Initial state comes from the live accessibility check, not from whatever value the
            // switch stored last time.
            prefAccess.setChecked(Home.isAccessibilityServiceEnabled(requireActivity()));
            // The listener returns false, so the switch does not flip on tap. The user changes the
            // service in system settings, and onResume re-syncs the switch afterwards.
            prefAccess.setOnPreferenceChangeListener((preference, newValue) -> {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // NO_HISTORY keeps the settings screen out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                return false;
            });
        }

        Preference prefAutostart = findPreference("pref_autostart");
        if (prefAutostart != null)
        {
            // The listener is picked once, when the view is created. The else-if below re-runs the
            // same check, so it acts as a plain else.
            if (isOemAutostartDevice())
            {
                prefAutostart.setOnPreferenceClickListener(preference -> {
                    Context context = getActivity();
                    String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();

                    // Tries three component names in turn and launches the first one the package
                    // manager can resolve; if none resolves, the tap does nothing. Any exception
                    // thrown while starting the activity is printed and swallowed.
                    if (manufacturer.contains("oppo")) {
                        try {
                            //new startup manager
                            Intent new_startup_manager = new Intent();
                            new_startup_manager.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                            if (canResolveIntent(context, new_startup_manager)) {
                                context.startActivity(new_startup_manager);
                            } else {
                                //old startup manager
                                Intent old_startup_manager = new Intent();
                                old_startup_manager.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                                if (canResolveIntent(context, old_startup_manager)) {
                                    context.startActivity(old_startup_manager);
                                } else {
                                    //alternate startup manager
                                    Intent new_startup_manager2 = new Intent();
                                    new_startup_manager2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                    if (canResolveIntent(context, new_startup_manager2)) {
                                        context.startActivity(new_startup_manager2);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (manufacturer.contains("vivo")) {
                        Intent flag_vivo = new Intent();
                        flag_vivo.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                        if (canResolveIntent(context, flag_vivo)) {
                            context.startActivity(flag_vivo);
                        } else {
                            Intent my_version = new Intent();
                            my_version.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                            if (canResolveIntent(context, my_version)) {
                                context.startActivity(my_version);
                            } else {
                                Intent old_vivo = new Intent();
                                old_vivo.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                                if (canResolveIntent(context, old_vivo)) {
                                    context.startActivity(old_vivo);
                                }
                            }
                        }
                    } else {
                        // These branches each have a single candidate with no fallback; when it
                        // does not resolve, nothing opens.
                        if (manufacturer.contains("xiaomi")) {
                            Intent new_xiaomi = new Intent();
                            new_xiaomi.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            if (canResolveIntent(context, new_xiaomi)) {
                                context.startActivity(new_xiaomi);
                            }

                        } else if (manufacturer.contains("letv")) {
                            Intent new_letv = new Intent();
                            new_letv.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
                            if (canResolveIntent(context, new_letv)) {
                                context.startActivity(new_letv);
                            }
                        } else {
                            if (manufacturer.contains("honor")) {
                                ComponentName component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                            }
                            Intent new_honor = new Intent();
                            if (!canResolveIntent(context, new_honor)) {
                                try {
                                    context.startActivity(new_honor);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return false;
                });
            }
            else if (!isOemAutostartDevice())
            {
                // Devices whose manufacturer matches none of the four names get the general system
                // settings screen instead.
                prefAutostart.setOnPreferenceClickListener(preference -> {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    return false;
                });
            }
        }

        // Looked up outside the version check so that the pre-M block below can hide the same
        // preference.
        SwitchPreference prefBattery = findPreference("pref_battery");
        // isIgnoringBatteryOptimizations and the request action both exist only from API 23 (M),
        // hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
            if (prefBattery != null)
            {
                // The switch shows whether the system currently exempts this package from battery
                // optimization.
                prefBattery.setChecked(powerManager.isIgnoringBatteryOptimizations(requireActivity().getPackageName()));
                prefBattery.setOnPreferenceChangeListener((preference, newValue) -> {
                    // The exemption is re-checked at tap time rather than read from the switch,
                    // because the user may have changed it elsewhere since the screen opened.
                    if (!powerManager.isIgnoringBatteryOptimizations(requireActivity().getPackageName()))
                    {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        // The data URI is "package:" followed by this app's package name, which
                        // tells the system which app the exemption request is for.
                        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                        startActivity(intent);
                    } else {
                        // When already exempt, the dialog only offers the general settings screen;
                        // no direct action is used here to remove the exemption.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.app_name))
                                .setMessage("Permission already granted. Want to change?")
                                .setIcon(R.drawable.logo_for_icon)
                                .setPositiveButton("Yes", (dialog, which) -> {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                    dialog.dismiss();
                                })
                                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                                .setCancelable(true)
                                .show();
                    }
                    return false;
                });
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            if ((prefBattery != null) && prefBattery.isVisible())
            {
                // Hide the battery preference and let the adapter refresh the list
                prefBattery.setVisible(false);
            }
        }

        SwitchPreference prefUninstall = findPreference("pref_uninstall");
        if (prefUninstall != null)
        {
            // Reads the ADMIN_PERM flag from the "ADMIN" file and defaults to false. The flag is
            // not written in this class, so the switch shows the stored flag rather than a live
            // device-policy query.
            prefUninstall.setChecked(requireActivity().getSharedPreferences("ADMIN", Context.MODE_PRIVATE).getBoolean("ADMIN_PERM", false));
            prefUninstall.setOnPreferenceChangeListener((preference, newValue) -> {
                // Explicit component for the system settings app's device-admin list. If that
                // activity is absent, ActivityNotFoundException is caught and the switch stays as
                // it was.
                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.DeviceAdminSettings");
                try {
                    startActivity(new Intent().setComponent(componentName));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return false;
            });
        }

        // Created once per view creation and shared by both the backup and restore listeners
        // below. backupManager.context is also used as the Context for their dialogs and toasts.
        final BackupManager backupManager = new BackupManager(getActivity());
        final BackupStore backupStore = new BackupStore(getContext());
        Preference prefBackup = findPreference("pref_backup");
        if (prefBackup != null)
        {
            prefBackup.setOnPreferenceClickListener(preference -> {
                // Without storage permission the listener only requests it. The user has to tap
                // again after granting it.
                if (PermissionHelper.hasStoragePermission(requireActivity())) {
                    // The path ends with a separator; it is handed to BackupManager.saveBackup
                    // together with the name typed in the dialog.
                    final String destination = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + File.separator;
                    //CREATE BACKUP FOLDER IF NOT EXIST
                    PermissionHelper.requestStoragePermission(backupManager.context);
                    File f = new File(Environment.getExternalStorageDirectory()
                            + File.separator + backupManager.context.getResources().getString(R.string.app_name));
                    boolean success = false;
                    // success is true when the folder already exists or mkdirs created it. mkdirs
                    // returns false on failure, which leads to the retry toast.
                    if (!f.exists()) {
                        success = f.mkdirs();
                    } else {
                        success = true;
                    }
                    if (success) {
                        //PROMP THE USER ENTER CUSTOM FILENAME
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(backupManager.context);
                        builder.setTitle("Backup Name");

                        // Set up the input
                        final EditText input = new EditText(backupManager.context);
                        // Plain text input
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                        builder.setView(input);

                        // Set up the buttons
                        DialogInterface.OnClickListener positiveBtnListener = (dialog, which) -> BackupManager.saveBackup(input, destination, backupStore, dialog, which);
                        builder.setPositiveButton("Save", positiveBtnListener);

                        // A shared singleton listener handles Cancel, so no per-dialog state is
                        // kept for it.
                        builder.setNegativeButton("Cancel", BackupCancelListener.INSTANCE);

                        builder.show();

                    } else {
                        Toast.makeText(backupManager.context,
                                "Unable to create directory. Retry", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    PermissionHelper.requestStoragePermission(requireActivity());
                }
                return false;
            });
        }

        Preference prefRestore = findPreference("pref_restore");
        if (prefRestore != null)
        {
            prefRestore.setOnPreferenceClickListener(preference -> {
                if (PermissionHelper.hasStoragePermission(requireActivity())) {
                    PermissionHelper.requestStoragePermission(backupManager.context);
                    final File f = new File(Environment.getExternalStorageDirectory()
                            + File.separator + backupManager.context.getResources().getString(R.string.app_name));
                    // listFiles returns null when the folder does not exist or cannot be read,
                    // which the next check covers. An existing empty folder gives an empty array
                    // and opens a dialog with no entries.
                    final File[] files = f.listFiles();
                    if (f.exists() && files != null) {
                        // Entries are added in the same order as the files array, so the position
                        // passed as `which` to restoreBackup indexes that same array. For example,
                        // tapping the third row restores files[2].
                        ArrayAdapter< String > arrayAdapterForRestore = new ArrayAdapter<>(backupManager.context, android.R.layout.select_dialog_item);
                        for (File inFile : files) {
                            arrayAdapterForRestore.add(inFile.getName());
                        }

                        androidx.appcompat.app.AlertDialog.Builder builderRestore = new androidx.appcompat.app.AlertDialog.Builder(backupManager.context);
                        builderRestore.setTitle("Restore:");
                        // Cancel uses a shared singleton listener, as the backup dialog does.
                        builderRestore.setNegativeButton("cancel", RestoreCancelListener.INSTANCE);

                        DialogInterface.OnClickListener adapterListener = (dialog, which) -> backupManager.restoreBackup(backupStore, files, dialog, which);
                        builderRestore.setAdapter(arrayAdapterForRestore, adapterListener);

                        builderRestore.show();

                    } else {
                        Toast.makeText(backupManager.context,
                                "Backup folder not present.\nDo a backup before a restore!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    PermissionHelper.requestStoragePermission(requireActivity());
                }
                return false;
            });
        }
    }

    @SuppressLint({"WrongConstant", "QueryPermissionsNeeded"})
    public static boolean canResolveIntent(Context context, Intent intent) {
        // Returns true when the package manager reports at least one matching activity and false
        // for an empty list. On newer Android versions, package visibility rules can hide other
        // apps' activities from this query, which is what the suppressed QueryPermissionsNeeded
        // lint refers to.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onViewCreated, so that the
        // switches pick up changes the user made in the system screens opened above.
        SwitchPreference prefAccess = findPreference("pref_accessibility");
        if (prefAccess != null)
        {
            prefAccess.setChecked(Home.isAccessibilityServiceEnabled(requireActivity()));
        }

        SwitchPreference prefBattery = findPreference("pref_battery");
        // Same API 23 guard as in onViewCreated; on older versions the battery switch is already
        // hidden and left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            PowerManager powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
            if (prefBattery != null) prefBattery.setChecked(powerManager.isIgnoringBatteryOptimizations(requireActivity().getPackageName()));
        }

        SwitchPreference prefUninstall = findPreference("pref_uninstall");
        // Re-reads the stored admin flag, since the device-admin screen opened above does not
        // report back to this fragment.
        if (prefUninstall != null) prefUninstall.setChecked(requireActivity().getSharedPreferences("ADMIN", Context.MODE_PRIVATE).getBoolean("ADMIN_PERM", false));
        // super.onResume is called only after all three switches have been refreshed.
        super.onResume();
    }
}
