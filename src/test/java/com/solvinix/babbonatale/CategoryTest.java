/*
 * Opens each of the five category screens with the extras a category row would pass, and compares
 * what their lists show with titles that PostRows derives from the same backend data. The tests
 * cover the first listing, paging at the bottom, sorting by latest, and a sort made while a page
 * is still loading. They also cover an offline start followed by a failed and then a working
 * refresh, and a tap on a subcategory. The ad config is saved again before each test, so native
 * rows land where the expected lists put them.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.ui.activity.PdfActivity;
import com.solvinix.babbonatale.ui.activity.PostActivity;
import com.solvinix.babbonatale.ui.activity.SongActivity;
import com.solvinix.babbonatale.ui.activity.VideoActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The five category screens, opened with the extras a category row gives ("id", "title"). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class: its condition is already true, so this only calls into
        // TestSupport before the first screen opens.
        TestSupport.waitFor(() -> true);
    }

    @Before
    public void config() {
        PostRows.saveConfig();
    }

    /**
     * catId is 1-based: "4" reads element 3 of the categories array. The intent carries that
     * category's own id and catName as id and title.
     */
    private static <T extends Activity> T open(Class<T> screen, String catId) {
        JsonObject cat = Backend.data().getAsJsonArray("categories").get(Integer.parseInt(catId) - 1).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("id", cat.get("id").getAsString()).putExtra("title", cat.get("catName").getAsString());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Names of the categories whose parent field equals the given id, in backend order; this is
     * what the subcategory strip should show.
     */
    private static List<String> subcategories(String parent) {
        List<String> out = new ArrayList<>();
        for (JsonElement c : Backend.data().getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                out.add(c.getAsJsonObject().get("catName").getAsString());
            }
        }
        return out;
    }

    @Test
    public void eachScreenListsItsCategoryPostsAndSubcategories() {
        List<Class<? extends Activity>> screens = Arrays.asList(PostActivity.class, WallpaperActivity.class,
                VideoActivity.class, PdfActivity.class, SongActivity.class);
        // Paired by index with the screens above, so PostActivity gets category 1 and SongActivity
        // category 7.
        List<String> catIds = Arrays.asList("1", "4", "5", "6", "7");
        for (int i = 0; i < screens.size(); i++) {
            String id = catIds.get(i);
            Activity screen = open(screens.get(i), id);
            RecyclerView posts = screen.findViewById(R.id.rv);
            RecyclerView subcats = screen.findViewById(R.id.rvCat);
            // The wait's result is not asserted; a list that never fills shows up in the
            // comparisons below instead.
            TestSupport.waitFor(() -> posts.getAdapter().getItemCount() > 0 && subcats.getChildCount() > 0);
            List<String> rows = PostRows.rows(posts);
            // Native ad rows are dropped so only post titles are compared.
            rows.removeIf(PostRows.AD::equals);
            String name = screens.get(i).getSimpleName();
            assertEquals(name, PostRows.titles(p -> p.get("cat").getAsString().equals(id), false, 0), rows);
            assertEquals(name, subcategories(id), PostRows.shown(subcats));
        }
    }

    @Test
    public void postScreenPagesAtTheBottomSortsAndAddsNativeRows() {
        PostActivity screen = open(PostActivity.class, "1");
        RecyclerView posts = screen.findViewById(R.id.rv);
        // native_count is 4 in the stand-in's config, nativeType admob
        List<String> first = PostRows.withAds(PostRows.titles(p -> p.get("cat").getAsString().equals("1"), false, 0), 4);
        TestSupport.waitFor(() -> PostRows.rows(posts).equals(first));
        assertEquals(first, PostRows.rows(posts));

        // Scrolling the outer view to the bottom makes the screen fetch the next page; the
        // expected rows now come from PostRows.titles with page 1.
        PostRows.scrollToBottom(screen.findViewById(R.id.scrollView));
        List<String> both = PostRows.withAds(PostRows.titles(p -> p.get("cat").getAsString().equals("1"), false, 1), 4);
        TestSupport.waitFor(() -> PostRows.rows(posts).equals(both));
        assertEquals(both, PostRows.rows(posts));

        // Choosing latest starts again from page 0 in the new order, so the paged rows above are
        // replaced, not added to.
        shadowOf(screen).clickMenuItem(R.id.action_sort_latest);
        List<String> latest = PostRows.withAds(PostRows.titles(p -> p.get("cat").getAsString().equals("1"), true, 0), 4);
        TestSupport.waitFor(() -> PostRows.rows(posts).equals(latest));
        assertEquals(latest, PostRows.rows(posts));
    }

    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(PostActivity.class,
            WallpaperActivity.class, VideoActivity.class, PdfActivity.class, SongActivity.class);
    private static final List<String> CAT_IDS = Arrays.asList("1", "4", "5", "6", "7");

    private static List<String> posts(RecyclerView rv) {
        List<String> rows = PostRows.rows(rv);
        rows.removeIf(PostRows.AD::equals);
        return rows;
    }

    @Test
    public void sortWhileAPageIsOnItsWayShowsOnlyTheNewOrder() {
        for (int i = 0; i < SCREENS.size(); i++) {
            String id = CAT_IDS.get(i);
            Activity screen = open(SCREENS.get(i), id);
            RecyclerView rv = screen.findViewById(R.id.rv);
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
            // page 1 is on its way when the user picks the other order
            PostRows.scrollToBottom(screen.findViewById(R.id.scrollView));
            shadowOf(screen).clickMenuItem(R.id.action_sort_latest);
            List<String> latest = PostRows.titles(p -> p.get("cat").getAsString().equals(id), true, 0);
            TestSupport.waitFor(() -> posts(rv).equals(latest));
            // After the new order shows, 300 ms more are waited out. A late page 1 reply, if the
            // screen still took it, would then have been appended before the check.
            long settle = System.currentTimeMillis() + 300;
            TestSupport.waitFor(() -> System.currentTimeMillis() > settle);
            assertEquals(SCREENS.get(i).getSimpleName(), latest, posts(rv));
            // The load-more footer must also be hidden, so the dropped page left no spinner
            // behind.
            assertEquals(View.GONE, screen.findViewById(R.id.layout_load_more).getVisibility());
        }
    }

    @Test
    public void offlineStartAndFailedRefreshEndTheirLoadingStateAndTheNextRefreshLoads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after each offline start.
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (int i = 0; i < SCREENS.size(); i++) {
            String name = SCREENS.get(i).getSimpleName();
            // With no active network, the screen shows its no-internet layout at start instead of
            // loading.
            shadowOf(cm).setActiveNetworkInfo(null);
            Activity screen = open(SCREENS.get(i), CAT_IDS.get(i));
            View noInternet = screen.findViewById(R.id.layout_no_internet);
            assertEquals(name, View.VISIBLE, noInternet.getVisibility());
            shadowOf(cm).setActiveNetworkInfo(network);

            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeRefreshLayout);
            View shimmer = screen.findViewById(R.id.shimmerlayout);
            // Backend.down makes the next refresh fail. The finally resets it, so a failed
            // assertion cannot leave later screens and tests with a dead backend.
            Backend.down = true;
            try {
                PostRows.refresh(swipe);
                // A failure must end both the shimmer and the swipe spinner, and show the
                // something-went-wrong toast.
                assertTrue(name, TestSupport.waitFor(() -> shimmer.getVisibility() == View.GONE && !swipe.isRefreshing()));
                assertEquals(name, screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
            } finally {
                Backend.down = false;
            }

            // With the backend up again, the same screen loads posts and subcategories, and the
            // no-internet layout goes away.
            PostRows.refresh(swipe);
            RecyclerView rv = screen.findViewById(R.id.rv);
            RecyclerView subcats = screen.findViewById(R.id.rvCat);
            assertTrue(name, TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0 && subcats.getChildCount() > 0));
            assertEquals(name, View.GONE, noInternet.getVisibility());
        }
    }

    @Test
    public void subcategoryTapOpensTheSameScreenAsChild() {
        PostActivity screen = open(PostActivity.class, "1");
        RecyclerView subcats = screen.findViewById(R.id.rvCat);
        // Category 1 has two subcategories; the first row is tapped.
        assertTrue(TestSupport.waitFor(() -> subcats.getChildCount() == 2));
        View row = subcats.getChildAt(0);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the row's centre make a tap rather than a long press.
        // They go through the list's own touch handling instead of performClick.
        subcats.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        subcats.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent child = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), child.getComponent().getClassName());
        // The first subcategory of category 1 has id 8, and the child screen is told so with type
        // child.
        assertEquals("8", child.getStringExtra("id"));
        assertEquals(subcategories("1").get(0), child.getStringExtra("title"));
        assertEquals("child", child.getStringExtra("type"));

        RecyclerView posts = Robolectric.buildActivity(PostActivity.class, child).setup().get().findViewById(R.id.rv);
        // The child screen lists the posts whose scat is 8, with a native row after every 4th.
        List<String> expected = PostRows.withAds(PostRows.titles(p -> p.get("scat").getAsString().equals("8"), false, 0), 4);
        TestSupport.waitFor(() -> PostRows.rows(posts).equals(expected));
        assertEquals(expected, PostRows.rows(posts));
    }
}
