/*
 * Applies, saves and shares images for the activity it holds, driving a caller-supplied
 * ProgressDialog through each operation. Every public entry point except the Bitmap overload of
 * setWallpaper shows the dialog, waits 2.5 seconds on a Handler, then has Glide fetch the image:
 * as a Bitmap to set as wallpaper, or as a downloaded File whose bytes go to Method for saving or
 * sharing. Successful wallpaper sets and saves finish through onWallpaperApplied, which waits
 * another 2.5 seconds before showing a toast and dismissing the dialog. Failures dismiss the
 * dialog, in some paths with a Snackbar on the given view.
 */
package com.solvinix.babbonatale.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solvinix.babbonatale.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class WallpaperHelper {

    private static final String TAG = "WallpaperHelper";
    /**
     * Supplies the context for WallpaperManager, Glide, string lookups and toasts, and is the
     * activity handed on to every Method call.
     */
    Activity activity;

    public WallpaperHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Applies an already decoded bitmap to the target named by wallpaperType: "lock_screen",
     * "home_screen" or "both". Any other string matches no case and leaves the dialog untouched,
     * and a null wallpaperType makes the switch throw NullPointerException. The dialog is never
     * shown here, only dismissed.
     */
    public void setWallpaper(View view, final ProgressDialog dialog, Bitmap wallpaperBitmap, String wallpaperType) {
        switch (wallpaperType) {
            case "lock_screen":
                try {
                    // A null crop rectangle uses the whole bitmap, true allows backup, and
                    // FLAG_LOCK limits the change to the lock screen; this four-argument setBitmap
                    // exists from API 24.
                    WallpaperManager.getInstance(activity).setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    onWallpaperApplied(dialog, activity.getString(R.string.msg_success_applied));
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(view, activity.getString(R.string.snack_bar_failed), Snackbar.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;

            case "home_screen":
                try {
                    WallpaperManager.getInstance(activity).setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    onWallpaperApplied(dialog, activity.getString(R.string.msg_success_applied));
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(view, activity.getString(R.string.snack_bar_failed), Snackbar.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;

            case "both":

                try {
                    // The home screen is set first, so if this call throws, the lock screen call
                    // is skipped; if the lock screen call throws, the home screen has already
                    // changed.
                    WallpaperManager.getInstance(activity).setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    onWallpaperApplied(dialog, activity.getString(R.string.msg_success_applied));
                    WallpaperManager.getInstance(activity).setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    onWallpaperApplied(dialog, activity.getString(R.string.msg_success_applied));
                } catch (IOException e) {
                    e.printStackTrace();
                    Snackbar.make(view, activity.getString(R.string.snack_bar_failed), Snackbar.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                break;
        }
    }

    /**
     * Fetches the image at the given URL or path and applies it with the one-argument setBitmap,
     * which takes no lock or home flag.
     */
    public void setWallpaper(View view, final ProgressDialog dialog, String wallpaper) {
        dialog.setMessage(activity.getString(R.string.msg_preparing_wallpaper));
        // Not cancelable, so the dialog closes only through the callbacks below.
        dialog.setCancelable(false);
        dialog.show();

        // A Handler built without a Looper binds to the calling thread's looper, so this must run
        // on a thread that has one, such as the main thread. Spaces are encoded first, so "a
        // b.jpg" becomes "a%20b.jpg".
        new Handler().postDelayed(() -> {
            // asBitmap() gives a Bitmap for every source; an animated GIF gives its first frame.
            Glide.with(activity)
                    .asBitmap()
                    .load(wallpaper.replace(" ", "%20"))
                    .into(new CustomTarget<Bitmap>() {
                        // Glide delivers into() target callbacks on the main thread, so the dialog
                        // and Snackbar can be used directly here.
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                            try {

                                WallpaperManager.getInstance(activity).setBitmap(bitmap);
                                // The new message stays on screen for the 2.5 second wait inside
                                // onWallpaperApplied.
                                dialog.setMessage(activity.getString(R.string.msg_apply_wallpaper));
                                onWallpaperApplied(dialog, activity.getString(R.string.msg_success_applied));

                            } catch (IOException e) {
                                e.printStackTrace();
                                Snackbar.make(view, activity.getString(R.string.snack_bar_failed), Snackbar.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }

                        }

                        // Nothing to release, since the bitmap is used once in onResourceReady and
                        // never stored.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {


                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Log.e(TAG, "onLoadFailed:-> " + errorDrawable);
                            Snackbar.make(view, activity.getString(R.string.snack_bar_error), Snackbar.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });

        }, 2500);

    }

    /**
     * Posts to the main looper, so it can be called from any thread. After 2.5 seconds it shows
     * text as a toast and dismisses the dialog, then posts one more toast 1.5 seconds later.
     */
    public void onWallpaperApplied(final ProgressDialog dialog, String text) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSuccessDialog(text);
            dialog.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() -> Toast.makeText(activity, "", Toast.LENGTH_SHORT).show(), 1500);
        }, 2500);
    }

    public void showSuccessDialog(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads mImg into a file through Glide and hands its bytes to Method.setAction with the
     * "download" action, under a name built from images by Method.createName. The file type is
     * read from the file's leading bytes, not from the URL.
     */
    public void downloadWallpaper(final ProgressDialog dialog, final String images, final String mImg) {
        dialog.setMessage(activity.getString(R.string.snack_bar_saving));
        dialog.setCancelable(false);
        dialog.show();

        // submit() starts the request with no view target, so results arrive only through this
        // listener.
        new Handler().postDelayed(() -> Glide.with(activity)
                .download(mImg.replace(" ", "%20"))
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        dialog.dismiss();
                        // Returning false lets Glide pass the failure on to the request's target;
                        // nothing is shown to the user.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // submit() calls back on Glide's worker thread; saving shows toasts, which
                        // need the main thread.
                        activity.runOnUiThread(() -> {
                        try {
                            InputStream is = new BufferedInputStream(new FileInputStream(resource));
                            // guessContentTypeFromStream peeks at the leading bytes through mark
                            // and reset, which the BufferedInputStream supports. It returns null
                            // for an unrecognised format, and that case falls through to the last
                            // branch.
                            String mimeType = URLConnection.guessContentTypeFromStream(is);
                            // Only used for the type check; Method.getBytesFromFile reads the file
                            // again on its own.
                            is.close();
                            System.out.println("image_walltype__ " + mimeType);

                            if ("image/png".equals(mimeType)) {

                                Method.setAction(activity, Method.getBytesFromFile(resource), Method.createName(images), "download");
                            } else if ("image/gif".equals(mimeType) || "gif".equals(mimeType)) {
                                Method.setAction(activity, Method.getBytesFromFile(resource), Method.createName(images), "download");
                            } else {
                                Method.setAction(activity, Method.getBytesFromFile(resource), Method.createName(images), "download");
                            }
                            // The saved message goes through the same delayed toast-and-dismiss
                            // path as a wallpaper set.
                            onWallpaperApplied(dialog, activity.getString(R.string.msg_success_saved));
                        } catch (IOException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                        });

                        // Returning true marks the result as handled, so Glide does not also
                        // deliver it to the target.
                        return true;
                    }
                })
                .submit(), 2500);
    }

    /**
     * Works like downloadWallpaper but passes the "share" action, and on success it dismisses the
     * dialog right away without a success toast.
     */
    public void shareWallpaper(final ProgressDialog builder, final String images, final String mImages) {
        builder.setMessage(activity.getString(R.string.msg_preparing_wallpaper));
        builder.setCancelable(false);
        builder.show();

        new Handler().postDelayed(() -> Glide.with(activity)
                .download(mImages)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        builder.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        try {

                            InputStream is = new BufferedInputStream(new FileInputStream(resource));
                            String mimeType = URLConnection.guessContentTypeFromStream(is);
                            is.close();
                            if ("image/png".equals(mimeType)) {
                                Method.setAction(activity, Method.getBytesFromFile(resource), Method.createName(images), "share");
                            }
                            else if ("image/jpg".equals(mimeType)) {
                                Method.setAction(activity, Method.getBytesFromFile(resource), Method.createName(images), "share");
                            } else {
                                Method.setAction(activity, Method.getBytesFromFile(resource), Method.createName(images), "share");
                            }
                            builder.dismiss();
                        } catch (IOException e) {
                            e.getMessage();
                            builder.dismiss();
                        }
                        // Handled here, so Glide does not deliver the file to the target.
                        return true;
                    }
                }).submit(), 2500);
    }

    /**
     * Downloads mImg and passes its bytes, title and desc to Method.share. The suffix follows the
     * detected type: for images "card" and a PNG file the name is createName("card.png"), while
     * any other or unknown type, GIF included, gets ".jpg".
     */
    public void sharePost(final ProgressDialog dialog, final String images, final String mImg, final String title, final String desc) {

        dialog.setMessage(activity.getString(R.string.msg_preparing_post));
        dialog.setCancelable(false);
        dialog.show();

        new Handler().postDelayed(() -> Glide.with(activity)
                .download(mImg)
                .listener(
                        new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                dialog.dismiss();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                try {

                                    InputStream is = new BufferedInputStream(new FileInputStream(resource));
                                    String mimeType = URLConnection.guessContentTypeFromStream(is);
                                    is.close();
                                    if ("image/png".equals(mimeType)) {
                                        Method.share(activity, Method.getBytesFromFile(resource),
                                                Method.createName(images + ".png"), title, desc);
                                    } else {
                                        Method.share(activity, Method.getBytesFromFile(resource),
                                                Method.createName(images + ".jpg"), title, desc);
                                    }
                                    dialog.dismiss();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    dialog.dismiss();
                                }

                                // Returning true consumes the result, so Glide does not deliver it
                                // to the target.
                                return true;
                            }
                        }).submit(), 2500);
    }

}
