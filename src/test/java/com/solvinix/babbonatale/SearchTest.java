/*
 * Tests SearchActivity by typing a query into its SearchView and reading the results. Each test
 * starts with the config saved to Pref and a new activity. The results are checked against titles
 * computed from Backend.data() by PostRows.titles: one tab per post type, pages loaded at the
 * bottom of the scroll view, the loading state after a failed request, a refresh while a page is
 * on its way, the no-result view with back handling, and the wallpaper viewer opened from the
 * results. Lists are read by creating and binding every row through the adapter, so rows off
 * screen count too. Native ad rows are either removed or expected after every fourth post.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.ui.activity.SearchActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperDetailActivity;
import com.solvinix.babbonatale.ui.fragment.HtmlFragment;
import com.solvinix.babbonatale.ui.fragment.PdfFragment;
import com.solvinix.babbonatale.ui.fragment.PostFragment;
import com.solvinix.babbonatale.ui.fragment.SongFragment;
import com.solvinix.babbonatale.ui.fragment.VideoFragment;
import com.solvinix.babbonatale.ui.fragment.WallpaperFragment;
import com.solvinix.babbonatale.ui.fragment.WebFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The search screen the home search card opens, its tabs and their fragments. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;

    @BeforeClass
    public static void backend() {
        TestSupport.waitFor(() -> true);
    }

    @Before
    public void open() {
        // Saved before the activity is built, because the fragments' ad spacing and other settings
        // come from Pref.
        PostRows.saveConfig();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the query and presses search, as on the keyboard. */
    private void submit(String query) {
        ((SearchView) search.findViewById(R.id.search)).setQuery(query, true);
        // Idling the main looper runs what submitting the query posted, such as adding the tabs
        // and fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(Class<? extends Fragment> type) {
        // Returns the first added fragment of that class, failing the test if there is none.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    private static List<String> expected(String type, String query, int lastPage) {
        // Keeps posts of that type whose lowercased title contains query, ordered by ascending id,
        // for pages 0 to lastPage. Only the title is lowercased, so query must already be in lower
        // case.
        return PostRows.titles(p -> p.get("type").getAsString().equals(type)
                && p.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query), false, lastPage);
    }

    @Test
    public void queryShowsOneTabPerTypeEachListingItsResults() {
        submit("Christmas");
        TabLayout tabs = search.findViewById(R.id.tablayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        List<Class<? extends Fragment>> fragments = Arrays.asList(PostFragment.class, HtmlFragment.class, WebFragment.class,
                PdfFragment.class, VideoFragment.class, SongFragment.class, WallpaperFragment.class);
        // Types in tab order, paired by index with the fragments above; the image tab is listed by
        // WallpaperFragment.
        List<String> types = Arrays.asList("text", "html", "web", "pdf", "video", "song", "image");
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            // Selecting a tab must move the ViewPager to the same index.
            assertEquals(i, ((ViewPager) search.findViewById(R.id.viewpager)).getCurrentItem());
            RecyclerView rv = shown(fragments.get(i)).getView().findViewById(R.id.rv);
            // Results load asynchronously, so the test waits for the first row before reading.
            TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
            List<String> rows = PostRows.rows(rv);
            // Ad rows are dropped, so only the posts are compared with the expected titles.
            rows.removeIf(PostRows.AD::equals);
            assertEquals(types.get(i), expected(types.get(i), "christmas", 0), rows);
        }
    }

    @Test
    public void longResultGetsItsNextPageAtTheBottomWithNoPageSkippedOrRepeated() {
        submit("e");
        Fragment text = shown(PostFragment.class);
        RecyclerView rv = text.getView().findViewById(R.id.rv);
        // An ad follows every fourth post: ten titles, for example, give rows t1..t4, AD, t5..t8,
        // AD, t9, t10.
        List<String> first = PostRows.withAds(expected("text", "e", 0), 4);
        TestSupport.waitFor(() -> PostRows.rows(rv).equals(first));
        assertEquals(first, PostRows.rows(rv));

        NestedScrollView scrollView = text.getView().findViewById(R.id.scrollView);
        // Reaching the bottom asks for page 1.
        PostRows.scrollToBottom(scrollView);
        // the user moves off the bottom and back while page 1 is on its way: no second request
        int bottom = scrollView.getScrollY();
        scrollView.scrollTo(0, bottom - 10);
        scrollView.scrollTo(0, bottom);
        // Each bottom hit that asked for a page showed one toast, so 1 means moving away and back
        // did not ask again.
        assertEquals("bottom hits that asked for a page", 1, ShadowToast.shownToastCount());
        List<String> both = PostRows.withAds(expected("text", "e", 1), 4);
        // Page 1 must add posts, or the check after the scroll would pass without any paging.
        assertTrue(both.size() > first.size());
        TestSupport.waitFor(() -> PostRows.rows(rv).equals(both));
        assertEquals(both, PostRows.rows(rv));
    }

    @Test
    public void failedSearchEndsItsLoadingStateAndARefreshWhileAPageIsOnItsWayShowsTheFirstPageOnce() {
        // Put back in finally even if an assertion fails, or every later test would find the
        // backend down.
        Backend.down = true;
        View view;
        try {
            submit("e");
            view = shown(PostFragment.class).getView();
            View shimmer = view.findViewById(R.id.shimmerlayout);
            SwipeRefreshLayout swipe = view.findViewById(R.id.swipeRefreshLayout);
            // Both the shimmer and the refresh spinner must end after the failure, not just one of
            // them.
            assertTrue(TestSupport.waitFor(() -> shimmer.getVisibility() == View.GONE && !swipe.isRefreshing()));
            assertEquals(search.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        } finally {
            Backend.down = false;
        }
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipeRefreshLayout);
        RecyclerView rv = view.findViewById(R.id.rv);
        List<String> first = expected("text", "e", 0);
        // A refresh after the failure must load page 0 again.
        PostRows.refresh(swipe);
        assertTrue(TestSupport.waitFor(() -> posts(rv).equals(first)));

        // the user pulls to refresh while page 1 is on its way: its reply is dropped
        PostRows.scrollToBottom(view.findViewById(R.id.scrollView));
        PostRows.refresh(swipe);
        TestSupport.waitFor(() -> posts(rv).equals(first));
        // Gives a late page-1 reply 300 ms to arrive and be wrongly added before the final check.
        long settle = System.currentTimeMillis() + 300;
        TestSupport.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(first, posts(rv));
        // The load-more footer must be hidden once the dropped page never shows.
        assertEquals(View.GONE, view.findViewById(R.id.layout_load_more).getVisibility());
    }

    private static List<String> posts(RecyclerView rv) {
        List<String> rows = PostRows.rows(rv);
        rows.removeIf(PostRows.AD::equals);
        return rows;
    }

    @Test
    public void queryWithNoMatchShowsNoResultAndBackLeavesAfterTheFragmentDeclines() {
        // The query matches no title, so the text tab must show its no-result layout.
        submit("no such words");
        View noResult = shown(PostFragment.class).getView().findViewById(R.id.layout_no_result);
        assertTrue(TestSupport.waitFor(() -> noResult.getVisibility() == View.VISIBLE));
        // PostFragment, the shown tab, implements IOnBackPressed and declines: the screen closes
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test
    public void wallpaperOpenedFromResultsPagesPastTheAdRowsAndSavesTheWallpaperShown() {
        // "e": page 0 holds the images 4, 11, ..., 67, with an ad row after 25 and after 53.
        submit("e");
        ((TabLayout) search.findViewById(R.id.tablayout)).getTabAt(6).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = shown(WallpaperFragment.class).getView().findViewById(R.id.rv);
        List<String> wallpapers = expected("image", "e", 0);
        assertTrue(TestSupport.waitFor(() -> PostRows.rows(rv).equals(PostRows.withAds(wallpapers, 4))));
        // A real touch event through the list's touch handling, not performClick, opens the
        // viewer.
        Screens.touchRow(rv, 0);
        // The intent the search screen started is used to build the viewer.
        WallpaperDetailActivity viewer = Robolectric.buildActivity(WallpaperDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ViewPager2 pager = viewer.findViewById(R.id.viewPager2);
        // The pager is moved through every wallpaper and then back to item 4. Item 4 is the fifth
        // wallpaper: 4, 11, 18, 25, 32, so post 32, even though the list has an ad row after 25.
        // The pager thus counts posts only.
        for (int i = 1; i < wallpapers.size(); i++) {
            pager.setCurrentItem(i, false);
        }
        pager.setCurrentItem(4, false);
        viewer.findViewById(R.id.btn_save).performClick();
        // The storage permission is refused, yet the test waits for the toast naming post 32's
        // thumb, so saving must go ahead after the refusal.
        Screens.refuseInDexter(viewer);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast("Saved " + Screens.post(32).getThumb())));
    }
}
