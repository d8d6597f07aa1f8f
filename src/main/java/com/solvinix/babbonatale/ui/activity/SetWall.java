/*
 * Sets a given bitmap as the device wallpaper off the main thread, showing a progress dialog that
 * cannot be cancelled meanwhile. doInBackground reports "1" on success or "0" after any exception.
 * onPostExecute shows a failure toast only for "0" and then dismisses the dialog.
 */
package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.solvinix.babbonatale.R;

public class SetWall extends AsyncTask<String, String, String> {

    Activity activity;
    ProgressDialog progressDialog;
    Bitmap bitmap;

    public SetWall(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.msg_preparing_wallpaper));
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        // The result starts as "0", so any exception before the last step reports failure.
        String value = "0";
        try {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            manager.setWallpaperOffsetSteps(0.0f, 0.0f);
            manager.setBitmap(bitmap);
            value = "1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WALLPAPER_ERROR___", "doInBackground: " + e.getMessage());
        }
        return value;
    }

    @Override
    protected void onPostExecute(String s) {
        // Success shows no message; only the dialog closing signals it.
        boolean isSuccess = s.equals("1");
        if (!isSuccess) {
            Toast.makeText(activity, R.string.snack_bar_failed, Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed only here, so it stays up for the whole background call,
        // failures included.
        progressDialog.dismiss();
        super.onPostExecute(s);
    }
}
