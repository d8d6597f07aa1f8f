/*
 * Opens the post list for subcategory "9" and drives the share, WhatsApp and copy buttons of the
 * status row, checking what each produces: a chooser around a plain-text SEND intent, a not-found
 * toast and then a package-targeted SEND once the package manager knows a matching activity, and
 * finally a clipboard entry with a toast. All three results are compared with the same string, the
 * post's HTML description reduced to plain text.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.ui.activity.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A status row shares its text, sends it to WhatsApp when installed, and copies it. */
@RunWith(RobolectricTestRunner.class)
public class StatusHolderTest {

    static {
        // Only forces TestSupport to load, because its initializer starts the backend the screens
        // read from; the supplier is already true, so the call returns at once.
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void sharesSendsToWhatsAppAndCopies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Subcategory "Short Stories": text posts 43, 50, 57, 64, 71, 78, then the status post 85.
        PostActivity list = Screens.openList(PostActivity.class, "9", 7);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Position 6 is the seventh row, which by the order above is status post 85.
        View row = rv.findViewHolderForAdapterPosition(6).itemView;
        // Html.fromHtml strips the description's markup, so the expected value is the plain text
        // the buttons pass on.
        String text = Html.fromHtml(Screens.post(85).getDescription()).toString();
        assertTrue(text, text.startsWith("Wishing you a Merry Christmas"));

        row.findViewById(R.id.share).performClick();
        // getNextStartedActivity removes the recorded intent, so the later call sees only what the
        // WhatsApp button starts.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        // Without WhatsApp installed the intent resolves to nothing.
        shadowOf(app).checkActivities(true);
        // With activity checking on, the test expects this toast instead of a started activity.
        row.findViewById(R.id.whatsapp).performClick();
        assertEquals("Whatsapp Not Found ", ShadowToast.getTextOfLatestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // The activity and its SEND, DEFAULT, text/plain filter must both be registered before the
        // package manager resolves the app's intent to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        row.findViewById(R.id.whatsapp).performClick();
        Intent toWhatsapp = shadowOf(list).getNextStartedActivity();
        // This intent is aimed straight at the package, not wrapped in a chooser.
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertEquals(text, toWhatsapp.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold the same text that was shared.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }
}
