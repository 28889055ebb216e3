/*
 * Dialog button handler that only cancels the dialog it belongs to; the stateless INSTANCE serves
 * every caller.
 */
package app.backup;

import android.content.DialogInterface;

public final class RestoreCancelListener implements DialogInterface.OnClickListener {

    public static final RestoreCancelListener INSTANCE = new RestoreCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
