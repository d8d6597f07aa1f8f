/*
 * Robolectric tests for the wallpaper detail pager, its Save and Share buttons, and the two
 * helpers that set a wallpaper. Most tests start from openSecondWallpaper, which saves config,
 * opens the list for category "4", touches row 1, checks that exactly one WallpaperDetailActivity
 * start was recorded with "posi" 1, and builds that activity. The pager test follows Constant.list
 * as it grows from one backend page of 10 to all 12 items once the last page is shown. Save and
 * Share each open Dexter's permission screen, which the tests answer with a refusal or a
 * rationale, and the saved bytes are captured by an output stream registered on the content
 * resolver under the insert URI. The last two tests call SetWall and WallpaperHelper directly and
 * read back what ShadowWallpaperManager holds.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.karumi.dexter.DexterActivity;
import com.solvinix.babbonatale.ui.activity.SetWall;
import com.solvinix.babbonatale.ui.activity.WallpaperActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperDetailActivity;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.WallpaperHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/** A wallpaper opens in a pager over the category's list, which grows at its end; Save and Share. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {

    static {
        // Loads TestSupport so the backend is running; the supplier is already true, so the call
        // returns at once.
        TestSupport.waitFor(() -> true);
    }

    @Before
    public void forgetFileProviderRoots() {
        // Runs before each test, since every test builds fresh activities.
        Screens.forgetFileProviderRoots();
    }

    @Test
    public void pagesThroughCategoryAndLoadsItsNextPage() {
        // "Christmas Wallpapers": 12 images in two subcategories; page 0 holds posts 4, 11, ..., 67.
        WallpaperDetailActivity activity = openSecondWallpaper();
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        // The backend pages by 10, so the pager starts with page 0 only: 10 of the category's 12
        // images.
        assertEquals(10, pager.getAdapter().getItemCount());
        // The pager opens at the tapped row, index 1, which is post 11.
        assertEquals(1, pager.getCurrentItem());
        // ViewPager2 keeps its pages in an inner RecyclerView as child 0, which gives access to
        // view holders by position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertTrue(TestSupport.waitFor(() -> Screens.loaded(
                pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image))));

        // Swiping to the last wallpaper asks for the category's next page: posts 74 and 81.
        pager.setCurrentItem(9, false);
        // Page 1 holds the remaining 2 images, so 10 + 2 = 12 once the load ends.
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter().getItemCount() == 12));
        // Constant.list is the shared static list the pager shows; index 11 is the last of the 12,
        // post 81.
        assertEquals(Screens.post(81).getThumb(), Constant.list.get(11).getThumb());
        pager.setCurrentItem(11, false);
        assertTrue(TestSupport.waitFor(() -> Screens.loaded(
                pages.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.image))));
    }

    @Test
    public void savesAndSharesTheWallpaperOnScreen() throws Exception {
        WallpaperDetailActivity activity = openSecondWallpaper();
        // The thumb name of post 11, the wallpaper on screen, is what the success toast and the
        // shared URI must contain.
        String name = Screens.post(11).getThumb();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stand-in resolver numbers inserts from 1.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.btn_save).performClick();
        // Even after the refusal, the test expects the save to complete.
        Screens.refuseInDexter(activity);
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.msg_success_saved))));
        assertTrue(ShadowToast.showedToast("Saved " + name));
        // The backend serves every name in its wallpaper folder from
        // stubs/backend/media/wallpaper.png, so the saved bytes must equal that file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/media/wallpaper.png")), saved.toByteArray());

        activity.findViewById(R.id.btn_share).performClick();
        Screens.refuseInDexter(activity);
        // Share starts its chooser only after the image is ready, so the test waits; peek leaves
        // the intent for the get that follows.
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The streamed URI must end with the wallpaper's file name.
        assertTrue(image.toString(), image.toString().endsWith(name));
    }

    @Test
    public void saveGoesOnAfterThePermissionRationale() {
        WallpaperDetailActivity activity = openSecondWallpaper();
        // With a rationale due, Dexter takes its rationale path instead of asking straight away.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.btn_save).performClick();
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        // Dexter runs its request inside its own activity, so it must be built for the request to
        // finish.
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        // The request ends as after a refusal, so the save goes on and a later tap can ask again.
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.msg_success_saved))));
        assertTrue(ShadowToast.showedToast("Permission not Granted"));
    }

    @Test
    public void setWallAppliesItsBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sameAs compares size, config and pixels, so a 4x4 bitmap is enough to tell whether it
        // was applied.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new SetWall(activity, bitmap).execute();
        // SetWall runs asynchronously, so the looper is idled until the system wallpaper matches.
        assertTrue(TestSupport.waitFor(() -> bitmap.sameAs(
                shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))));
    }

    /** Applying a wallpaper from a two-frame GIF file (1x1 pixel). */
    @Test
    public void appliesAnAnimatedGifAsWallpaper() throws Exception {
        WallpaperDetailActivity activity = openSecondWallpaper();
        File gif = new File(activity.getCacheDir(), "two-frames.gif");
        // The bytes are written as given to a cache file because setWallpaper takes a file path.
        Files.write(gif.toPath(), Base64.getDecoder().decode("R0lGODlhAQABAIAAAP8AAAD/ACH/C05FVFNDQVBFMi4wAwEAAAAh"
                + "+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICTAEAOw=="));
        new WallpaperHelper(activity).setWallpaper(activity.findViewById(R.id.btn_save), new ProgressDialog(activity), gif.getPath());
        assertTrue(TestSupport.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.msg_success_applied))));
        // A width of 1 matches the GIF's single-pixel frames.
        assertEquals(1, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    /** The category screen of "Christmas Wallpapers" (opened from home), and a tap on its second wallpaper. */
    private static WallpaperDetailActivity openSecondWallpaper() {
        // The category list is opened through an explicit intent, as when it is opened from home,
        // and is expected to show 10 rows.
        Screens.saveConfig();
        WallpaperActivity list = Screens.openList(WallpaperActivity.class, "4", 10,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class));
        // One touch on row 1, the second wallpaper, which should record exactly one started
        // activity.
        Screens.touchRow(list.findViewById(R.id.rv), 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), open.getComponent().getClassName());
        // "posi" is an index into the category list, so the pager can show the whole list rather
        // than a single wallpaper.
        assertEquals("the list's own position, not a one-wallpaper screen", 1, open.getIntExtra("posi", -1));
        // A second recorded start would mean one touch opened two screens.
        assertNull("one tap opens one screen", shadowOf(list).getNextStartedActivity());
        return Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
    }
}
