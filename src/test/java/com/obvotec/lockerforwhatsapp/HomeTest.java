/*
 * Drives Home through Robolectric. Each test seeds the preference files, starts the activity with
 * start, and then clicks views, dialog buttons and menu items. It then checks the next started
 * activity, the latest toast or dialog, and the stored flags. Helpers wrap main-looper idling, the
 * queue of started intents, toasts, and the secure settings that decide whether accessibility
 * counts as on. Tests that involve background threads or a loopback server wait in short
 * sleep-and-idle loops.
 */
package com.obvotec.lockerforwhatsapp;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.fyber.fairbid.user.UserInfo;
import com.obvotec.lockerforwhatsapp.main.*;

import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.locker.core.home.PremiumUnlockRunnable;
import app.locker.core.home.SkuDetailsResultListener;
import d.b.a.a.k_2;
import d.b.a.a.q;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    // Starts Home as the app does; dialogs = first start without consent
    private Home start(boolean premium, boolean dialogs) {
        // home_first and ACCESS_CONSENT are set opposite to each other. With dialogs true, Home
        // opens with the first-start and consent dialogs; otherwise it comes up on its normal
        // screen.
        prefs("wa_locker_launch").edit().putString("userNickName", "Ann")
                .putBoolean("home_first", dialogs).putBoolean("ACCESS_CONSENT", !dialogs).commit();
        prefs("Purchase_prefs").edit().putBoolean("isPremiumUnlocked", premium).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Idling after setup lets work Home posted while starting, such as its dialogs, run before
        // the test inspects anything.
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private Intent next() {
        // Each call removes and returns the oldest recorded started intent, so tests read intents
        // in the order Home fired them. null means nothing more was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String shown(Dialog dialog) {
        // The dialog's whole visible text, used to check message fragments without knowing their
        // view ids.
        return shadowOf(dialog.getWindow().getDecorView()).innerText();
    }

    private static CharSequence upgradeTitle(Home home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.upgrade_item).getTitle();
    }

    private boolean premium() {
        return prefs("Purchase_prefs").getBoolean("isPremiumUnlocked", false);
    }

    private void access(boolean on) {
        // Only the master switch follows on. The enabled-services list always names this app's
        // service, so a switch of 0 alone turns accessibility off.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, on ? 1 : 0);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.obvotec.lockerforwhatsapp/com.obvotec.lockerforwhatsapp.base.service.AccessibilityServ");
    }

    @Test
    public void firstStartAsksForTutorialOnce() {
        start(true, true);
        // The first-start dialog's positive button opens Tutorial and clears home_first.
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals(Tutorial.class.getName(), next().getComponent().getClassName());
        assertFalse(prefs("wa_locker_launch").getBoolean("home_first", true));
        // Setting home_first again brings the dialog back, and its negative button starts nothing.
        prefs("wa_locker_launch").edit().putBoolean("home_first", true).commit();
        Robolectric.buildActivity(Home.class).setup();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        assertNull(next());
        // Reset so the next check sees only dialogs from the third start. No dialog appears there,
        // so the negative answer also cleared home_first.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(Home.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentDialogNeedsTheTickedBox() {
        start(true, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView first5 = dialog.findViewById(R.id.txt_first5);
        // The policy link opens a view intent before consent is given.
        dialog.findViewById(R.id.privacy_policy_text).performClick();
        assertEquals("https://policy.example/privacy", next().getDataString());
        // OK with the box unticked keeps the dialog open and sets an error on the first text.
        // Ticking the box clears that error through the checked-change listener.
        dialog.findViewById(R.id.ok_button_card).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(first5.getError());
        ((CheckBox) dialog.findViewById(R.id.dontShowCheckBox)).setChecked(true);
        assertNull(first5.getError());
        // Only with the box ticked does OK close the dialog and store ACCESS_CONSENT.
        dialog.findViewById(R.id.ok_button_card).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs("wa_locker_launch").getBoolean("ACCESS_CONSENT", false));
    }

    @Test
    public void permissionCard() {
        Home home = start(true, false);
        home.accessibilityLayout.performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
        home.batteryLayout.performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, next().getAction());
        // With neither permission granted, the status asks for both. The steps below grant one
        // permission at a time to reach each separate message.
        home.statusText.performClick();
        assertEquals("Please allow both Permissions", toast());
        access(true);
        home.statusText.performClick();
        assertEquals("Please allow Optimize Battery Permission", toast());
        access(false);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        home.statusText.performClick();
        assertEquals("Please allow Accessibility Service Permission", toast());
        // Once the battery exemption is granted, tapping its row only shows a toast instead of
        // opening settings.
        home.batteryLayout.performClick();
        assertEquals("Already Granted!", toast());
        access(true);
        // With both permissions granted, tapping the status hides the card and stores
        // all_permission.
        home.statusText.performClick();
        assertEquals("Dismissed!", toast());
        assertEquals(View.GONE, home.permissionCard.getVisibility());
        assertTrue(prefs("wa_locker_launch").getBoolean("all_permission", false));
    }

    @Test
    public void buttonOpensWhatsAppOnceAccessibilityIsOn() {
        Home home = start(true, false);
        home.fab.performClick();
        // With accessibility off, the button shows an alert whose positive button opens
        // accessibility settings instead of the messaging app.
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next().getAction());
        access(true);
        home.fab.performClick();
        assertEquals("com.whatsapp", next().getComponent().getPackageName());
        // checkActivities(true) makes starting an intent with no matching activity throw
        // ActivityNotFoundException, as on a device without the app. The next press then ends in
        // the install-error toast.
        shadowOf(app).checkActivities(true);
        home.fab.performClick();
        assertEquals(home.getString(R.string.working_install_whatsapp_error), toast());
    }

    @Test
    public void drawerAndUpgradeButtonOpenScreens() {
        Home home = start(true, false);
        int[] items = {R.id.nav_tutorial, R.id.nav_setting, R.id.nav_feedback, R.id.nav_about, R.id.nav_help};
        Class<?>[] screens = {Tutorial.class, Setting.class, Feedback.class, About.class, Help.class};
        for (int i = 0; i < items.length; i++) {
            home.drawerLayout.openDrawer(GravityCompat.START, false);
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            // The drawer closes with an animation. Thirty 20 ms looper steps, each with
            // computeScroll, advance it about 600 ms, so isDrawerOpen then reads false.
            for (int frame = 0; frame < 30; frame++) { // let the drawer slide shut
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                home.drawerLayout.computeScroll();
            }
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        home.upgradeButton.performClick();
        assertEquals(Upgrade.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void upgradeItem() {
        Home home = start(false, false);
        // The menu title follows the stored premium flag: Upgrade without it, Premium with it.
        assertEquals("Upgrade", upgradeTitle(home));
        // without premium: the billing stand-in is unavailable, so nothing is offered
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(home).clickMenuItem(R.id.upgrade_item);
        idle();
        // The same latest-dialog object means the click opened no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(premium());

        home = start(true, false);
        assertEquals("Premium", upgradeTitle(home));
        shadowOf(home).clickMenuItem(R.id.upgrade_item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog).contains("already have Premium"));
        // The "already have Premium" dialog closes through its continue button.
        dialog.findViewById(R.id.continue_button_card).performClick();
        assertFalse(dialog.isShowing());

        // With no active network, the same menu item shows the no-internet dialog instead, even
        // though premium is stored.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(home).clickMenuItem(R.id.upgrade_item);
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("No internet"));
    }

    @Test
    public void premiumDialogFromSkuDetails() throws Exception {
        Home home = start(true, false);
        k_2 sku = new k_2("{\"productId\":\"remove_ads\",\"type\":\"inapp\",\"price\":\"$1.99\"}");
        // The listener opens the dialog only for a result whose a field is 0 and a non-empty list.
        // The assertions show that q.b is rejected and q.i is accepted.
        new SkuDetailsResultListener(home).a(q.b, Collections.singletonList(sku));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        new SkuDetailsResultListener(home).a(q.i, Collections.singletonList(sku));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The price text comes from the price field of the first sku's JSON.
        assertEquals("$1.99", ((TextView) dialog.findViewById(R.id.price_textView)).getText().toString());
        dialog.findViewById(R.id.restore_purchase_textView).performClick();
        // Restore purchase starts a send-to intent, while buy starts no activity.
        assertEquals(Intent.ACTION_SENDTO, next().getAction());
        dialog.findViewById(R.id.buy_button_card).performClick();
        idle();
        assertNull(next());
        dialog.findViewById(R.id.cross_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void purchaseStaysUnpaidUntilConsumed() throws Exception {
        // a Play Store service to connect to: the stand-in answers it
        ComponentName store = new ComponentName("com.android.vending", "Billing");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        Home home = start(false, false);
        shadowOf(home).clickMenuItem(R.id.upgrade_item);
        idle();
        // A purchases-updated broadcast carrying one purchase reaches the billing client. The loop
        // then gives its background work about one second (20 x 50 ms) to settle.
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putStringArrayListExtra(
                "INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList("{\"purchaseToken\":\"t\"}"))));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        // Receiving the purchase alone does not grant premium. Running PremiumUnlockRunnable, as
        // happens after consumption, stores the flag and switches the menu title.
        assertFalse(premium());
        home.runOnUiThread(new PremiumUnlockRunnable(home));
        idle();
        assertTrue(premium());
        assertEquals("Premium", upgradeTitle(home));
    }

    @Test
    public void backAsksBeforeExit() {
        Home home = start(true, false);
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage());
        // Negative keeps the activity running, and positive finishes it.
        press(dialog, BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void usPrivacyStringFollowsTheCountry() throws Exception {
        // The server listens only on loopback with a backlog of 5, and each answer thread serves
        // one request per start.
        try (ServerSocket server = new ServerSocket(18089, 5, InetAddress.getLoopbackAddress())) {
            // Each row holds a country name, a country code, and the privacy string expected once
            // Home has read that location.
            for (String[] c : new String[][]{{"United States", "US", "1YYN"}, {"Germany", "DE", "1---"}}) {
                // Reset so the wait below ends only when this start sets a new value.
                UserInfo.iabUsPrivacyString = null;
                String body = "{\"country\":\"" + c[0] + "\",\"countryCode\":\"" + c[1] + "\",\"regionName\":\"X\"}";
                new Thread(() -> answer(server, body)).start();
                start(false, false);
                // Waits up to 100 x 50 ms, about five seconds, for the background lookup to set
                // the string.
                for (int i = 0; i < 100 && UserInfo.iabUsPrivacyString == null; i++) {
                    Thread.sleep(50);
                    idle();
                }
                assertEquals(c[2], UserInfo.iabUsPrivacyString);
            }
        }
    }

    // Answers one ip-api request sent through the proxy port
    private static void answer(ServerSocket server, String body) {
        try (Socket socket = server.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Reads and drops the request line and headers up to the blank line that ends them,
            // then writes one fixed JSON response.
            while (!in.readLine().isEmpty()) {}
            // Content-Length counts the body's characters, which equals its bytes here because
            // both bodies are ASCII. Closing the socket ends the exchange.
            socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                    + body.length() + "\r\nConnection: close\r\n\r\n" + body).getBytes());
        } catch (IOException e) {
            // Wrapped as unchecked because this runs inside a thread's lambda. Such an error ends
            // only that thread, and the test then fails when the string is still null after the
            // wait.
            throw new UncheckedIOException(e);
        }
    }
}
