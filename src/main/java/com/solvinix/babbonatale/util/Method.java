package com.solvinix.babbonatale.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Helpers shared by the screens: layout direction, ad gating and banners, and saving or sharing
 * downloaded images.
 */
public class Method {

    /**
     * Lays the window out right to left when the device language is written that way.
     */
    public static void supportRTL(Activity activity) {
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Ends a list's loading state after a failed page request: the shimmer, the load-more footer
     * and the refresh spinner go, and a toast says that something went wrong.
     */
    public static void showLoadFailure(Context context, View shimmer, View loadMore, SwipeRefreshLayout refresh) {
        shimmer.setVisibility(View.GONE);
        loadMore.setVisibility(View.GONE);
        refresh.setRefreshing(false);
        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the ad-ready flag that SplashActivity and AdsManager store through Pref.
     */
    public static boolean isValidAdRequest() {
        return App2.pref.isAdReady();
    }

    /**
     * Loads a banner of the given type into its slot: "admob" into banner, "yandex" into
     * bannerAdView; anything else loads nothing. The slot is shown once an ad loads and hidden
     * when none does.
     */
    public static void loadBanner(Activity activity, ViewGroup banner, String type, String id, ViewGroup bannerAdView) {
        if (type.equals("admob")) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(id);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    banner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    banner.setVisibility(View.GONE);
                }
            });
            banner.removeAllViews();
            banner.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (type.equals("yandex")) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int widthDp = (int) (metrics.widthPixels / metrics.density);
            BannerAdView yandexBanner = new BannerAdView(activity);
            yandexBanner.setAdUnitId(id);
            yandexBanner.setAdSize(BannerAdSize.stickySize(activity, widthDp));
            yandexBanner.setBannerAdEventListener(new BannerAdEventListener() {
                @Override
                public void onAdLoaded() {
                    bannerAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    bannerAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onLeftApplication() {
                }

                @Override
                public void onReturnedToApplication() {
                }

                @Override
                public void onImpression(ImpressionData impressionData) {
                }
            });
            bannerAdView.removeAllViews();
            bannerAdView.addView(yandexBanner);
            yandexBanner.loadAd(new com.yandex.mobile.ads.common.AdRequest.Builder().build());
        }
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * The last path segment of url, without a query; for example ".../wallpaper/a.jpg?x=1" gives
     * "a.jpg".
     */
    public static String createName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name;
    }

    /**
     * "download" saves the bytes as a picture (MediaStore Pictures on Android 10 and later, the
     * app's external Pictures folder before); "share" sends them to another app.
     */
    public static void setAction(Activity activity, byte[] bytes, String name, String action) {
        try {
            if (action.equals("download")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = activity.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(name));
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    OutputStream out = resolver.openOutputStream(uri);
                    out.write(bytes);
                    out.close();
                } else {
                    File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
                    writeFile(file, bytes);
                }
                Toast.makeText(activity, "Saved " + name, Toast.LENGTH_SHORT).show();
            } else if (action.equals("share")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType(name));
                intent.putExtra(Intent.EXTRA_STREAM, cacheUri(activity, bytes, name));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "Share"));
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the image together with its title and text.
     */
    public static void share(Activity activity, byte[] bytes, String name, String title, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType(name));
            intent.putExtra(Intent.EXTRA_STREAM, cacheUri(activity, bytes, name));
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, title + "\n\n" + text);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            Toast.makeText(activity, "Failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bytes to the cache folder and returns their FileProvider address.
     */
    private static Uri cacheUri(Activity activity, byte[] bytes, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        writeFile(file, bytes);
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
    }

    private static void writeFile(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Guessed from the name's extension; a name without a known one counts as JPEG.
     */
    private static String mimeType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "image/jpeg";
    }
}
