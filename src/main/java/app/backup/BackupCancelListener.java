/*
 * Dialog button handler that cancels its dialog, with one stateless INSTANCE shared by every use.
 */
package app.backup;

import android.content.DialogInterface;

public final class BackupCancelListener implements DialogInterface.OnClickListener {

    public static final BackupCancelListener INSTANCE = new BackupCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
