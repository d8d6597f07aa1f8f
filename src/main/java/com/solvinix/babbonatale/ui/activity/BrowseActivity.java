package com.solvinix.babbonatale.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.util.Method;

/**
 * Shows a "web" post's page or an "html" post's HTML in a WebView. The holders only open this
 * screen for web posts whose extra is "0"; others go to an outside app there.
 */
public class BrowseActivity extends AppCompatActivity {

    Activity activity;
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        activity = this;
        Method.supportRTL(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.webview);
        webView.setBackgroundColor(Color.WHITE);
        // A plain client keeps every link inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        String url = getIntent().getStringExtra("url");
        if ("html".equals(getIntent().getStringExtra("type"))) {
            // An html post carries its HTML in "description" and "url"; PostHolder passes only
            // "url", the other holders "desc" as well.
            String html = getIntent().getStringExtra("desc");
            if (html == null) {
                html = url;
            }
            String page = "<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "<style>img{max-width:100%;height:auto;} figure{max-width:100%;height:auto;} iframe{width:100%;}</style>"
                    + " <style type=\"text/css\">body{color: #000000;} a{color:#1e88e5; }</style>" +
                    "</head><body>" + html + "</body></html>";
            webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
