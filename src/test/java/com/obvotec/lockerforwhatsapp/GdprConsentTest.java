/*
 * Checks that the ad-consent dialog shown when Home starts stores the user's choice, and that a
 * later start reuses that choice without asking again. Each round clears the consent preference
 * file and the two held answers, starts Home, and clicks one dialog button. It then starts Home a
 * second time to confirm the stored value is read back.
 */
package com.obvotec.lockerforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fyber.fairbid.user.UserInfo;
import com.obvotec.lockerforwhatsapp.main.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import d.h.a.c;
import d.h.a.g_2;

@RunWith(RobolectricTestRunner.class)
public class GdprConsentTest {

    @Test
    public void choiceIsKeptAndNotAskedAgain() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("wa_locker_launch", 0).edit()
                .putString("userNickName", "Ann").putBoolean("home_first", false)
                .putBoolean("ACCESS_CONSENT", true).commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // location check runs inline
        // personal ads (positive button), then non-personal ads (neutral button)
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the file and both held values makes each round begin as if no answer
            // existed. Without this, the second round would find the first round's answer and no
            // dialog would appear.
            app.getSharedPreferences(app.getString(R.string.gdpr_preference_file), 0).edit().clear().commit();
            c.a().d = null;
            UserInfo.gdprConsent = null;

            // The dialog fragment is found by its class name used as the tag.
            DialogFragment dialog = (DialogFragment) start().findFragmentByTag(g_2.class.getName());
            ((AlertDialog) dialog.getDialog()).getButton(buttons[i]).performClick();
            // Runs the work the click posted, so the answer is set before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Round 0 (positive button) must yield true, and round 1 (neutral button) must yield
            // false.
            assertEquals(i == 0, UserInfo.gdprConsent);

            // a new start reads the answer back from the preferences and does not ask again
            c.a().d = null;
            UserInfo.gdprConsent = null;
            // Finding no fragment under the dialog's tag means the second start did not ask again,
            // yet the answer is restored from the file.
            assertNull(start().findFragmentByTag(g_2.class.getName()));
            assertEquals(i == 0, UserInfo.gdprConsent);
        }
    }

    private static androidx.fragment.app.FragmentManager start() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager();
    }
}
