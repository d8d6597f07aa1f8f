/*
 * Tests the PDF flow from a subcategory list through PdfViewActivity. Tapping the first row must
 * open the viewer and leave Constant.list holding the list's seven rows. The viewer's prev and
 * next buttons walk that list, skipping the ad row, and page buttons move within the loaded
 * PDFView. The download button is checked through Robolectric's content resolver: the inserted
 * MediaStore values and the bytes written must match the backend's stub PDF.
 */
package com.solvinix.babbonatale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.solvinix.babbonatale.pdfviewer.PDFView;
import com.solvinix.babbonatale.ui.activity.PdfActivity;
import com.solvinix.babbonatale.ui.activity.PdfViewActivity;
import com.solvinix.babbonatale.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A PDF post downloads its file and shows its pages; prev / next open the list's neighbours; download saves it. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {

    static {
        // The condition holds at once; only TestSupport's first-use setup happens here.
        TestSupport.waitFor(() -> true);
    }

    @Test
    public void showsPagesStepsThroughListAndSaves() throws Exception {
        // The config is saved directly because no splash runs before the list.
        Screens.saveConfig();
        // Subcategory "Activity Sheets": pdf posts 6, 13, 20, 27, a native ad row, 34, 41.
        PdfActivity list = Screens.openList(PdfActivity.class, "18", 7);
        Intent open = Screens.tapRow(list, 0, R.id.postLayout);
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());
        // The viewer reads its neighbours from this static list, so it must hold all seven rows,
        // ad row included.
        assertEquals(7, Constant.list.size());

        PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, open).setup().get();
        PDFView pdf = activity.findViewById(R.id.pdfView);
        // Pages load asynchronously; the stub PDF has three of them.
        assertTrue(TestSupport.waitFor(() -> pdf.getPageCount() == 3));
        assertEquals(Screens.post(6).getTitle(), activity.getSupportActionBar().getTitle());
        assertEquals(0, pdf.getCurrentPage());

        // Three next-page taps from page 0 would reach page 3, but page 2 is the last, so the
        // viewer stays there.
        activity.findViewById(R.id.nextPage).performClick();
        activity.findViewById(R.id.nextPage).performClick();
        activity.findViewById(R.id.nextPage).performClick();
        assertEquals("stops at the last page", 2, pdf.getCurrentPage());
        activity.findViewById(R.id.prevPage).performClick();
        assertEquals(1, pdf.getCurrentPage());

        // Prev on the first entry of the list only shows a toast and keeps the current PDF.
        activity.findViewById(R.id.prev).performClick();
        assertEquals(activity.getString(R.string.on_first_pdf), ShadowToast.getTextOfLatestToast());

        // Next steps over the ad row to the following PDF, which opens at its first page.
        int[] expected = {13, 20, 27, 34, 41};
        for (int id : expected) {
            activity.findViewById(R.id.next).performClick();
            assertEquals(Screens.post(id).getTitle(), activity.getSupportActionBar().getTitle());
            // Each new PDF shows a loading dialog; waiting for it to close means the new file is
            // loaded before its pages are checked.
            assertTrue(TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            assertEquals(3, pdf.getPageCount());
            assertEquals(0, pdf.getCurrentPage());
        }
        // Past the last PDF, a toast shows and the title stays on post 41.
        activity.findViewById(R.id.next).performClick();
        assertEquals(activity.getString(R.string.on_end_pdf), ShadowToast.getTextOfLatestToast());
        assertEquals(Screens.post(41).getTitle(), activity.getSupportActionBar().getTitle());

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stand-in resolver numbers inserts from 1.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.download).performClick();
        // The saved file's name is the post's url field as it stands.
        String name = Screens.post(41).getUrl();
        assertEquals("Saved " + name, ShadowToast.getTextOfLatestToast());
        // The last insert is the one made by the download tap.
        ContentValues values = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        assertEquals(name, values.getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals("application/pdf", values.getAsString(MediaStore.Downloads.MIME_TYPE));
        // The path is relative to the working directory the tests run in.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/media/pdf.pdf")), saved.toByteArray());
    }
}
