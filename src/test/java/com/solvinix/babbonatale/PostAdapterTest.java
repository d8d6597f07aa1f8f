/*
 * Checks how PostAdapter turns posts into rows, driving it with Robolectric as RecyclerView would:
 * createViewHolder with the type from getItemViewType, then bindViewHolder. Rows are built from
 * Backend.data()'s posts, copied and converted to PostResponse with Gson. The tests check four
 * things: which holder class each row kind gets, that rebinding a holder resets its title's
 * visibility, that a holder made by one adapter shows that adapter's post after another adapter
 * binds a holder, and that taps made while the list changes open the tapped post or nothing. The
 * last test sets static fields on MixHolder, SongHolder, Constant, AdsManager and MainActivity,
 * and puts the last two back in a finally block.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvinix.babbonatale.adapter.MixHolder;
import com.solvinix.babbonatale.adapter.PostAdapter;
import com.solvinix.babbonatale.adapter.PostHolder;
import com.solvinix.babbonatale.adapter.SongHolder;
import com.solvinix.babbonatale.adapter.StatusHolder;
import com.solvinix.babbonatale.adapter.VideoHolder;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.ui.activity.MainActivity;
import com.solvinix.babbonatale.ui.activity.PlaySongActivity;
import com.solvinix.babbonatale.ui.activity.VideoPlayActivity;
import com.solvinix.babbonatale.util.AdmobNativeHolder;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.YandexHolder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PostAdapter's rule: each row kind (post type, viewType, or an id-0 ad slot) gets its holder. */
@RunWith(RobolectricTestRunner.class)
public class PostAdapterTest {

    @BeforeClass
    public static void backend() {
        // The condition is already true, so this call is made only for whatever waitFor does
        // before returning, once before the first test.
        TestSupport.waitFor(() -> true);
    }

    /** The stand-in's first post of that type, with viewType set. */
    private static PostResponse post(String type, int viewType) {
        // Returns the first post whose "type" matches, in array order. deepCopy means adding
        // viewType never changes Backend.data() itself, which other tests also read. A type that
        // no post has fails the test with an AssertionError naming that type.
        for (JsonElement e : Backend.data().getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            if (post.get("type").getAsString().equals(type)) {
                post.addProperty("viewType", viewType);
                return new Gson().fromJson(post, PostResponse.class);
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void eachRowKindGetsItsHolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PostResponse> rows = new ArrayList<>();
        List<Class<?>> holders = new ArrayList<>();
        // With viewType 0, all five of these types share PostHolder.
        for (String type : new String[]{"text", "web", "html", "pdf", "image"}) {
            rows.add(post(type, 0));
            holders.add(PostHolder.class);
        }
        rows.add(post("video", 0));
        holders.add(VideoHolder.class);
        // a type none of the others name, asked right after a video row: the post layout
        JsonObject wallpaper = Backend.data().getAsJsonArray("posts").get(0).getAsJsonObject().deepCopy();
        // Only the type is replaced, on a copy of the first post, so every other field of that
        // post comes along as it is.
        wallpaper.addProperty("type", "wallpaper");
        rows.add(new Gson().fromJson(wallpaper, PostResponse.class));
        holders.add(PostHolder.class);
        rows.add(post("song", 0));
        holders.add(SongHolder.class);
        // With viewType 1, text, video and song posts all get MixHolder.
        for (String type : new String[]{"text", "video", "song"}) {
            rows.add(post(type, 1));
            holders.add(MixHolder.class);
        }
        // An image keeps PostHolder even with viewType 1, unlike the three types above.
        rows.add(post("image", 1));
        holders.add(PostHolder.class);
        rows.add(post("song", 2));
        holders.add(StatusHolder.class);
        // These PostResponse objects carry nothing but a viewType: 4 must give the AdMob native
        // holder and 9 the Yandex one, and binding them must not need any post fields.
        rows.add(new PostResponse().setViewType(4));
        holders.add(AdmobNativeHolder.class);
        rows.add(new PostResponse().setViewType(9));
        holders.add(YandexHolder.class);

        PostAdapter adapter = new PostAdapter(activity, rows, "");
        // rv is only the parent passed to createViewHolder. It has no adapter, so nothing is laid
        // out or recycled during the loop.
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < rows.size(); i++) {
            // Each row gets a fresh holder, so a wrong holder in one row can't carry over to the
            // next, and the message names the row index that failed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            assertEquals("row " + i, holders.get(i), holder.getClass());
        }
    }

    @Test
    public void aRowReboundFromAnImageToAnotherPostShowsItsTitleAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostAdapter adapter = new PostAdapter(activity, Arrays.asList(post("image", 0), post("text", 0), post("text", 1)), "");
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // The holders are made from the types of rows 1 and 2 and then bound at row 0, the image.
        // The PostHolder thus shows an image in a text row's layout, with its title hidden.
        PostHolder row = (PostHolder) adapter.createViewHolder(rv, adapter.getItemViewType(1));
        MixHolder mix = (MixHolder) adapter.createViewHolder(rv, adapter.getItemViewType(2));
        adapter.bindViewHolder(row, 0);
        // mix gets the image through its own bindData(0), not bindViewHolder, and its title ends
        // up GONE as well.
        mix.bindData(0);
        assertEquals("image rows have no title", View.GONE, row.itemView.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, mix.itemView.findViewById(R.id.title).getVisibility());
        // Binding the same holders again at the text rows must switch both titles back to VISIBLE.
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(mix, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.title).getVisibility());
        assertEquals(View.VISIBLE, mix.itemView.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void videoRowsOfTwoListsEachShowTheirOwnList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostAdapter home = new PostAdapter(activity, Arrays.asList(Screens.post(5)), "");
        PostAdapter search = new PostAdapter(activity, Arrays.asList(Screens.post(12)), "main");
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // viewType 1 is passed directly, not read from getItemViewType.
        RecyclerView.ViewHolder row = home.createViewHolder(rv, 1);
        // A holder of the search adapter is bound before home binds row, yet row must still show
        // the title of home's post 5.
        search.bindViewHolder(search.createViewHolder(rv, 1), 0);
        home.bindViewHolder(row, 0);
        assertEquals(Screens.post(5).getTitle(), ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void rowsTappedWhileTheListChangesOpenTheTappedPostOrNothing() {
        PostRows.saveConfig();
        // Both flags are switched on before the taps below, each of which expects an activity to
        // start.
        MixHolder.isClickEnable = true;
        SongHolder.isClickEnable = true;
        // a mixed row tapped after a new page came, before the list is laid out again: it has no position
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostAdapter mixed = new PostAdapter(activity, new ArrayList<>(Arrays.asList(post("text", 1), post("video", 1))), "");
        RecyclerView rv = PostRows.laidOut(activity, mixed);
        View row = rv.getChildAt(1);
        // notifyDataSetChanged with no layout pass afterwards leaves the tapped holder without an
        // adapter position, so the tap must start nothing.
        mixed.notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once the list has been laid out again, position 1 has a holder, and its tap must open
        // VideoPlayActivity for the video row.
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a song tapped while an interstitial shows; the next page comes before the ad is closed
        FullScreenContentCallback[] ad = new FullScreenContentCallback[1];
        // This interstitial shows nothing; it only keeps the content callback it is given.
        AdsManager.admobInterstial = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                ad[0] = callback;
            }

            @Override
            public void show(Activity shownOn) {
            }
        };
        MainActivity.canShowAds = true;
        // The test reads ad[0] after the tap, so with ads allowed and INT_COUNT at 2, the tap on
        // the second song must go through the interstitial.
        Constant.INT_COUNT = 2;
        try {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<PostResponse> songs = new ArrayList<>(Arrays.asList(Screens.post(7), Screens.post(14)));
            PostAdapter adapter = new PostAdapter(activity, songs, "");
            PostRows.laidOut(activity, adapter).getChildAt(1).performClick();
            // A third song is added and notified before the ad is closed, so the list changes
            // between the tap and the open.
            songs.add(Screens.post(21));
            adapter.notifyDataSetChanged();
            // The pending open runs on dismissal. It must carry post 14's title and posi 1, the
            // row that was tapped, whatever the list holds by then.
            ad[0].onAdDismissedFullScreenContent();
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlaySongActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(Screens.post(14).getTitle(), open.getStringExtra("title"));
            assertEquals(1, open.getIntExtra("posi", -1));
        } finally {
            // Put back even when an assertion fails, so later tests don't find an interstitial set
            // or ads allowed.
            AdsManager.admobInterstial = null;
            MainActivity.canShowAds = false;
        }
    }
}
