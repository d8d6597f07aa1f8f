/*
 * Opens PostViewActivity with the extras PostHolder gives a text post. The first test checks the
 * title view, the action bar title, the HTML in the WebView and the downloaded thumbnail, then
 * taps Share. It expects a chooser wrapping ACTION_SEND with a PNG Uri from the app's FileProvider
 * and the post's title and text without HTML tags. The second test turns postShare off in
 * Backend.data()'s config before saving it and expects no Share action. FileProvider's cached
 * roots are cleared before each test, and postShare is set back to true after each test, because
 * the config object is shared.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvinix.babbonatale.backend.Backend;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.ui.activity.PostViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A text post shows its title, image and HTML; Share sends the downloaded image with the text. */
@RunWith(RobolectricTestRunner.class)
public class PostViewTest {

    static {
        // The condition is already true, so the call is made only for what waitFor does before
        // returning, when the class loads.
        TestSupport.waitFor(() -> true);
    }

    @Before
    public void forgetFileProviderRoots() {
        Screens.forgetFileProviderRoots();
    }

    @After
    public void restoreConfig() {
        // The second test changes postShare on the shared config, so it is set back here for
        // whichever test runs next.
        Backend.data().getAsJsonObject("config").addProperty("postShare", true);
    }

    @Test
    public void showsPostAndSharesImageWithText() {
        // Must come before the activity is built, which reads the saved config from Pref.
        Screens.saveConfig();
        PostResponse post = Screens.post(1);
        PostViewActivity activity = Robolectric.buildActivity(PostViewActivity.class, intent(post)).setup().get();

        assertEquals(post.getTitle(), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(post.getTitle(), activity.getSupportActionBar().getTitle());
        WebView web = activity.findViewById(R.id.webvew);
        // The shadow records the last loadDataWithBaseURL call, and the post's description must be
        // somewhere in that HTML.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(post.getDescription()));
        // The thumbnail arrives asynchronously, so the test waits until the drawable is no longer
        // the placeholder.
        assertTrue("image loaded", TestSupport.waitFor(() -> Screens.loaded(activity.findViewById(R.id.thumb))));

        View share = shareButton(activity);
        assertNotNull("Share is offered when postShare is on", share);
        share.performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the title and contains the body's words, but none of its <p>
        // markup.
        assertTrue(text, text.startsWith(post.getTitle()) && text.contains("A Christmas story") && !text.contains("<p>"));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solvinix.babbonatale.provider", image.getAuthority());
    }

    @Test
    public void shareIsHiddenWhenConfigSaysSo() {
        // Changed on the shared config before saveConfig copies it into Pref; the @After method
        // sets it back.
        Backend.data().getAsJsonObject("config").addProperty("postShare", false);
        Screens.saveConfig();
        PostViewActivity activity = Robolectric.buildActivity(PostViewActivity.class, intent(Screens.post(1))).setup().get();
        assertNull(shareButton(activity));
    }

    /** The Share action of the toolbar once the options menu is laid out, or null when it is hidden. */
    private static View shareButton(PostViewActivity activity) {
        TestSupport.waitFor(() -> true);
        // Menu actions are looked up as views inside the toolbar, so a hidden Share gives null
        // here.
        return activity.findViewById(R.id.toolbar).findViewById(R.id.share);
    }

    /** The extras PostHolder gives a text post. */
    private static Intent intent(PostResponse p) {
        // The same keys PostHolder puts for a text post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostViewActivity.class);
        intent.putExtra("title", p.getTitle());
        intent.putExtra("time", p.getCreatedAt());
        intent.putExtra("thumb", p.getThumb());
        intent.putExtra("desc", p.getDescription());
        intent.putExtra("url", p.getUrl());
        intent.putExtra("id", p.getId());
        intent.putExtra("scat", p.getScat());
        intent.putExtra("cat", p.getCat());
        return intent;
    }
}
