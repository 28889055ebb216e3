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
    public void personalChoiceIsKeptAndNotAskedAgain() {
        RuntimeEnvironment.getApplication().getSharedPreferences("wa_locker_launch", 0).edit()
                .putString("userNickName", "Ann").putBoolean("home_first", false)
                .putBoolean("ACCESS_CONSENT", true).commit();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // location check runs inline
        c.a().d = null;
        UserInfo.gdprConsent = null;

        DialogFragment dialog = (DialogFragment) start().findFragmentByTag(g_2.class.getName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, UserInfo.gdprConsent);

        // a new start reads the answer back from the preferences and does not ask again
        c.a().d = null;
        UserInfo.gdprConsent = null;
        assertNull(start().findFragmentByTag(g_2.class.getName()));
        assertEquals(Boolean.TRUE, UserInfo.gdprConsent);
    }

    private static androidx.fragment.app.FragmentManager start() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager();
    }
}
