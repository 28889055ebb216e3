/*
 * Handles the two backup dialogs' choices. Saving writes the text from BackupStore.export into a
 * file inside a chosen folder. Restoring reads a chosen file whole and passes its text to
 * BackupStore.restore. Each path reports its outcome with a short toast and catches every
 * exception, so a failed write, read or parse shows only the failure message.
 */
package app.backup;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class BackupManager {

    /**
     * The activity that restoreBackup shows its toasts on; saveBackup is static and takes its
     * context from the input field instead.
     */
    public Activity context;

    public BackupManager(Activity context) {
        this.context = context;
    }

    // Save button of the backup-name dialog: writes the settings to destination + the name typed
    public static void saveBackup(EditText input, String destination, BackupStore store, DialogInterface dialog, int which) {
        String name = input.getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(input.getContext(), "Enter a backup name", Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed name becomes a file directly inside destination, and an existing file of that
        // name is truncated and overwritten. Try-with-resources closes the stream even when export
        // throws.
        try (OutputStream out = new FileOutputStream(new File(destination, name))) {
            out.write(store.export().getBytes("UTF-8"));
            Toast.makeText(input.getContext(), "Backup saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(input.getContext(), "Backup failed", Toast.LENGTH_SHORT).show();
        }
    }

    // Item of the restore list: puts the chosen file's settings back
    public void restoreBackup(BackupStore store, File[] files, DialogInterface dialog, int which) {
        // which is the clicked item's position and indexes files directly, so the array must list
        // files in the order the dialog shows them.
        try (DataInputStream in = new DataInputStream(new FileInputStream(files[which]))) {
            // The buffer is sized from the file's length and readFully fills it completely, so the
            // whole file is decoded as one UTF-8 text.
            byte[] data = new byte[(int) files[which].length()];
            in.readFully(data);
            store.restore(new String(data, "UTF-8"));
            Toast.makeText(context, "Backup restored", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "Restore failed", Toast.LENGTH_SHORT).show();
        }
    }
}
