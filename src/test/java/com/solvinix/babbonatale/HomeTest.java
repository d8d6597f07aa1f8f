/*
 * Robolectric tests of the home screen that MainActivity shows. The open helper runs
 * SplashActivity until it asks for MainActivity, then starts MainActivity with that same intent
 * and waits until both the post feed and the category list have rows. Most tests then compare what
 * the screen shows with Backend.data(): banners, top-level categories, the Christmas countdown,
 * and feed pages with ad rows as PostRows builds them. Other checks cover the sort menu, where
 * each tap leads, and the offline layout. The last test drives CatAdapter and SliderAdapterExample
 * directly on a plain Activity, using deep copies so the shared backend data stays unchanged.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvinix.babbonatale.adapter.CatAdapter;
import com.solvinix.babbonatale.adapter.CategoryTwoHolder;
import com.solvinix.babbonatale.adapter.SliderAdapterExample;
import com.solvinix.babbonatale.autoimageslider.SliderViewAdapter;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.model.BannerResponse;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.ui.activity.MainActivity;
import com.solvinix.babbonatale.ui.activity.PdfActivity;
import com.solvinix.babbonatale.ui.activity.PostActivity;
import com.solvinix.babbonatale.ui.activity.SearchActivity;
import com.solvinix.babbonatale.ui.activity.SongActivity;
import com.solvinix.babbonatale.ui.activity.SplashActivity;
import com.solvinix.babbonatale.ui.activity.VideoActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen, opened the way SplashActivity opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        // The condition already holds, so this returns at once; whatever TestSupport prepares on
        // first use is done before any test starts.
        TestSupport.waitFor(() -> true);
    }

    /** Runs the splash to its end and starts the MainActivity it asks for, with the config it saved. */
    private static MainActivity open() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-slot array lets the lambda store the intent it finds, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the poll that first sees it
        // must also keep it.
        assertTrue(TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Starting MainActivity with the splash's own intent gives it the same extras a real
        // launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView feed = main.findViewById(R.id.rvpost);
        RecyclerView cats = main.findViewById(R.id.rv);
        // Both lists fill asynchronously; without this wait, the tests would assert on empty
        // RecyclerViews.
        assertTrue(TestSupport.waitFor(() -> feed.getChildCount() > 0 && cats.getChildCount() > 0));
        return main;
    }

    @Test
    public void homeShowsBannersCategoriesCountdownAndPagedFeed() {
        MainActivity main = open();
        // The slider view is a ViewGroup whose first child is the ViewPager; its adapter is set
        // later, hence the wait below.
        ViewPager slider = (ViewPager) ((ViewGroup) main.findViewById(R.id.imageSlider)).getChildAt(0);
        assertTrue(TestSupport.waitFor(() -> slider.getAdapter() != null));
        assertEquals(2, slider.getAdapter().getCount());

        List<String> catNames = new ArrayList<>();
        for (JsonElement c : Backend.data().getAsJsonArray("categories")) {
            // A parent of "0" marks a top-level category; the list keeps backend order, which is
            // the order the row texts are expected in.
            if (c.getAsJsonObject().get("parent").getAsString().equals("0")) {
                catNames.add(c.getAsJsonObject().get("catName").getAsString());
            }
        }
        // Seven top-level categories, matching the seven screens mapped in
        // categoryRowsAndSearchCardOpenTheirScreens.
        assertEquals(7, catNames.size());
        assertEquals(catNames, PostRows.shown(main.findViewById(R.id.rv)));

        LocalDate today = LocalDate.now();
        // Once Christmas has passed this year, the target moves to next year. On Christmas day the
        // difference is 0 and the label must read merry_christmas; five days before, it must read
        // "5" plus a space and the day string.
        LocalDate christmas = LocalDate.of(today.getYear(), 12, 25);
        if (today.isAfter(christmas)) {
            christmas = christmas.plusYears(1);
        }
        long days = ChronoUnit.DAYS.between(today, christmas);
        assertEquals(days == 0 ? main.getString(R.string.merry_christmas) : days + " " + main.getString(R.string.day),
                ((TextView) main.findViewById(R.id.christmasCountdown)).getText().toString());

        RecyclerView feed = main.findViewById(R.id.rvpost);
        // Page 0 in the default order (false, so not newest first), with ad rows placed as
        // PostRows.withAds does for the argument 4.
        assertEquals(PostRows.withAds(PostRows.titles(p -> true, false, 0), 4), PostRows.rows(feed));
        // Scrolling the outer scroll view to its end is what asks for the next page.
        PostRows.scrollToBottom(main.findViewById(R.id.scrollView));
        List<String> twoPages = PostRows.withAds(PostRows.titles(p -> true, false, 1), 4);
        // The result is not asserted here; the assertEquals that follows gives a readable
        // difference if both pages never arrive.
        TestSupport.waitFor(() -> PostRows.rows(feed).equals(twoPages));
        assertEquals(twoPages, PostRows.rows(feed));
    }

    @Test
    public void sortLatestReloadsTheFeedNewestFirst() {
        MainActivity main = open();
        RecyclerView feed = main.findViewById(R.id.rvpost);
        // true asks for newest-first order, which the sort menu item is expected to load.
        List<String> latest = PostRows.withAds(PostRows.titles(p -> true, true, 0), 4);
        shadowOf(main).clickMenuItem(R.id.action_sort_latest);
        TestSupport.waitFor(() -> PostRows.rows(feed).equals(latest));
        assertEquals(latest, PostRows.rows(feed));
        // Reloading the feed must leave all seven category rows in place.
        assertEquals(7, ((RecyclerView) main.findViewById(R.id.rv)).getChildCount());
    }

    @Test
    public void categoryRowsAndSearchCardOpenTheirScreens() {
        MainActivity main = open();
        RecyclerView cats = main.findViewById(R.id.rv);
        // rows in backend order: text, web, html, image, video, pdf, song
        List<Class<? extends Activity>> screens = Arrays.asList(PostActivity.class, PostActivity.class, PostActivity.class,
                WallpaperActivity.class, VideoActivity.class, PdfActivity.class, SongActivity.class);
        // Child i and categories[i] are paired, so this relies on the first seven backend
        // categories being the top-level ones, in row order.
        for (int i = 0; i < screens.size(); i++) {
            JsonObject cat = Backend.data().getAsJsonArray("categories").get(i).getAsJsonObject();
            cats.getChildAt(i).performClick();
            // Each call removes the intent it returns, so every loop pass sees only the start
            // caused by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            // The category type is the assertion message, so a failure names the type that went to
            // the wrong screen.
            assertEquals(cat.get("type").getAsString(), screens.get(i).getName(), started.getComponent().getClassName());
            assertEquals(cat.get("id").getAsString(), started.getStringExtra("id"));
            assertEquals(cat.get("catName").getAsString(), started.getStringExtra("title"));
        }
        main.findViewById(R.id.cv_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheNoInternetLayout() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before MainActivity is built, so its very first check sees no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Built without the splash intent; only the layout choice is checked here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_no_internet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cvbanner).getVisibility());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void categoryAndBannerTapsThatOpenNothingLeaveTheNextTapWorking() {
        // No splash runs in this test, so the config is saved directly before the adapters read
        // it.
        PostRows.saveConfig();
        // Both static click flags are set explicitly so the outcome does not depend on values left
        // by earlier code.
        CategoryTwoHolder.isClickEnable = true;
        SliderAdapterExample.isClickEnable = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // rows with no screen, each followed by a "text" row: "web" in the second row style (viewType 1),
        // a type no screen takes in the first
        List<CatResponse> cats = new ArrayList<>();
        // Indices 1, 0, 0, 0 give: the web category as viewType 1, text as viewType 1, text
        // retyped to wallpaper as viewType 0, and text as viewType 0. The result alternates a row
        // that opens nothing with a text row.
        for (int i : new int[]{1, 0, 0, 0}) {
            // deepCopy keeps the type change from reaching the shared Backend.data().
            JsonObject cat = Backend.data().getAsJsonArray("categories").get(i).getAsJsonObject().deepCopy();
            cat.addProperty("type", cats.size() == 2 ? "wallpaper" : cat.get("type").getAsString());
            cats.add(new Gson().fromJson(cat, CatResponse.class).setViewType(cats.size() < 2 ? 1 : 0));
        }
        CatAdapter adapter = new CatAdapter(activity, cats);
        RecyclerView rv = PostRows.laidOut(activity, adapter);
        for (int i = 0; i < cats.size(); i++) {
            rv.getChildAt(i).performClick();
            // Only the odd rows are text rows. Each one must still open PostActivity right after
            // the tap before it opened nothing.
            if (i % 2 == 1) {
                assertEquals(PostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // tapped after the list changed, before it is laid out again: no position, nothing opens
        View row = rv.getChildAt(1);
        // After notifyDataSetChanged, old rows have no adapter position until the next layout, so
        // tapping the kept view must be ignored.
        adapter.notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Once layout has run again, position 1 has a holder, and tapping it opens PostActivity as
        // before.
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // banners: an onclick that is neither "link" nor "cat", a link, a "cat" of a type with no screen, a link
        List<BannerResponse> banners = new ArrayList<>();
        // The banner JSON uses single quotes, which Gson's lenient reading of strings accepts.
        for (String banner : new String[]{"{'onclick':'none'}", "{'onclick':'link','link':'https://www.example.com/a'}",
                "{'onclick':'cat','type':'wallpaper','cat':'4'}", "{'onclick':'link','link':'https://www.example.com/b'}"}) {
            banners.add(new Gson().fromJson(banner, BannerResponse.class));
        }
        SliderViewAdapter slider = new SliderAdapterExample(activity, banners);
        for (int i = 0; i < banners.size(); i++) {
            // The RecyclerView serves only as a parent for inflating each banner page.
            SliderViewAdapter.ViewHolder page = slider.onCreateViewHolder(rv);
            slider.onBindViewHolder(page, i);
            page.itemView.performClick();
            // Odd banners are links; the started intent's data must be that link, even right after
            // a banner tap that opened nothing.
            if (i % 2 == 1) {
                assertEquals(banners.get(i).getLink(), shadowOf(activity).getNextStartedActivity().getDataString());
            }
        }
    }
}
