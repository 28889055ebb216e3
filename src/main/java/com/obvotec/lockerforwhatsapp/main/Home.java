/*
 * Drives the locker's main screen. onCreate sets up ad consent and ads for users without premium,
 * a first-run tutorial prompt, a rating dialog, a billing client with its purchase listener, a
 * consent dialog and a permission card, then adds HomeFragment and wires the fab that launches the
 * external app. Three permission flags are shared by the click handlers and view-refresh methods,
 * which re-read the system settings before drawing ticks or crosses; onResume redraws everything
 * when the user returns from a settings screen. The isPremiumUnlocked flag in the "Purchase_prefs"
 * file gates consent setup, the banner and interstitial calls, and picks the action-bar menu. An
 * upgrade runs connectGooglePlayBilling2, then apiVersionCurrentUpdatedListener binds the billing
 * service; on a zero setup result getProducts and queryAvailableProducts fetch the SKU details,
 * and showPremiumUpgradeDialog takes those details and launches the buy flow through
 * ProxyBillingActivity.
 */
package com.obvotec.lockerforwhatsapp.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.user.UserInfo;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.obvotec.lockerforwhatsapp.R;

import app.locker.core.base.fragments.HomeFragment;
import app.locker.core.base.tasks.HomeLaunchTask;
import app.locker.core.home.ConsentCheckedChangeListener;
import app.locker.core.home.ConsentOkClickListener;
import app.locker.core.home.EnableAccessibilityClickListener;
import app.locker.core.home.PremiumUnlockRunnable;
import app.locker.core.home.PrivacyPolicyClickListener;
import app.locker.core.home.SkuDetailsResultListener;

import d.b.a.a.b;
import d.b.a.a.b0;
import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.k_2;
import d.b.a.a.p;
import d.b.a.a.q;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.t;
import d.b.a.a.u;
import d.b.a.a.v;
import d.b.a.a.w;
import d.b.a.a.y;
import d.b.a.a.z;
import d.h.a.i_2;
import d.h.a.j_2;
import d.h.a.k.h_2;
import d.h.a.k.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

// This class will handle Most of the things of App's Home
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, d.h.a.c.b {

    /**
     * Set to true just before the fab handler tries to start the external app's activity. Because
     * it is static, every Home instance shares it, and nothing in this class sets it back to
     * false.
     */
    public static boolean launchedWhatsApp;

    /**
     * Both point at this activity, but they are assigned only near the end of onCreate, so
     * anything reading them earlier in onCreate sees null.
     */
    public Context context;
    public Activity activity;
    public DrawerLayout drawerLayout;
    public LinearLayout upgradeButton;

    /**
     * Backed by the "wa_locker_launch" file, which holds home_first, userNickName, ACCESS_CONSENT
     * and all_permission. prefsEditor is a single shared editor that both the tutorial buttons and
     * the status-text tap write through with apply().
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public TextView nameText;
    public TextView initialText;

    public FrameLayout fragmentContainer;
    public FloatingActionButton fab;

    /**
     * Hidden when the status text is tapped with every needed permission granted. It is also
     * hidden at launch when those permissions still hold and all_permission was stored by an
     * earlier dismiss.
     */
    public CardView permissionCard;

    /**
     * updatePermissionViews draws batteryText from both permissions together. refreshBatteryState
     * draws batteryStatusText from battery optimization alone. statusText only changes color and
     * handles the dismiss tap.
     */
    public TextView batteryText;
    public TextView accessibilityText;
    public TextView batteryStatusText;
    public TextView statusText;

    /**
     * These are the rows the user taps to grant each permission. batteryLayout is hidden wherever
     * battery optimization cannot be checked.
     */
    public LinearLayout accessibilityLayout;
    public LinearLayout batteryLayout;

    public NavigationView navigationView;
    /**
     * billing client
     */
    public b billingClient;
    /**
     * Built only on the non-premium path of onCreate, so it stays null for premium users. The
     * a(h_2) callback passes it on unchanged.
     */
    public GDPRSetup gdprSetup;

    /**
     * These cache the result of the last permission check. Readers re-query the system before
     * relying on accessibilityEnabled or batteryOptimizationIgnored. batteryCheckSupported drops
     * to false below API 23, where PowerManager.isIgnoringBatteryOptimizations is not available.
     */
    public boolean accessibilityEnabled = false;
    public boolean batteryOptimizationIgnored = false;
    public boolean batteryCheckSupported = true;

    /**
     * A static entry point, so code that holds only a Home reference can open the system
     * accessibility settings through it.
     */
    public static void startAccessibilitySettings(Home home) {
        home.openAccessibilitySettings();
    }

    /**
     * Builds the screen in a fixed order: toolbar, consent and ads, permission views, drawer,
     * tutorial prompt, rating dialog, billing client, drawer header, consent dialog, permission
     * state, HomeFragment and the fab. The permission views must be looked up before any refresh
     * method runs, because those methods draw into them straight away.
     */
    @SuppressLint("BatteryLife")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Install the toolbar as the support action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Ads and consent are only set up for users without premium
        SharedPreferences purchasePrefs = getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
        purchasePrefs.edit();
        // Everything in this block runs only when isPremiumUnlocked is false or missing. Premium
        // users therefore get no consent flow and no US privacy string, and gdprSetup stays null
        // for them.
        if (!purchasePrefs.getBoolean("isPremiumUnlocked", false)) {
            com.fyber.a.a("YOUR_FYBER_APP_ID").a(this);

            d.h.a.c gdpr = d.h.a.c.a();
            // Both fields must be filled before the consent check below. That check throws a
            // RuntimeException while field b is still null, and it resolves its preference keys
            // through the context held in field a.
            gdpr.a = getApplicationContext();
            gdpr.b = getSharedPreferences(getString(R.string.gdpr_preference_file), Context.MODE_PRIVATE);

            // Each descriptor takes a display name, a privacy-policy link, a gdpr_type_* string
            // resource and a flag. The four kept in fields of d.h.a.f_2 are the ones passed to
            // GDPRSetup below.
            GDPRNetwork admobNetwork = new GDPRNetwork(this, "AdMob", "https://policies.google.com/privacy",
                    R.string.gdpr_type_ads, true);
            admobNetwork.d_4 = true;
            admobNetwork.g = "https://support.google.com/admob/answer/9012903";
            d.h.a.f_2.a = admobNetwork;
            new GDPRNetwork(this, "AerServ", "https://www.aerserv.com/privacy-policy", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "InMobi", "https://www.inmobi.com/privacy-policy-for-eea", R.string.gdpr_type_ads,
                    true);
            GDPRNetwork mopubNetwork = new GDPRNetwork(this, "MoPub", "https://www.mopub.com/legal/privacy",
                    R.string.gdpr_type_ads, true);
            mopubNetwork.d_4 = true;
            mopubNetwork.g = "https://www.mopub.com/legal/partners/";
            new GDPRNetwork(this, "Vungle", "https://vungle.com/privacy", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "AdColony", "https://www.adcolony.com/privacy-policy", R.string.gdpr_type_ads,
                    true);
            new GDPRNetwork(this, "Unity", "https://unity3d.com/legal/privacy-policy", R.string.gdpr_type_ads, true);
            d.h.a.f_2.b = new GDPRNetwork(this, "AppLovin", "https://www.applovin.com/privacy",
                    R.string.gdpr_type_ads, true);
            d.h.a.f_2.c = new GDPRNetwork(this, "Facebook", "https://www.facebook.com/privacy/explanation",
                    R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "AppNext", "https://www.appnext.com/policy.html#", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "MobVista", "https://www.mobvista.com/en/privacy/", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "Flurry Ads", "https://policies.oath.com/us/en/oath/privacy/index.html",
                    R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "Glispa", "https://www.glispa.com/privacy-policy/", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "Tapjoy", "https://dev.tapjoy.com/faq/tapjoy-privacy-policy/",
                    R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "AppBrain", "https://www.appbrain.com/info/help/privacy/index.html",
                    R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "StartApp", "https://www.startapp.com/policy/privacy-policy/",
                    R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "ironSource",
                    "https://developers.ironsrc.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/",
                    R.string.gdpr_type_ads, true);
            GDPRNetwork appodealNetwork = new GDPRNetwork(this, "Appodeal", "https://www.appodeal.com/privacy-policy",
                    R.string.gdpr_type_ads, true);
            appodealNetwork.d_4 = true;
            appodealNetwork.g = "https://www.appodeal.com/home/partners-privacy-policies/";
            new GDPRNetwork(this, "Mobfox", "https://www.mobfox.com/privacy-policy/", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "Mintegral", "https://www.mintegral.com/en/privacy", R.string.gdpr_type_ads, true);
            d.h.a.f_2.d = new GDPRNetwork(this, "Fyber", "https://www.fyber.com/privacy-policy/",
                    R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "Tapdaq", "https://www.tapdaq.com/privacy-policy", R.string.gdpr_type_ads, true);
            new GDPRNetwork(this, "Firebase", "https://firebase.google.com/support/privacy",
                    R.string.gdpr_type_cloud_database, false);
            new GDPRNetwork(this, "Firebase", "https://firebase.google.com/support/privacy",
                    R.string.gdpr_type_crash, false);
            new GDPRNetwork(this, "Firebase", "https://firebase.google.com/support/privacy",
                    R.string.gdpr_type_analytics, false);
            new GDPRNetwork(this, "Firebase", "https://firebase.google.com/support/privacy",
                    R.string.gdpr_type_notifications, false);
            new GDPRNetwork(this, "Flurry", "https://policies.oath.com/us/en/oath/privacy/index.html",
                    R.string.gdpr_type_analytics, false);
            new GDPRNetwork(this, "Flurry", "https://policies.oath.com/us/en/oath/privacy/index.html",
                    R.string.gdpr_type_crash, false);
            new GDPRNetwork(this, "Fabric", "https://fabric.io/terms", R.string.gdpr_type_crash, false);
            new GDPRNetwork(this, "Fabric", "https://fabric.io/terms", R.string.gdpr_type_analytics, false);
            new GDPRNetwork(this, "Localytics", "https://www.localytics.com/privacy-policy/",
                    R.string.gdpr_type_analytics, false);
            new GDPRNetwork(this, "Localytics", "https://www.localytics.com/privacy-policy/",
                    R.string.gdpr_type_notifications, false);
            new GDPRNetwork(this, "Adobe", "https://www.adobe.com/privacy/policy.html",
                    R.string.gdpr_type_authorization, false);
            new GDPRNetwork(this, "OneSignal", "https://onesignal.com/privacy_policy",
                    R.string.gdpr_type_notifications, false);

            // The four stored descriptors are passed in the order d, a, b, c of d.h.a.f_2. Of the
            // fields set next, setup.d_4 and setup.i are read back by the consent check through
            // currentSetup.
            GDPRSetup setup = new GDPRSetup(d.h.a.f_2.d, d.h.a.f_2.a, d.h.a.f_2.b, d.h.a.f_2.c);
            setup.a = "https://policy.example/privacy";
            setup.d_4 = false;
            setup.f = false;
            j_2[] locationChecks = j_2.e;
            // Falls back to an empty array when j_2.e is null, so the length test in the consent
            // check never dereferences null.
            setup.i = locationChecks == null ? new j_2[0] : locationChecks;
            setup.m = true;
            gdprSetup = setup;

            // Read the stored consent state and decide whether to ask again
            d.h.a.c gdprInstance = d.h.a.c.a();
            GDPRSetup currentSetup = gdprSetup;
            SharedPreferences gdprPrefs = gdprInstance.b;
            if (gdprPrefs == null) {
                throw new RuntimeException("You have not initialised GDPR. Plase call 'GDPR.getInstance().init(context)' once from anywhere, preferable from your application.");
            }
            // The cached state is built once from four stored values, each defaulting to 0. The
            // two ints index the values() arrays of d.h.a.d_2 and i_2, so a fresh install maps to
            // the first constant of each. Later calls reuse gdprInstance.d instead of reading
            // preferences again.
            if (gdprInstance.d == null) {
                int consent = gdprPrefs.getInt(gdprInstance.a.getString(R.string.gdpr_preference), 0);
                int location = gdprInstance.b.getInt(
                        gdprInstance.a.getString(R.string.gdpr_preference_is_in_eea_or_unknown), 0);
                long date = gdprInstance.b.getLong(gdprInstance.a.getString(R.string.gdpr_preference_date), 0L);
                int appVersion = gdprInstance.b.getInt(
                        gdprInstance.a.getString(R.string.gdpr_preference_app_version), 0);
                gdprInstance.d = new d.h.a.e_2(d.h.a.d_2.values()[consent], i_2.values()[location], date,
                        appVersion);
            }
            d.h.a.e_2 consentState = gdprInstance.d;
            int ordinal = consentState.a.ordinal();
            boolean consentCheckNeeded;
            // Consent is asked for when the stored ordinal is 0, or when it is 1 and neither
            // currentSetup.d_4 nor currentSetup.c is set. Since d_4 was set false above, a stored
            // 1 asks again only if c is also false. Ordinal 2 or higher skips straight to applying
            // the stored answer.
            if (ordinal != 0 && (ordinal != 1 || currentSetup.d_4 || currentSetup.c)) {
                consentCheckNeeded = false;
            } else {
                consentCheckNeeded = true;
            }
            if (consentCheckNeeded) {
                // If location checks are configured or the n list is non-empty, the l task runs
                // asynchronously and is kept in gdprInstance.e. Otherwise a(h_2) is reached
                // directly with location UNDEFINED.
                if (currentSetup.i.length > 0 || currentSetup.n.size() > 0) {
                    (gdprInstance.e = new l<>(this, currentSetup)).execute();
                } else {
                    h_2 preparation = new h_2();
                    preparation.a = i_2.UNDEFINED;
                    a(preparation);
                }
            } else {
                // The stored state is applied with fromDialog false, which sets FairBid consent
                // only for ordinals 2 to 4.
                a(consentState, false);
            }

            // Set the US privacy string depending on the device's location
            if (isNetworkAvailable()) {
                // The IP lookup is tried only with an active connection. Without one, the US
                // privacy string is left as it was.
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                String url = Uri.parse("http://ip-api.com/json").buildUpon().build().toString();
                // Volley delivers this listener on the main thread when the response arrives,
                // after onCreate has returned. If any of the four keys is missing, getString
                // throws JSONException, which is caught and printed without setting a privacy
                // string.
                requestQueue.add(new StringRequest(Request.Method.GET, url, response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        Log.e("MyAccessibilityService", "onResponse: " + object);
                        Log.e("MyAccessibilityService",
                                "onResponse: country code: " + object.getString("countryCode"));
                        // A match on any of the four tests selects "1YYN", and a response matching
                        // none selects "1---". For example, countryCode "US" makes the second test
                        // false, so the whole condition fails and the else branch runs. Country
                        // "Germany" with regionName "Bavaria" passes all four tests and gets the
                        // first string.
                        if (!object.getString("country").equals("United States")
                                && !object.getString("countryCode").equals("US")
                                && !object.getString("country").equals("USA")
                                && !object.getString("regionName").equals("California")) {
                            UserInfo.setIabUsPrivacyString("1---", this);
                        } else {
                            UserInfo.setIabUsPrivacyString("1YYN", this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.e("TAG", "onErrorResponse: " + String.valueOf(error))));
            }
        }

        // Only non-premium users get a banner, placed into banner_container. The premium flag is
        // read again from preferences rather than reused from the block above.
        SharedPreferences bannerPrefs = getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
        bannerPrefs.edit();
        if (!bannerPrefs.getBoolean("isPremiumUnlocked", false)) {
            FrameLayout bannerContainer = findViewById(R.id.banner_container);
            Banner.show("YOUR_BANNER_PLACEMENT_ID", new BannerOptions().placeInContainer(bannerContainer), this);
        }

        SharedPreferences interstitialPrefs = getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
        interstitialPrefs.edit();
        if (!interstitialPrefs.getBoolean("isPremiumUnlocked", false)) {
            // One interstitial is requested up front. The listener requests the next one after
            // each show or failed show, which keeps a request pending for the isAvailable checks
            // in the fab and drawer handlers. The other callbacks do nothing.
            Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
            // Request the next interstitial once one was shown or failed to show
            Interstitial.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onShow(String placementId, ImpressionData impressionData) {
                    Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
                }

                @Override
                public void onShowFailure(String placementId, ImpressionData impressionData) {
                    Interstitial.request("YOUR_INTERSTITIAL_PLACEMENT_ID");
                }

                @Override
                public void onAvailable(String placementId) {}

                @Override
                public void onClick(String placementId) {}

                @Override
                public void onHide(String placementId) {}

                @Override
                public void onRequestStart(String placementId) {}

                @Override
                public void onUnavailable(String placementId) {}
            });
        }

        // Status Bar LinearLayout
        permissionCard = findViewById(R.id.permissionCard);

        // Status bar text
        batteryText = findViewById(R.id.battery_status);
        accessibilityText = findViewById(R.id.accessibility);
        batteryStatusText = findViewById(R.id.status);

        // Status bar final text
        statusText = findViewById(R.id.statusText);

        accessibilityLayout = findViewById(R.id.accessibilityLayout);
        batteryLayout = findViewById(R.id.batteryLayout);

        // initializing drawer layout
        drawerLayout = findViewById(R.id.home_drawer_layout);
        //  setting drawer layout with drawer toggle
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Registering the toggle as a drawer listener lets its icon follow slides. syncState then
        // draws the icon for the drawer's current open or closed state.
        toggle.syncState();

        // initializing nav view and it's listener
        navigationView = findViewById(R.id.nav_view);
        // Drawer item taps arrive at onNavigationItemSelected, which closes the drawer after
        // handling them.
        navigationView.setNavigationItemSelectedListener(this);

        upgradeButton = findViewById(R.id.upgradeButton);
        upgradeButton.setOnClickListener(
                view -> {
                    startActivity(new Intent(Home.this, Upgrade.class));
                }
        );

        /*
         * Tutorial Alert Dialog for First time Use.
         * **/
        prefs = getSharedPreferences("wa_locker_launch", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // home_first defaults to true, so the prompt appears until either button stores false.
        // setCancelable(false) leaves those two buttons as the only way to close it. Yes starts
        // Tutorial before storing the flag.
        if (prefs.getBoolean("home_first", true)) {
            new AlertDialog.Builder(Home.this, R.style.MyAlertDialogTheme)
                    .setTitle("Tutorial")
                    .setMessage("Do you want to Learn How to Use WA Locker?")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("Yes", (dialogInterface, i) -> {
                        startActivity(new Intent(Home.this, Tutorial.class));
                        dialogInterface.dismiss();
                        prefsEditor.putBoolean("home_first", false);
                        prefsEditor.apply();

                    })
                    .setNegativeButton("No", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        prefsEditor.putBoolean("home_first", false);
                        prefsEditor.apply();
                    }).show();

        }
        // show() returns before the user answers, so this check sees the stored value as it was
        // before the dialog. An absent key reads as false here, so HomeLaunchTask starts only when
        // home_first was explicitly stored as true.
        if (prefs.getBoolean("home_first", false)) {
            new HomeLaunchTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Rating dialog
        d.d.a.c.a with = new d.d.a.c.a(this);
        with.x = 5.0F;
        with.w = 3;
        with.b = "How was your experience with us?";
        with.c = "Not Now";
        with.d_4 = "Never";
        with.f = "Submit Feedback";
        with.i = "Tell us where we can improve";
        with.g = "Submit";
        with.h = "Cancel";
        with.l = R.color.color_green;
        with.j = R.color.colorPrimaryDark;
        with.k = R.color.rating_text;
        with.m = R.color.rating_button;
        with.t = feedback -> {};
        new d.d.a.c(with.a_4, with).show();

        // Receives a result and a purchase list, and acts only when the result's a field is 0 and
        // the list is not null. For each purchase, the token comes from "token" in the JSON held
        // in c, falling back to "purchaseToken". billingClient is read when this lambda runs, not
        // when it is built, so the client assigned just below is the one used.
        d.b.a.a.j_2 listener = (billingResult, purchases) -> {

            Log.e("MyAccessibilityService", " builder called ");

            if (billingResult.a == 0 && purchases != null) {
                for (d.b.a.a.i_2 purchase : purchases) {

                    Log.e("TAG", "purchase list: " + String.valueOf(purchases));
                    JSONObject jo = purchase.c;
                    String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    g_2 params = new g_2();
                    params.a = purchaseToken;

                    b currentClient = billingClient;
                    // runOnUiThread runs PremiumUnlockRunnable at once when already on the main
                    // thread, and posts it otherwise. A non-zero result runs nothing.
                    d.b.a.a.h_2 listener1 = (billingResult1, purchaseToken1) -> {
                        if (billingResult1.a == 0) {
                            Log.e("MyAccessibilityService", "verifyPayment: success");
                            runOnUiThread(new PremiumUnlockRunnable(this));
                        }
                    };
                    d.b.a.a.c client = (d.b.a.a.c) currentClient;
                    // When client.a() is false, the callback gets q.j immediately, and continue
                    // moves to the next purchase without submitting anything.
                    if (!client.a()) {
                        listener1.a(q.j, params.a);
                        continue;
                    }
                    // The work is submitted through client.a. A null return means nothing was
                    // scheduled, so the callback is called at once with client.c() for that
                    // purchase.
                    if (client.a(new u(client, params, listener1), 30000L, new y(listener1, params), client.b()) == null) {
                        listener1.a(client.c(), params.a);
                    }
                }
            }
        };

        // Billing Setup--------------------------------------------------------------------
        billingClient = new d.b.a.a.c(null, true, this, listener);

        // initializing nav's Drawer's header layouts text
        View headerView = navigationView.getHeaderView(0);
        // for displaying name
        nameText = headerView.findViewById(R.id.name_text);
        // for displaying Circular profile text display first letter of name
        initialText = headerView.findViewById(R.id.initial_text);

        // setting name to nav Drawer's header layout's text
        String userName = prefs.getString("userNickName", "");
        nameText.setText(userName);

        // extracting the 1st letter of the user name
        String initialLetter = userName.substring(0, 1);
        // For a nickname "Sam", the circle shows "S".
        initialText.setText(initialLetter);

        /*
         * ON App launch, and consent is not submitted yet, Show Dialog for
         * Consent submission
         * */
        if (prefs.getBoolean("ACCESS_CONSENT", false) == false) {

            // Shown while ACCESS_CONSENT is false or missing. It cannot be cancelled, so back
            // presses and outside taps leave it open.
            final Dialog dialog = new Dialog(Home.this);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.general_consent_dialog);
            dialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.setCancelable(false);
            CheckBox exitCheckBox = dialog.findViewById(R.id.dontShowCheckBox);
            TextView first5StepText = dialog.findViewById(R.id.txt_first5);

            CardView okCardView = dialog.findViewById(R.id.ok_button_card);

            TextView policyClickableText = dialog.findViewById(R.id.privacy_policy_text);


            // The checkbox listener and the OK listener share first5StepText. The OK listener also
            // receives the checkbox and the dialog itself.
            exitCheckBox.setOnCheckedChangeListener(new ConsentCheckedChangeListener(this, first5StepText));

            policyClickableText.setOnClickListener(new PrivacyPolicyClickListener(this));

            okCardView.setOnClickListener(new ConsentOkClickListener(this, exitCheckBox, first5StepText, dialog));


            dialog.show();
        }

        // true if accessibility service is enabled, false otherwise
        if (!isAccessibilityServiceEnabled(this)) {
            // Each isAccessibilityServiceEnabled call re-reads the secure settings.
            // updateAccessibilityViews repeats the check itself, so the value set here is only a
            // starting point.
            accessibilityEnabled = false;
            updateAccessibilityViews();
        }
        if (isAccessibilityServiceEnabled(this)) {
            accessibilityEnabled = true;
            updateAccessibilityViews();
        }

        // Value true indicates that battery optimization is ignored for the app
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // From API 23 on, the battery flag comes from PowerManager. refreshBatteryState runs
        // before batteryCheckSupported is assigned here, relying on the field's initial value of
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            refreshBatteryState();
            updatePermissionViews();
            batteryCheckSupported = true;
        }

        // Below API 23 the flag must drop to false before refreshBatteryState runs, because that
        // method hides batteryLayout only when batteryCheckSupported is already false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            batteryCheckSupported = false;
            refreshBatteryState();
            updatePermissionViews();
        }

        // startActivity returns before the user can change anything in settings, so the recheck
        // right after still sees the old state. onResume redraws the views once the user comes
        // back.
        accessibilityLayout.setOnClickListener(
                view -> {
                    if (!isAccessibilityServiceEnabled(Home.this)) {
                        openAccessibilitySettings();
                    }
                    if (isAccessibilityServiceEnabled(Home.this)) {
                        accessibilityEnabled = true;
                    }
                    // Both refreshes run on every tap, whichever branch was taken.
                    updateAccessibilityViews();
                    updatePermissionViews();
                }
        );

        updateAccessibilityViews();

        // Below API 23, refreshBatteryState has already hidden this row, so a tap reaches this
        // handler only where the request action gets set.
        batteryLayout.setOnClickListener(
                view -> {
                    PowerManager powerManager1 = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        batteryOptimizationIgnored = powerManager1.isIgnoringBatteryOptimizations(getPackageName());
                        batteryCheckSupported = true;
                    }
                    // Battery optimization permission not granted
                    // take it now
                    if (!batteryOptimizationIgnored) {
                        Intent intent = new Intent();
                        String packageName = getPackageName();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        }
                        // The ignore-optimizations request expects a package: URI naming this app,
                        // built from getPackageName().
                        intent.setData(Uri.parse("package:" + packageName));
                        startActivity(intent);
                    }
                    if (batteryOptimizationIgnored) {
                        // When optimization is already ignored, only a toast appears and no
                        // settings screen opens.
                        Toast.makeText(Home.this, "Already Granted!", Toast.LENGTH_SHORT).show();
                    }
                    refreshBatteryState();
                    updatePermissionViews();
                }
        );
        refreshBatteryState();

        statusText.setOnClickListener(
                view -> {

                    PowerManager powerManager1 = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        batteryOptimizationIgnored = powerManager1.isIgnoringBatteryOptimizations(getPackageName());
                        batteryCheckSupported = true;
                    }
                    // Battery optimization settings exist only from Android M on
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        batteryCheckSupported = false;
                    }
                    if (!isAccessibilityServiceEnabled(Home.this)) {
                        accessibilityEnabled = false;
                    }
                    if (isAccessibilityServiceEnabled(Home.this)) {
                        accessibilityEnabled = true;
                    }
                    // The branches are tested in order and the first match wins. Example on API
                    // 23+ with battery ignored but accessibility off: the first test fails and the
                    // second matches, asking for accessibility only. Below API 23 only
                    // accessibility matters; with it on, every test fails and the card is
                    // dismissed. The single & evaluates both sides but gives the same boolean
                    // result as &&.
                    if (!(batteryOptimizationIgnored) & !(accessibilityEnabled) & (batteryCheckSupported)) {
                        Toast.makeText(Home.this, "Please allow both Permissions", Toast.LENGTH_SHORT).show();
                    } else if (!(accessibilityEnabled) & (batteryCheckSupported)) {
                        Toast.makeText(Home.this, "Please allow Accessibility Service Permission", Toast.LENGTH_SHORT).show();
                    } else if (!(batteryOptimizationIgnored) & (batteryCheckSupported)) {
                        Toast.makeText(Home.this, "Please allow Optimize Battery Permission", Toast.LENGTH_SHORT).show();
                    } else if (!(accessibilityEnabled) & !(batteryCheckSupported)) {
                        Toast.makeText(Home.this, "Please allow Accessibility Service Permission", Toast.LENGTH_SHORT).show();
                    } else {
                        // Storing all_permission lets later launches hide the card at once, as
                        // long as the permissions still hold then.
                        permissionCard.setVisibility(View.GONE);
                        Toast.makeText(Home.this, "Dismissed!", Toast.LENGTH_SHORT).show();
                        prefsEditor.putBoolean("all_permission", true);
                        prefsEditor.apply();
                    }
                }
        );
        // For gone Visibility of PermissionCard
        // On first launch it is based on permission
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            batteryCheckSupported = true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            batteryCheckSupported = false;
        }
        if (!isAccessibilityServiceEnabled(Home.this)) {
            accessibilityEnabled = false;
        }
        if (isAccessibilityServiceEnabled(Home.this)) {
            accessibilityEnabled = true;
        }
        // The card starts hidden only when all three flags hold and all_permission was stored by
        // an earlier dismiss tap. A user who granted both permissions but never tapped the status
        // text still sees the card.
        if (batteryCheckSupported & accessibilityEnabled & batteryOptimizationIgnored
                & prefs.getBoolean("all_permission", false)) {
            permissionCard.setVisibility(View.GONE);
        }
        // If permission is granted on previous visits
        if (!(batteryCheckSupported)) {
            // Hide Battery LinearLayout
            batteryLayout.setVisibility(View.GONE);
            // Below API 23 the battery row is gone, so accessibility and the stored dismiss alone
            // decide.
            if (accessibilityEnabled & prefs.getBoolean("all_permission", false)) {
                permissionCard.setVisibility(View.GONE);
            }
        }
        updatePermissionViews();

        // Initialize Context
        context = this;
        activity = this;

        // Place a container for a fragment
        fragmentContainer = findViewById(R.id.fragment_container);

        // Added only on a fresh start. After recreation the FragmentManager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {

            HomeFragment fragment = new HomeFragment();
            // The fragment goes into fragment_container, looked up just above.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
        }

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(
                view -> {
                    // if accessibility is not enable then showing alert and taking to accessibility setting
                    if (!isAccessibilityServiceEnabled(Home.this)) {
                        // Without the accessibility service, the user gets a dialog whose Enable
                        // button is handled by EnableAccessibilityClickListener. return then stops
                        // before any ad or launch.
                        new AlertDialog.Builder(Home.this, R.style.MyAlertDialogTheme)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.working_enabling_accessibility_settings_alert))
                                .setIcon(R.mipmap.ic_launcher)
                                .setCancelable(false)
                                .setPositiveButton("Enable", new EnableAccessibilityClickListener(this))
                                .show();
                        return;
                    } else {
                        // if accessible service is enable then opening whatsapp
                        try {
                            SharedPreferences mPrefs = getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor mEditor = mPrefs.edit();

                            // For non-premium users, an interstitial is shown first if one is
                            // loaded. The launch below proceeds in the same tap without waiting
                            // for the ad to close.
                            if (!(mPrefs.getBoolean("isPremiumUnlocked", false))) {
                                //If the Premium is not available, show interstitial ads
                                if (Interstitial.isAvailable("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
                                    Interstitial.show("YOUR_INTERSTITIAL_PLACEMENT_ID", Home.this);
                                }
                            }
                            // The flag is set before the launch attempt, so it stays true even
                            // when the launch then fails.
                            launchedWhatsApp = true;

                            // The component is named explicitly, so startActivityForResult throws
                            // when that app or activity is absent. The catch turns any exception
                            // into the install-error toast.
                            Intent launchIntent = new Intent();
                            launchIntent.setClassName("com.whatsapp", "com.whatsapp.HomeActivity");
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(launchIntent, 9);

                        } // If whatsapp is not installed
                        catch (Exception e) {
                            Toast.makeText(Home.this, getString(R.string.working_install_whatsapp_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through this confirmation. super.onBackPressed is not called, so
        // the activity closes only through finish() on Yes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> Home.this.finish())
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Show Menu in Action Bar
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // Premium users get menu_home and others get menu_home_not_premium. The choice is made
        // when the menu is created.
        if (mPrefs.getBoolean("isPremiumUnlocked", false)) {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_home_not_premium, menu);
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle Action Bar Item Click Events
        int id = item.getItemId();
        // The upgrade item needs a connection first. Offline users get a dismissible no-internet
        // dialog, premium users get an already-upgraded dialog, and only the remaining case starts
        // billing.
        if (id == R.id.upgrade_item) {
            if (isNetworkAvailable()) {
                Log.e("MyAccessibilityService", " Got Internet ");

                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mPrefs.edit();

                if (mPrefs.getBoolean("isPremiumUnlocked", false)) {
                    Log.e("MyAccessibilityService", " Already Premium");

                    Dialog customDialog = new Dialog(this);
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog.setContentView(R.layout.layout_already_upgrade_dialog);
                    customDialog.getWindow()
                            .setBackgroundDrawableResource(android.R.color.transparent);
                    customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                    customDialog.setCancelable(true);

                    CardView continueCardView = customDialog.findViewById(R.id.continue_button_card);
                    continueCardView.setOnClickListener(view -> customDialog.dismiss());
                    customDialog.show();
                } else {
                    // The billing steps continue in callbacks, so this returns before any product
                    // query or purchase dialog.
                    connectGooglePlayBilling2();
                    Log.e("MyAccessibilityService", "Not Premium, Connecting to Google Play Billing ");
                }
            } else {
                Log.e("MyAccessibilityService", " No Internet ");

                Dialog customDialog = new Dialog(this);
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                customDialog.setContentView(R.layout.layout_no_internet_dialog);
                customDialog.getWindow()
                        .setBackgroundDrawableResource(android.R.color.transparent);
                customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

                customDialog.setCancelable(true);

                CardView continueCardView = customDialog.findViewById(R.id.continue_button_card);
                continueCardView.setOnClickListener(view -> customDialog.dismiss());
                customDialog.show();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Redraws from fresh system state each time the screen returns, which is how changes made in
     * the accessibility or battery settings screens become visible. The drawer header is rebound
     * from userNickName as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBatteryState();
        // updateAccessibilityViews runs last, so the accessibility icon ends on its own fresh
        // check.
        updatePermissionViews();
        updateAccessibilityViews();

        // initializing nav's Drawer's header layouts text
        View headerView = navigationView.getHeaderView(0);
        // for displaying name
        nameText = headerView.findViewById(R.id.name_text);
        // for displaying Circular profile text display first letter of name
        initialText = headerView.findViewById(R.id.initial_text);

        // setting name to nav Drawer's header layout's text
        String userName = prefs.getString("userNickName", "");
        nameText.setText(userName);

        // extracting the 1st letter of the user name
        String initialLetter = userName.substring(0, 1);
        initialText.setText(initialLetter);

    }

    public final void updateAccessibilityViews() {

        // These are two separate reads of the setting. If it changes between them, both branches
        // can run, and the second one sets the final icon and flag.
        if (!isAccessibilityServiceEnabled(this)) {
            accessibilityEnabled = false;
            accessibilityText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_cross, 0);
        }
        if (isAccessibilityServiceEnabled(this)) {
            accessibilityEnabled = true;
            accessibilityText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.green_tick, 0);
        }
    }

    /**
     * Recomputes all three flags, then draws the combined state. Example on API 23+ with
     * accessibility on and battery off: the first block is skipped, the second sets red icons, and
     * the third is skipped. The text home_tick_optimise_battery is set only in the green cases and
     * is not changed back here when a permission is later lost.
     */
    public final void updatePermissionViews() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            batteryCheckSupported = true;
        }
        // Battery optimization settings exist only from Android M on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            batteryCheckSupported = false;
        }
        if (!isAccessibilityServiceEnabled(this)) {
            accessibilityEnabled = false;
        }
        if (isAccessibilityServiceEnabled(this)) {
            accessibilityEnabled = true;
        }
        if (batteryCheckSupported) {
            if (accessibilityEnabled & batteryOptimizationIgnored) {

                batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.green_tick, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_green));
                batteryText.setText(R.string.home_tick_optimise_battery);
            }

            if (!(batteryOptimizationIgnored)) {
                batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_cross, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_red));
            }
            // A missing accessibility service also paints batteryText red, because that label
            // shows the combined state of both permissions.
            if (!(accessibilityEnabled)) {
                batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_cross, 0);
                accessibilityText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_cross, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_red));
            }
        }

        // Below API 23 only accessibility decides the combined icon and color, and the battery row
        // is hidden.
        if (!(batteryCheckSupported)) {
            batteryLayout.setVisibility(View.GONE);
            if (accessibilityEnabled) {
                batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.green_tick, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_green));
                batteryText.setText(R.string.home_tick_optimise_battery);
            }
            if (!(accessibilityEnabled)) {
                batteryText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_cross, 0);
                statusText.setTextColor(getResources().getColor(R.color.color_red));
            }
        }
    }

    /**
     * Refreshes only batteryOptimizationIgnored. batteryCheckSupported is read as the caller left
     * it, so below API 23 callers must have set it to false first, as onCreate does.
     */
    public final void refreshBatteryState() {

        // Initializing battery status text
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        // The row is hidden here but never shown again in this method, so once hidden it stays
        // hidden.
        if (!batteryCheckSupported) {
            batteryLayout.setVisibility(View.GONE);
        }

        if (batteryCheckSupported) {
            if (!(batteryOptimizationIgnored)) {
                batteryStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.red_cross, 0);
            }
            if (batteryOptimizationIgnored) {
                batteryStatusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.green_tick, 0);
            }
        }
    }

    /**
     *
     * HELPER METHODS (CHECK PERMISSIONS, SAVE, UNLOCK).
     *
     * **/
    public final void openAccessibilitySettings() {
        // NEW_TASK opens settings in a separate task, and NO_HISTORY drops that screen from
        // history once the user leaves it.
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    /**
     * Receives an h_2 whose a field carries the location. If a fragment tagged with the d.h.a.g_2
     * class name already exists, nothing is added again. When the state is saved, fragment
     * transactions would throw IllegalStateException, so the call is skipped. If isStateSaved is
     * missing at runtime, the NoSuchMethodError path calls anyway and swallows that exception.
     */
    @Override
    public void a(h_2 formStatus) {
        d.h.a.c gdpr = d.h.a.c.a();
        GDPRSetup setup = gdprSetup;
        i_2 location = formStatus.a;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentByTag(d.h.a.g_2.class.getName()) == null) {
            try {
                if (!supportFragmentManager.isStateSaved()) {
                    gdpr.a(supportFragmentManager, setup, location);
                }
            } catch (NoSuchMethodError e) {
                try {
                    gdpr.a(supportFragmentManager, setup, location);
                } catch (IllegalStateException ignored) {}
            }
        }
    }

    /**
     * Maps a consent state to UserInfo.setGdprConsent. From the dialog, ordinal 2 sends true only
     * for PERSONAL_CONSENT, and ordinals 3 and 4 send true for PERSONAL_CONSENT or
     * AUTOMATIC_PERSONAL_CONSENT. From storage, ordinals 2 to 4 all use that second test. Ordinals
     * 0, 1 and any above 4 send nothing, so a stored value at ordinal 1 leaves the earlier consent
     * in place.
     */
    @Override
    public void a(d.h.a.e_2 consentData, boolean fromDialog) {
        if (fromDialog) {
            int ordinal = consentData.a.ordinal();
            if (ordinal != 2) {
                if (ordinal == 3 || ordinal == 4) {
                    d.h.a.d_2 type = consentData.a;
                    UserInfo.setGdprConsent(
                            type == d.h.a.d_2.PERSONAL_CONSENT || type == d.h.a.d_2.AUTOMATIC_PERSONAL_CONSENT,
                            Home.this
                    );
                }
            } else {
                UserInfo.setGdprConsent(
                        consentData.a == d.h.a.d_2.PERSONAL_CONSENT,
                        Home.this
                );
            }
        } else {
            int ordinal = consentData.a.ordinal();
            if (ordinal == 2 || ordinal == 3 || ordinal == 4) {
                d.h.a.d_2 type = consentData.a;
                UserInfo.setGdprConsent(
                        type == d.h.a.d_2.PERSONAL_CONSENT || type == d.h.a.d_2.AUTOMATIC_PERSONAL_CONSENT,
                        Home.this
                );
            }
        }
    }

    /**
     * A static entry point for starting the billing connection from code that holds a Home.
     */
    public static void startBillingConnection(Home home) {
        home.connectGooglePlayBilling2();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // onclick listener for nav view items, handling according to it id
        int id = item.getItemId();
        if (id == R.id.nav_tutorial) {
            SharedPreferences mPrefs = getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            if (!(mPrefs.getBoolean("isPremiumUnlocked", false))) {
                //If the Premium is not available, show interstitial ads
                if (Interstitial.isAvailable("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
                    Interstitial.show("YOUR_INTERSTITIAL_PLACEMENT_ID", Home.this);
                }
            }
            startActivity(new Intent(Home.this, Tutorial.class));
        } else if (id == R.id.nav_setting) {
            SharedPreferences mPrefs = getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            if (!(mPrefs.getBoolean("isPremiumUnlocked", false))) {
                //If the Premium is not available, show interstitial ads
                if (Interstitial.isAvailable("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
                    Interstitial.show("YOUR_INTERSTITIAL_PLACEMENT_ID", Home.this);
                }
            }
            startActivity(new Intent(Home.this, Setting.class));
        } else if (id == R.id.nav_feedback) {
            startActivity(new Intent(Home.this, Feedback.class));
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(Home.this, About.class));
        } else if (id == R.id.nav_help) {
            startActivity(new Intent(Home.this, Help.class));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     *
     * Billing
     *
     * **/
    public final void connectGooglePlayBilling2() {

        // The setup listener continues to getProducts only when the result's a field is 0. Any
        // other result ends the flow after the log line.
        Log.e("MyAccessibilityService", " connectGooglePlayBilling() called");
        b prevClient = billingClient;

        d.b.a.a.d_2 billingClientStateListener = new d.b.a.a.d_2() {
            @Override
            public void a(f_2 billingResult) {

                Log.e("MyAccessibilityService", "onBillingSetupFinished: called");

                if (billingResult.a == 0) {
                    // Get the products
                    getProducts();
                    Log.e("MyAccessibilityService", "onBillingSetupFinished response Ok ");
                }
            }
        };
        // The current billingClient is passed in, so the connection state lives on the client
        // built in onCreate.
        apiVersionCurrentUpdatedListener(prevClient, billingClientStateListener);
    }

    /**
     * Only the single "remove_ads" product of type "inapp" is queried. Adding products means
     * adding ids to skuList.
     */
    private void getProducts() {
        Log.e("MyAccessibilityService", "getProducts: called");
        // Initialize a list of all the products
        ArrayList<String> skuList = new ArrayList<>();

        // Add all of your products to the list
        skuList.add("remove_ads");
        Log.e("MyAccessibilityService", "getProducts: skulist " + skuList);
        // Call the query method
        queryAvailableProducts(skuList, "inapp");
    }

    // Queries the Play Store details of the given products
    private void queryAvailableProducts(ArrayList<String> skuList, String itemType) {
        // The copy keeps the loop independent of any later change to the caller's list.
        ArrayList<String> skus = new ArrayList<>(skuList);
        SkuDetailsResultListener resultListener = new SkuDetailsResultListener(this);
        // The cast relies on billingClient still holding the d.b.a.a.c built in onCreate.
        d.b.a.a.c client = (d.b.a.a.c) billingClient;
        // There are two early exits: not connected reports q.j, and an empty item type reports
        // q.e. Both pass a null list to SkuDetailsResultListener. An empty SKU id throws
        // IllegalArgumentException before anything is submitted.
        if (!client.a()) {
            resultListener.a(q.j, null);
        } else if (TextUtils.isEmpty(itemType)) {
            zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
            resultListener.a(q.e, null);
        } else {
            ArrayList<r> skuParams = new ArrayList<>();
            for (String sku : skus) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new r(sku));
            }
            // A null return from client.a means nothing was scheduled, so the listener gets
            // client.c() at once.
            if (client.a(new w(client, itemType, skuParams, resultListener), 30000L, new z(resultListener),
                    client.b()) == null) {
                resultListener.a(client.c(), null);
            }
        }
    }


    /**
     * Starts the billing connection and reports early outcomes straight to the given listener. Per
     * the log messages, the client's a field is the connection state: 1 while connecting, 3 once
     * closed, and 0 again after a failed setup. Trace: a client at 0 passes all three checks,
     * moves to 1 and binds. A second call before the bind finishes hits the a == 1 branch and gets
     * q.c.
     */
    private void apiVersionCurrentUpdatedListener(final b billingClient, final d.b.a.a.d_2 billingClientStateListener) {
        d.b.a.a.c client = (d.b.a.a.c) billingClient;
        if(client.a()) {
            zza.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            // An already valid connection reports q.i at once without binding again.
            billingClientStateListener.a(q.i);
            return;
        }
        int i = client.a;
        if(i == 1) {
            zza.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClientStateListener.a(q.c);
            return;
        }
        if(i == 3) {
            zza.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            billingClientStateListener.a(q.j);
            return;
        }
        client.a = 1;
        t holder = client.d_4;
        s receiver = holder.b;
        Context context = holder.a;
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // receiver.b guards the registration, so repeated connection attempts register the
        // PURCHASES_UPDATED receiver only once per receiver object.
        if(!receiver.b) {
            context.registerReceiver(receiver.c.b, filter);
            receiver.b = true;
        }

        zza.zzj("BillingClient", "Starting in-app billing setup.");
        // client.g holds the connection object built with the listener, and bindService below is
        // handed that same object.
        client.g = new p(client, billingClientStateListener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Only a service from com.android.vending with a non-null class name is bound. The first
        // resolved match is used, and client.b goes along as the playBillingLibraryVersion extra.
        List<ResolveInfo> resolveInfos = client.e.getPackageManager().queryIntentServices(intent, 0);
        if(resolveInfos != null && !resolveInfos.isEmpty()) {
            ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
            if(serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if("com.android.vending".equals(packageName) && className != null) {
                    ComponentName component = new ComponentName(packageName, className);
                    Intent startServiceIntent = new Intent(intent);
                    startServiceIntent.setComponent(component);
                    startServiceIntent.putExtra("playBillingLibraryVersion", client.b);
                    boolean handler = client.e.bindService(startServiceIntent, client.g, 1);
                    // On a successful bind the method returns, leaving the state at 1.
                    if(handler) {
                        zza.zzj("BillingClient", "Service was bonded successfully.");
                        return;
                    }
                    zza.zzk("BillingClient", "Connection to Billing service is blocked.");
                } else {
                    zza.zzk("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }
        // Every failed path ends here: no matching service, a null service, a wrong package or
        // class name, or a refused bind. Resetting to 0 lets a later call try again, and the
        // listener receives q.b.
        client.a = 0;
        zza.zzj("BillingClient", "Billing service unavailable on device.");
        billingClientStateListener.a(q.b);
    }


    /**
     * Returns true only when a default network exists and reports itself connected. The network is
     * looked up twice.
     */
    @SuppressLint("MissingPermission")
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    // This Method is for Premium Details UI and To purchase method
    public static void showPremiumUpgradeDialog(Home home, k_2 skuDetails) {
        // Static, and takes the Home it runs in. The price row appears only when skuDetails is not
        // null, using the "price" field of its JSON.
        Log.e("MyAccessibilityService", "showPremiumUpgradeDialog: called");
        Dialog customDialog = new Dialog(home);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.layout_home_upgrade_custom_dialog);
        customDialog.getWindow()
                .setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        customDialog.setCancelable(true);

        ImageView crossButton = customDialog.findViewById(R.id.cross_button);

        CardView buyCardView = customDialog.findViewById(R.id.buy_button_card);
        TextView restoreClickableTextView = customDialog.findViewById(R.id.restore_purchase_textView);
        LinearLayout priceLinearLayout = customDialog.findViewById(R.id.price_linearLayout);
        TextView priceText = customDialog.findViewById(R.id.price_textView);

        // if the product details are available, show the price of the product
        if (skuDetails != null) {
            priceLinearLayout.setVisibility(View.VISIBLE);
            String lifetimePrice = skuDetails.b.optString("price");
            priceText.setText(lifetimePrice);
        }

        // Handling Cross Button of Premium Dialog
        crossButton.setOnClickListener(view -> {
            dismissDialog(customDialog, view);
        });

        // The buy tap wraps the single skuDetails in a one-item list. If the dialog was opened
        // with null skuDetails, the null check throws IllegalArgumentException on the tap.
        buyCardView.setOnClickListener(
                view -> {
                    ArrayList<k_2> arrayList = new ArrayList<>();
                    arrayList.add(skuDetails);
                    if (arrayList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int count = arrayList.size();
                    for (int index = 0; index < count; index++) {
                        if (arrayList.get(index) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // The list holds one item, so size() is 1 and the type and package consistency
                    // checks are not reached here.
                    if (arrayList.size() > 1) {
                        k_2 firstDetails = arrayList.get(0);
                        String firstType = firstDetails.b();
                        int typeCount = arrayList.size();
                        for (int index = 0; index < typeCount; index++) {
                            k_2 details = arrayList.get(index);
                            if (!firstType.equals("play_pass_subs") && !details.b().equals("play_pass_subs")
                                    && !firstType.equals(details.b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = firstDetails.c();
                        int packageCount = arrayList.size();
                        for (int index = 0; index < packageCount; index++) {
                            k_2 details = arrayList.get(index);
                            if (!firstType.equals("play_pass_subs") && !details.b().equals("play_pass_subs")
                                    && !firstPackage.equals(details.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    d.b.a.a.e_2 flowParams = new d.b.a.a.e_2();
                    // flowParams.a is true when the first SKU's c() value is non-empty; that same
                    // value is later stored as skuPackageName. The other optional fields are
                    // cleared.
                    flowParams.a = !arrayList.get(0).c().isEmpty();
                    flowParams.b = null;
                    flowParams.d = null;
                    flowParams.c = null;
                    flowParams.e = 0;
                    flowParams.f = arrayList;
                    flowParams.g = false;

                    // Launch the purchase flow
                    d.b.a.a.c client = (d.b.a.a.c) home.billingClient;
                    // Each failure inside the labeled block reports through client.a(...) and
                    // breaks out, so the log line after the block runs whether or not the launch
                    // succeeded.
                    launch:
                    {
                        if (!client.a()) {
                            client.a(q.j);
                            break launch;
                        }
                        ArrayList<k_2> selectedSkus = new ArrayList<>();
                        selectedSkus.addAll(flowParams.f);
                        k_2 firstSku = selectedSkus.get(0);
                        String skuType = firstSku.b();
                        // A "subs" item stops with q.l when client.h is false. The "inapp" item
                        // queried by getProducts passes this test.
                        if (skuType.equals("subs") && !client.h) {
                            zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
                            client.a(q.l);
                            break launch;
                        }
                        // hasExtraParams includes flowParams.a, so any SKU with a non-empty c()
                        // value needs client.k, or the flow stops with q.f.
                        boolean hasExtraParams = flowParams.g || flowParams.b != null || flowParams.d != null
                                || flowParams.e != 0 || flowParams.a;
                        if (hasExtraParams && !client.k) {
                            zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            client.a(q.f);
                            break launch;
                        }
                        // With a single SKU this multi-item test cannot stop the flow.
                        if (selectedSkus.size() > 1 && !client.p) {
                            zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            client.a(q.m);
                            break launch;
                        }
                        // Joins the names with ", " between items: two SKUs print as "x, y", and
                        // one prints as just "x".
                        String skuNames = "";
                        for (int index = 0; index < selectedSkus.size(); index++) {
                            skuNames = skuNames + String.valueOf(selectedSkus.get(index));
                            if (index < selectedSkus.size() - 1) {
                                skuNames = skuNames.concat(", ");
                            }
                        }
                        zza.zzj("BillingClient",
                                "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                        Future future;
                        // With client.k set, the bundle path is used. Without it, the v call
                        // passes only the first SKU and its type.
                        if (client.k) {
                            // zza.zze builds the starting bundle from flowParams and three client
                            // fields. The per-SKU lists below are added to it.
                            Bundle extraParams = zza.zze(flowParams, client.l, client.q_2, client.b);
                            ArrayList<String> detailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int selectedCount = selectedSkus.size();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocId = false;
                            // Each SKU adds one entry to every per-offer list, empty or zero when
                            // absent, which keeps the lists aligned by index with selectedSkus.
                            // detailsTokens takes only non-empty tokens. A list goes into the
                            // bundle only when at least one entry is set; one SKU with offer_type
                            // 0 and no offer_id adds neither list.
                            for (int index = 0; index < selectedCount; index++) {
                                k_2 details = selectedSkus.get(index);
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    detailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                String originalJson = details.a;
                                String offerIdToken = "";
                                try {
                                    // The offer token comes from the raw JSON string in details.a.
                                    // JSON that cannot be parsed leaves the token empty.
                                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                } catch (JSONException ignored) {}
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocId = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                serializedDocIds.add(serializedDocId);
                            }
                            if (!detailsTokens.isEmpty()) {
                                extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                            }
                            // A set offer token needs client.n. Otherwise the flow stops with q.g
                            // before any request is made.
                            if (hasOfferIdToken) {
                                if (!client.n) {
                                    client.a(q.g);
                                    break launch;
                                }
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocId) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            boolean hasSkuPackageName;
                            // hasSkuPackageName feeds the version choice below.
                            if (!TextUtils.isEmpty(firstSku.c())) {
                                extraParams.putString("skuPackageName", firstSku.c());
                                hasSkuPackageName = true;
                            } else {
                                hasSkuPackageName = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                extraParams.putString("accountName", null);
                            }
                            // Additional SKUs start at index 1, because the first SKU is passed
                            // separately to b0.
                            if (selectedSkus.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(selectedSkus.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(selectedSkus.size() - 1);
                                for (int index = 1; index < selectedSkus.size(); index++) {
                                    additionalSkus.add(selectedSkus.get(index).a());
                                    additionalSkuTypes.add(selectedSkus.get(index).b());
                                }
                                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                            // The proxy package is read from the Intent that started this
                            // activity. An uninstalled package is recorded as "package not found"
                            // instead of failing the flow.
                            if (!TextUtils.isEmpty(home.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = home.getIntent().getStringExtra("PROXY_PACKAGE");
                                extraParams.putString("proxyPackage", proxyPackage);
                                try {
                                    extraParams.putString("proxyPackageVersion",
                                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    extraParams.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The version argument is picked in order: 15 when client.o holds and
                            // a package value was added, else 9 when client.l holds, else 7 or 6
                            // depending on flowParams.g. flowParams.g is set false above, so a
                            // client with neither o nor l gets 6.
                            int apiVersion;
                            if (client.o && hasSkuPackageName) {
                                apiVersion = 15;
                            } else if (client.l) {
                                apiVersion = 9;
                            } else {
                                apiVersion = flowParams.g ? 7 : 6;
                            }
                            future = client.a(new b0(client, apiVersion, firstSku, skuType, flowParams, extraParams),
                                    5000L, null, client.c);
                        } else {
                            future = client.a(new v(client, firstSku, skuType), 5000L, null, client.c);
                        }
                        try {
                            // The click handler blocks here for at most 5000 ms waiting for the
                            // Bundle. A non-zero code from zza.zza is wrapped in a new f_2 and
                            // reported, which ends the flow.
                            Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = zza.zza(result, "BillingClient");
                            zza.zzh(result, "BillingClient");
                            if (responseCode != 0) {
                                zza.zzk("BillingClient",
                                        "Unable to buy item, Error response code: " + responseCode);
                                f_2 errorResult = new f_2();
                                errorResult.a = responseCode;
                                client.a(errorResult);
                                break launch;
                            }
                            // On success, ProxyBillingActivity starts with the PendingIntent from
                            // the result Bundle under BUY_INTENT.
                            Intent intent = new Intent(home, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                            home.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            // A timed-out or cancelled future reports q.k, and any other exception
                            // reports q.j. Both log the joined SKU names.
                            zza.zzk("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + skuNames
                                            + "; try to reconnect");
                            client.a(q.k);
                            break launch;
                        } catch (Exception e) {
                            zza.zzk("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + skuNames
                                            + "; try to reconnect");
                            client.a(q.j);
                            break launch;
                        }
                        f_2 okResult = q.i;
                    }

                    Log.e("MyAccessibilityService", "showPremiumUpgradeDialog: buy now button clicked");
                }
        );
        // The restore link opens an email composer with the support address, a subject and a body
        // template filled in.
        restoreClickableTextView
                .setOnClickListener(
                        view -> {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("support@helpdesk.example"));
                            emailIntent.setData(new Uri.Builder().scheme("mailto").build());
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT,"[Status Saver Plus] Restore Purchase");
                            emailIntent.putExtra(Intent.EXTRA_TEXT,
                                    "\n"+ "My device info: " + "\n"+ "\n"+ "App version: " + "4.0.0"
                                            + "Your Email: " + "\n"+ "\n"+ "Issue:" + "\n");
                            home.startActivity(emailIntent);
                        }
                );

        customDialog.show();
    }

    public static void dismissDialog(Dialog customDialog, View v) {
        customDialog.dismiss();
    }

    /**
     * Reads ACCESSIBILITY_ENABLED first; a missing setting is logged and leaves 0, which returns
     * false. When the value is 1, ENABLED_ACCESSIBILITY_SERVICES is split on ':' and each entry is
     * compared, ignoring case, to the "package/class" string above. For
     * "com.x/.A:com.obvotec.lockerforwhatsapp/com.obvotec.lockerforwhatsapp.base.service.AccessibilityServ",
     * the second entry matches and the result is true. A null list returns false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        int accessibilityEnabled = 0;
        final String service = "com.obvotec.lockerforwhatsapp/com.obvotec.lockerforwhatsapp.base.service.AccessibilityServ";
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v("MyAccessibilityService", "loocker: accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("MyAccessibilityService", "loocker: Error finding setting, default accessibility to not found: " + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v("MyAccessibilityService", "loocker: ***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    Log.v("MyAccessibilityService", "loocker: -------------- > accessabilityService :: " + accessabilityService);
                    if (accessabilityService.equalsIgnoreCase(service)) {
                        Log.v("MyAccessibilityService", "loocker: Access Return if found: true");
                        return true;
                    }
                }
            }
        } else {
            Log.v("MyAccessibilityService", "loocker: ***ACCESSIBILIY IS DISABLED***");

        }
        Log.v("MyAccessibilityService", "loocker: Access Return: false");

        return false;
    }
}
