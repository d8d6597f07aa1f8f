/*
 * Opens VideoActivity for subcategory 17, taps the premium video at position 3 and checks its
 * dialog's title and message. Skip, the negative button, must close the dialog and start nothing,
 * even after five seconds of main-looper time. Unlock, the positive button, must start nothing
 * within two seconds; after that, VideoPlayActivity opens with VIDEO_URL plus post 68's url and id
 * 68. A fresh dialog is opened for each button through tapPremium.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.restApi.WebApi;
import com.solvinix.babbonatale.ui.activity.VideoActivity;
import com.solvinix.babbonatale.ui.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A premium post asks first; Unlock waits for a rewarded ad (none comes) and opens it, Skip does not. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPostTest {

    static {
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void unlockOpensThePostAfterTheAdWaitSkipDoesNot() {
        // The config is saved to Pref before the list screen is built.
        Screens.saveConfig();
        // Subcategory "Elf Videos": videos 47, 54, 61, then the premium 68.
        VideoActivity list = Screens.openList(VideoActivity.class, "17", 4);
        RecyclerView rv = list.findViewById(R.id.rv);

        AlertDialog dialog = tapPremium(rv);
        assertEquals(list.getString(R.string.premium_content), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(list.getString(R.string.premium_content_desc), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Five seconds of main-looper time would let any delayed open run, so a null start here
        // means Skip truly opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
        assertNull("Skip opens nothing", shadowOf(list).getNextStartedActivity());

        dialog = tapPremium(rv);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two seconds is not enough: Unlock must still be waiting at this point, and only the
        // later waitFor sees the activity start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull("waits for the rewarded ad", shadowOf(list).getNextStartedActivity());
        assertTrue(TestSupport.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(WebApi.Api.VIDEO_URL + Screens.post(68).getUrl(), open.getStringExtra("url"));
        assertEquals(68, open.getIntExtra("id", 0));
    }

    /** Taps the premium video's row and returns the dialog it shows. */
    private static AlertDialog tapPremium(RecyclerView rv) {
        // The click goes to the row's videoLayout view, not the row itself.
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.videoLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last dialog Robolectric saw shown is the one this tap opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
