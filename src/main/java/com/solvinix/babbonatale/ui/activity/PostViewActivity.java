/*
 * Displays a single post from its intent extras: a title, a thumbnail and an HTML body rendered in
 * a WebView, with a banner ad under the toolbar. The "open" extra makes the thumb extra a full URL
 * rather than a path under the API thumb address, and it also makes back start the splash screen.
 * The share item is shown only when the preference allows it. When tapped, it checks the storage
 * permission and then passes the thumb, title and plain-text body to WallpaperHelper.
 */
package com.solvinix.babbonatale.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.databinding.ActivityPostViewBinding;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.util.WallpaperHelper;
import com.solvinix.babbonatale.restApi.WebApi;

public class PostViewActivity extends AppCompatActivity {

    ActivityPostViewBinding binding;
    Activity activity;
    String url;
    Pref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);
        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.title.setText(getIntent().getStringExtra("title"));

        Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);


        if (getIntent().getStringExtra("open") != null) {
            // With "open" set, thumb is used as a complete URL; otherwise it is a path appended to
            // WebApi.Api.THUMB.
            url = getIntent().getStringExtra("thumb");
        } else {
            url = WebApi.Api.THUMB + getIntent().getStringExtra("thumb");
        }
        Glide.with(activity).load(url).placeholder(R.drawable.image_placeholder).into(binding.thumb);


        // The body is wrapped in a page whose CSS caps images and figures at the view width and
        // stretches iframes to it, so wide embedded media fits the screen.
        String postDetails = "<html><head>" +
                "<style>img{max-width:100%;height:auto;} figure{max-width:100%;height:auto;} iframe{width:100%;}</style>"
                + " <style type=\"text/css\">body{color: #000000;} a{color:#1e88e5; }</style>" +
                "</head><body>" + getIntent().getStringExtra("desc") + "</body></html>";

        binding.webvew.setBackgroundColor(Color.WHITE);
        binding.webvew.getSettings().setDefaultTextEncodingName("UTF-8");
        // The WebView takes no focus and long clicks are disabled on it.
        binding.webvew.setFocusableInTouchMode(false);
        binding.webvew.setFocusable(false);
        binding.webvew.setOnLongClickListener(view -> false);
        binding.webvew.setLongClickable(false);
        binding.webvew.setWebViewClient(new MyWebViewClient());

        WebSettings webSettings = binding.webvew.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // With a null base URL the markup is loaded from this string alone, with no server address
        // for relative links to resolve against.
        binding.webvew.loadDataWithBaseURL(null, postDetails, "text/html", "utf-8", "");

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links starting with "http", which includes "https", open in an outside app through
            // ACTION_VIEW, and anything else loads inside this WebView. Returning true stops the
            // WebView from also loading the URL itself.
            if (url != null && url.startsWith("http")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    public Boolean verifyPermissions() {
        // The share goes through the cache folder; the storage permission is declared only up to
        // Android 9 (maxSdkVersion 28), so from Android 10 on it is never granted and not needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        int permissionExternalMemory = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionExternalMemory != PackageManager.PERMISSION_GRANTED) {
            String[] STORAGE_PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // Requests the permission and returns false at once, so this tap only shows the
            // warning toast; share must be tapped again after the permission is granted.
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1);
            return false;
        }
        return true;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        MenuItem itemShare = menu.findItem(R.id.share);
        // When isPostShare is false, the share item is hidden for every post.
        if (!pref.isPostShare()) {
            itemShare.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.share) {
            if (!verifyPermissions()) {
                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
            } else {
                // Html.fromHtml strips the markup so the shared text is plain; the log line also
                // drops the line breaks.
                String details = String.valueOf(Html.fromHtml(getIntent().getStringExtra("desc")));
                Log.e("onOptionsItemSelected__", ": " + details.replaceAll("[\\\r\\\n]+", ""));
                WallpaperHelper wallpaperHelper = new WallpaperHelper(activity);
                // Passes the thumb extra both as given and prefixed with WebApi.Api.THUMB.
                wallpaperHelper.sharePost(new ProgressDialog(activity), getIntent().getStringExtra("thumb"), WebApi.Api.THUMB + getIntent().getStringExtra("thumb"), getIntent().getStringExtra("title"), details);

            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A screen opened with "open" starts the splash screen on back instead of returning, and
        // this activity is not finished here.
        if (getIntent().getStringExtra("open") != null) {
            startActivity(new Intent(activity, SplashActivity.class));
        } else {
            super.onBackPressed();
        }
    }
}
