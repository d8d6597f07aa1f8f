package com.solvinix.babbonatale.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of a PDF at a time, rendered with PdfBox-Android into a Bitmap as wide as the
 * screen. load() opens a file at page 0; jumpTo() turns to another page.
 */
public class PDFView extends AppCompatImageView {

    private PDDocument document;
    private PDFRenderer renderer;
    private int currentPage;

    public PDFView(Context context) {
        super(context);
        init();
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        PDFBoxResourceLoader.init(getContext());
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Opens the file and shows its first page. A document opened before is closed first.
     */
    public void load(File file) throws IOException {
        PDDocument doc = PDDocument.load(file);
        close();
        document = doc;
        renderer = new PDFRenderer(doc);
        currentPage = 0;
        render();
    }

    /**
     * 0 while no document is open.
     */
    public int getPageCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows the given page (0-based); pages outside the document are ignored.
     */
    public void jumpTo(int page) {
        if (page < 0 || page >= getPageCount()) {
            return;
        }
        currentPage = page;
        render();
    }

    private void render() {
        try {
            // Scale the page so its width fills the screen: 612 pt on a 1080 px screen gives 1.76.
            float pageWidth = document.getPage(currentPage).getCropBox().getWidth();
            float scale = pageWidth > 0 ? getResources().getDisplayMetrics().widthPixels / pageWidth : 1f;
            Bitmap bitmap = renderer.renderImage(currentPage, scale);
            setImageBitmap(bitmap);
        } catch (IOException e) {
            Log.e("PDFView", "render page " + currentPage + ": " + e.getMessage());
        }
    }

    private void close() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
            renderer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }
}
