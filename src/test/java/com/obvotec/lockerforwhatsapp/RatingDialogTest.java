/*
 * Robolectric test that builds Home three times in the same application and expects a showing
 * dialog of type d.d.a.c only after the third build.
 */
package com.obvotec.lockerforwhatsapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;

import com.obvotec.lockerforwhatsapp.main.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    @Test
    public void ratingDialogShowsOnThirdStart() {
        Application app = RuntimeEnvironment.getApplication();
        // These values are committed before the loop, so every launch starts from the same
        // nickname, consent and premium state.
        app.getSharedPreferences("wa_locker_launch", 0).edit().putString("userNickName", "Ann")
                .putBoolean("home_first", false).putBoolean("ACCESS_CONSENT", true).commit();
        app.getSharedPreferences("Purchase_prefs", 0).edit().putBoolean("isPremiumUnlocked", true).commit();
        for (int start = 1; start <= 3; start++) {
            Robolectric.buildActivity(Home.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog may return an earlier pass's dialog or null, and null fails
            // instanceof, giving false. For start 1 and 2 the expected value is false, so a
            // showing d.d.a.c fails the test there; for start 3 it must be true.
            assertEquals(start == 3, dialog instanceof d.d.a.c && dialog.isShowing());
        }
    }
}
