package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.ui.activity.BrowseActivity;
import com.solvinix.babbonatale.ui.activity.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web post opens its page in the app's WebView, an html post its HTML; back walks the history first. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    static {
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void webPostLoadsItsUrlAndBackStepsThroughHistory() {
        // Subcategory "Holiday Guides": web posts 44, 51, 58, 65, 72 (extra "0") and 79 (extra "1").
        PostActivity list = Screens.openList(PostActivity.class, "11", 6);
        Intent open = Screens.tapRow(list, 0, R.id.postLayout);
        assertEquals(BrowseActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("web", open.getStringExtra("type"));
        PostResponse post = Screens.post(44);

        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, open).setup().get();
        assertEquals(post.getTitle(), activity.getSupportActionBar().getTitle());
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(post.getUrl(), shadowOf(web).getLastLoadedUrl());

        // A link followed inside the page leaves history to step back through.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Any other extra hands the link to an outside app.
        Intent outside = Screens.tapRow(list, 5, R.id.postLayout);
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Screens.post(79).getUrl(), outside.getDataString());
    }

    @Test
    public void htmlPostShowsItsHtml() {
        // Subcategory "Kitchen": html posts 3, 10, ...
        Intent open = Screens.tapRow(Screens.openList(PostActivity.class, "12", 6), 0, R.id.postLayout);
        assertEquals("html", open.getStringExtra("type"));
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(Screens.post(3).getDescription()));
    }
}
