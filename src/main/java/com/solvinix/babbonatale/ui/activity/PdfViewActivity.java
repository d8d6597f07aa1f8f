/*
 * onCreate reads the position, address and title from the intent, wires the buttons and calls
 * loadPdf. loadPdf downloads on a new thread and hands the file back to the main thread. posi,
 * url, title and file are shared between the click handlers and that hand-back, and each of them
 * is changed only on the main thread. A result is used only if url still matches the address it
 * was started for, so after a quick prev or next only the newest download reaches the screen. file
 * is set only after PDFView has opened the download, so saving copies a file that PDFView opened.
 */
package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.databinding.ActivityPdfViewBinding;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.WebApi;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one PDF (WebApi.Api.PDF + the "url" extra) to the cache and shows it in PDFView.
 * prevPage / nextPage turn its pages; prev / next load the neighbouring PDF of Constant.list in
 * place ("posi" is the position in it); download saves the file to the device's Downloads.
 */
@SuppressWarnings("deprecation")
public class PdfViewActivity extends AppCompatActivity {

    ActivityPdfViewBinding binding;
    Activity activity;
    Pref pref;
    ProgressDialog pb;
    /**
     * posi is the index in Constant.list of the PDF on screen, 0 when the extra is missing;
     * neighbour searches from it.
     */
    int posi;
    /**
     * url is the path appended to WebApi.Api.PDF, and it also identifies the newest download.
     */
    String url, title;
    /**
     * The downloaded file of the PDF on screen; null while it downloads or when it failed.
     */
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);
        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        posi = getIntent().getIntExtra("posi", 0);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);

        pb = new ProgressDialog(activity);
        pb.setMessage(getString(R.string.loading));
        // Not cancelable, so the user waits for each download or its failure.
        pb.setCancelable(false);

        // Clamps at page 0, although jumpTo would ignore -1 anyway.
        binding.prevPage.setOnClickListener(view -> binding.pdfView.jumpTo(Math.max(binding.pdfView.getCurrentPage() - 1, 0)));

        // With no document open the page count is 0, the target becomes -1 and jumpTo ignores it.
        // On the last page the target is that same page again.
        binding.nextPage.setOnClickListener(view -> binding.pdfView.jumpTo(Math.min(binding.pdfView.getCurrentPage() + 1, binding.pdfView.getPageCount() - 1)));

        binding.prev.setOnClickListener(view -> {
            int i = neighbour(-1);
            // -1 means there is no PDF before posi, so the screen stays as it is.
            if (i == -1) {
                Toast.makeText(activity, getString(R.string.on_first_pdf), Toast.LENGTH_SHORT).show();
            } else {
                open(i);
            }
        });

        binding.next.setOnClickListener(view -> {
            int i = neighbour(1);
            if (i == -1) {
                Toast.makeText(activity, getString(R.string.on_end_pdf), Toast.LENGTH_SHORT).show();
            } else {
                open(i);
            }
        });

        binding.download.setOnClickListener(view -> {
            // file is null while a download runs, so the button only asks the user to wait.
            if (file == null) {
                Toast.makeText(activity, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            } else {
                save(file);
            }
        });

        loadPdf();
    }

    /**
     * The nearest PDF of Constant.list before (step -1) or after (step 1) posi, or -1. Feed lists
     * mix types and ad rows, so other entries are skipped.
     */
    private int neighbour(int step) {
        // Example: for the types pdf, ad row, web, pdf with posi 3 and step -1, indexes 2 and 1
        // are skipped (the ad row's null type included) and 0 is returned.
        for (int i = posi + step; i >= 0 && i < Constant.list.size(); i += step) {
            if ("pdf".equals(Constant.list.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    private void open(int position) {
        PostResponse p = Constant.list.get(position);
        // posi, url and title change before loadPdf, which reads url and title and whose hand-back
        // compares its address against the new url.
        posi = position;
        url = p.getUrl();
        title = p.getTitle();
        loadPdf();
    }

    /**
     * Downloads the current PDF on a background thread and shows it on the main thread.
     */
    private void loadPdf() {
        getSupportActionBar().setTitle(title);
        // Cleared at once so the download button cannot save the previous PDF while the next one
        // loads.
        file = null;
        pb.show();
        // Captured so the thread and its hand-back keep the address they started with, even after
        // url changes.
        String pdfUrl = WebApi.Api.PDF + url;
        new Thread(() -> {
            File out = download(pdfUrl);
            runOnUiThread(() -> {
                // A later loadPdf has replaced this one, or the screen is gone.
                if (isFinishing() || isDestroyed() || !pdfUrl.equals(WebApi.Api.PDF + url)) {
                    return;
                }
                // An outdated hand-back returns above without dismissing, so the dialog stays up
                // until the newest download ends.
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                if (out == null) {
                    Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    binding.pdfView.load(out);
                    // Set only after load succeeds, so a file that PDFView cannot open is never
                    // offered for saving.
                    file = out;
                } catch (IOException e) {
                    Log.e("PdfViewActivity", "Cannot open " + out + ": " + e.getMessage());
                    Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Saves the address to the cache folder under its own name; null when it cannot be read.
     */
    private File download(String pdfUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pdfUrl).openConnection();
            // Allows 15 s to connect and 30 s between reads; exceeding either throws an
            // IOException, which is logged and returned as null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // FileOutputStream truncates an existing file of the same name, so a repeat download
            // replaces the earlier copy.
            File out = new File(getCacheDir(), Method.createName(pdfUrl));
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(out);
            try {
                byte[] data = new byte[8192];
                int count;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } finally {
                input.close();
                output.close();
            }
            return out;
        } catch (IOException e) {
            Log.e("PdfViewActivity", "Download " + pdfUrl + ": " + e.getMessage());
            return null;
        } finally {
            // Runs on every path, including the early return for a status other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies the file to Downloads (MediaStore on Android 10 and later, the app's external
     * Download folder before).
     */
    private void save(File pdf) {
        String name = pdf.getName();
        // Any exception thrown in this block ends in a "Failed" toast that shows its message, not
        // a crash.
        try {
            // The whole file is read into memory before anything is written.
            byte[] bytes = Method.getBytesFromFile(pdf);
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, name);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                out = getContentResolver().openOutputStream(uri);
            } else {
                out = new FileOutputStream(new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name));
            }
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            Toast.makeText(activity, "Saved " + name, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The hand-back returns early once the screen is destroyed, so a dialog left open by a
        // running download is dismissed here.
        if (pb != null && pb.isShowing()) {
            pb.dismiss();
        }
        super.onDestroy();
    }
}
