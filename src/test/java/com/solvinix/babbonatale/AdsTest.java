/*
 * Checks the ad handling on a post list. A category screen is opened with ad settings parsed from
 * the backend's config and saved through Pref. The tests then tap a post row to drive the
 * interstitial counter, and inspect the banner and native rows after no ad has loaded. The counter
 * and the click flag are static, so each test resets both before it starts.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.solvinix.babbonatale.adapter.PostHolder;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.model.ConfigResponse;
import com.solvinix.babbonatale.ui.activity.PostActivity;
import com.solvinix.babbonatale.ui.activity.PostViewActivity;
import com.solvinix.babbonatale.util.AdmobNativeHolder;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ad plumbing on a category screen (PostActivity, category 1 "text") with the stand-in
 * config saved in Pref as SplashActivity saves it (interstitial, native and banner all "admob").
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static {
        // Calls TestSupport.waitFor once when the class loads, before any test runs; its condition
        // is already true.
        TestSupport.waitFor(() -> true);
    }

    private PostActivity screen;
    private RecyclerView rv;

    @Before
    public void openCategory() {
        // The backend's config object is wrapped in a data array so Gson can fill ConfigResponse,
        // and only its first item is saved.
        ConfigResponse config = new Gson().fromJson("{\"data\":[" + Backend.data().get("config") + "]}", ConfigResponse.class);
        new Pref(RuntimeEnvironment.getApplication()).saveData(config.getData().get(0));
        Constant.INT_COUNT = 0;
        PostHolder.isClickEnable = true;

        // As CategoryHolder opens a "text" category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("id", "1").putExtra("title", "Christmas Stories");
        // setup takes the screen through create, start, resume and visible, so its lists are laid
        // out for the lookups below.
        screen = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        rv = screen.findViewById(R.id.rv);
        // 10 posts, a native row after every 4th.
        assertTrue(TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 12
                && rv.findViewHolderForAdapterPosition(9) != null));
    }

    @Test
    public void interstitialGateCountsThenContinuesWithoutAd() {
        View row = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postLayout);
        // interstital_count 2: two taps only count, the third tries an ad (none) and resets.
        int[] counts = {1, 2, 0};
        // Each tap, the third included, opens PostViewActivity with the first post's title: with
        // no ad to show, the screen still moves on.
        for (int count : counts) {
            row.performClick();
            assertEquals(count, Constant.INT_COUNT);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(PostViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Backend.data().getAsJsonArray("posts").get(0).getAsJsonObject().get("title").getAsString(),
                    next.getStringExtra("title"));
        }
        // The third tap showed a loading dialog while it tried for an ad; once none came, the
        // dialog was closed and the click flag set back.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the third tap waits on the loading dialog", loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertTrue("the next tap works again", PostHolder.isClickEnable);
    }

    @Test
    public void bannerAndNativeRowsHideWhenNoAdLoads() {
        // The banner container holds its one AdView but stays hidden, since no ad loads.
        ViewGroup banner = screen.findViewById(R.id.BANNER);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());

        // With 10 posts and a native row after every 4th, adapter positions run as posts 0-3,
        // native 4, posts 5-8, native 9, posts 10-11; both native rows hide their card.
        for (int position : new int[]{4, 9}) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            assertTrue(holder instanceof AdmobNativeHolder);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.cv).getVisibility());
        }
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(5).itemView.getVisibility());
    }
}
