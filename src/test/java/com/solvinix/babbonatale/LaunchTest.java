/*
 * Tests how SplashActivity starts the app. It waits out its timer, loads the backend config into
 * Pref and opens MainActivity once. When it cannot, it shows a dialog: connection failures, bad
 * config replies, an update or maintenance notice. Tests change shared backend state in place
 * (Backend.down, the config object, the consent manager singleton). keepConfig saves a deep copy
 * first, and restoreConfig puts every piece back after each test. launchToDialog runs a new splash
 * until a fresh dialog shows. consentAfter and settle let the consent test control when consent
 * arrives and wait for late starts.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.ui.activity.MainActivity;
import com.solvinix.babbonatale.ui.activity.SplashActivity;
import com.solvinix.babbonatale.util.GoogleMobileAdsConsentManager;
import com.solvinix.babbonatale.util.Pref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** SplashActivity waits its timer, loads the config into Pref and opens MainActivity, or shows why not. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static {
        // The condition holds at once; the call only lets TestSupport finish its first-use setup
        // before the tests.
        TestSupport.waitFor(() -> true);
    }

    private JsonElement config;

    @Before
    public void keepConfig() {
        // A deep copy, because newVersionShowsUpdateOrMaintenanceDialog edits the config object in
        // place and restoreConfig must put the untouched version back.
        config = Backend.data().get("config").deepCopy();
    }

    @After
    public void restoreConfig() {
        Backend.down = false;
        Backend.data().add("config", config);
        // Clearing the singleton drops the consentInformation that
        // lateConsentOpensMainOnceAndLeavingEarlyOpensNothing swaps in, so the next test gets a
        // fresh manager.
        ReflectionHelpers.setStaticField(GoogleMobileAdsConsentManager.class, "instance", null);
    }

    @Test
    public void launchSavesConfigAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of looper time is short of the five-second timer. peekNextStartedActivity
        // reads without removing, so the later checks still see the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("nothing before the 5 s timer", shadowOf(splash).peekNextStartedActivity());

        assertTrue(TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The first get removed the only start; a second MainActivity start would show up here.
        assertNull("MainActivity is opened once", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        Pref pref = new Pref(splash);
        // These values come from the backend config through Pref, proving the splash saved them
        // before opening MainActivity.
        assertEquals("admob", pref.getinterstitalType());
        assertEquals(2, pref.getinterstitalCount());
        assertEquals(4, pref.getnative_count());
        assertTrue(pref.isPostShare());
    }

    @Test
    public void unreachableBackendShowsConnectionDialogWhoseExitFinishes() {
        Backend.down = true;
        SplashActivity splash = launchToDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Robolectric's default network is a connected one with a transport the code counts, so
        // isConnectedToInternet picks the VPN warning rather than the network error.
        assertEquals(splash.getString(R.string.warning), text(dialog, R.id.alertTitle));
        assertEquals(splash.getString(R.string.vpn_warning), text(dialog, android.R.id.message));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work queued by the click, so the finish call has taken effect before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With no active network the same failure shows the network error instead.
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network change stays for the rest of this test, so the second launch takes the
        // no-network path.
        shadowOf(cm).setActiveNetworkInfo(null);
        splash = launchToDialog();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.network_error), text(dialog, R.id.alertTitle));
        assertEquals(splash.getString(R.string.no_internet_connection), text(dialog, android.R.id.message));
    }

    @Test
    public void badConfigRepliesShowTheirWarning() {
        // A null config and a missing config lead to different messages: the VPN warning here,
        // unknown_error_occurred below.
        Backend.data().add("config", JsonNull.INSTANCE);
        SplashActivity splash = launchToDialog();
        assertEquals(splash.getString(R.string.vpn_warning), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Backend.data().remove("config");
        splash = launchToDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.unknown_error_occurred), text(dialog, android.R.id.message));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newVersionShowsUpdateOrMaintenanceDialog() {
        JsonObject c = Backend.data().getAsJsonObject("config");
        c.addProperty("up_status", true);
        // The test expects version 42 to count as newer than the installed app and 41 not to, as
        // its last part checks.
        c.addProperty("up_version", 42);
        SplashActivity splash = launchToDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.new_update_available), text(dialog, R.id.title));
        assertEquals(c.get("up_msg").getAsString(), text(dialog, R.id.msg));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.yes).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no).getVisibility());
        // Yes opens up_link with ACTION_VIEW; the dialog stays up, so No can still be tapped after
        // it.
        dialog.findViewById(R.id.yes).performClick();
        Intent update = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(c.get("up_link").getAsString(), update.getDataString());
        // No dismisses the dialog and continues to MainActivity.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // c is the live object inside Backend.data(), so this edit reaches the next launch without
        // re-adding it.
        c.addProperty("up_mode", "maintenance");
        splash = launchToDialog();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.maintenance), text(dialog, R.id.title));
        assertEquals(View.GONE, dialog.findViewById(R.id.yes).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // At version 41 no dialog should show, so the launch goes straight to MainActivity.
        c.addProperty("up_version", 41);
        // A new variable, because splash is reassigned and so cannot be captured by the lambda
        // below.
        SplashActivity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(current).getNextStartedActivity().getComponent().getClassName());
        // Comparing by identity proves the latest dialog is still the maintenance one, so this
        // launch created none.
        assertTrue("no new dialog", ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void lateConsentOpensMainOnceAndLeavingEarlyOpensNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // Consent that comes a second after the countdown, on a first launch and on a later one.
        for (boolean later : new boolean[]{false, true}) {
            // The same run is made once with the first-open flag false and once with it true.
            PreferencesUtils.setFirstOpenAd(app, later);
            // The fake answers consent after six seconds, one second past the splash timer.
            ReflectionHelpers.setField(GoogleMobileAdsConsentManager.getInstance(app), "consentInformation", consentAfter(6_000));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Seven seconds of looper time runs both the timer and the delayed consent callback.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertTrue(TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // Waits for any second start that may still be on its way before checking there is
            // none.
            settle();
            assertNull("MainActivity is opened once", shadowOf(splash).getNextStartedActivity());
        }

        // The user leaves the splash screen before the countdown ends.
        ReflectionHelpers.setStaticField(GoogleMobileAdsConsentManager.class, "instance", null);
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The splash is destroyed two seconds in; the next ten seconds cover the timer and any
        // reply, and nothing may start.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    /** Starts the splash and runs it until a dialog other than the last one shows. */
    private static SplashActivity launchToDialog() {
        // The previous dialog is recorded so a dialog left from an earlier launch in the same test
        // is not taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog must also be showing, not only created.
        assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()));
        return splash;
    }

    /** A consent update that answers after millis, as one waiting on the network or on a form. */
    private static ConsentInformation consentAfter(long millis) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                // Posting to the main looper with a delay means idleFor must pass millis before
                // success arrives; the failure listener is never called.
                new Handler(Looper.getMainLooper()).postDelayed(onSuccess::onConsentInfoUpdateSuccess, millis);
            }

            @Override
            public boolean canRequestAds() {
                // Always true, so ads count as allowed once consent has answered.
                return true;
            }
        };
    }

    /** Runs the main looper for a second of real time, for replies still on their way. */
    private static void settle() {
        // Uses wall-clock time, not looper time, since waitFor polls in real time; its result is
        // ignored because the deadline always passes.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static String text(Dialog dialog, int id) {
        // Both title and message views are read as TextViews by the id given.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
