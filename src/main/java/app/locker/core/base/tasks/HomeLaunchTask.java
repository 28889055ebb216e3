/*
 * Runs the accessibility-service check on a background thread and hands the result to Home on the
 * UI thread, where doInBackground's Boolean arrives as onPostExecute's argument.
 */
package app.locker.core.base.tasks;

import android.os.AsyncTask;

import com.obvotec.lockerforwhatsapp.main.Home;

// Checks the accessibility service off the main thread, then refreshes Home's permission views
public class HomeLaunchTask extends AsyncTask<Void, Void, Boolean> {

    private final Home home;

    public HomeLaunchTask(Home home) {
        this.home = home;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return Home.isAccessibilityServiceEnabled(home);
    }

    @Override
    protected void onPostExecute(Boolean enabled) {
        // Stored first, so the three refresh calls below run after Home holds the new flag.
        home.accessibilityEnabled = enabled;
        home.refreshBatteryState();
        home.updateAccessibilityViews();
        home.updatePermissionViews();
    }
}
