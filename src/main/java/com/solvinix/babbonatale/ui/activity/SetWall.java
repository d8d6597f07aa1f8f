package com.solvinix.babbonatale.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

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
        String value = "0";
        try {
            WallpaperManager manager = null;
            manager.setWallpaperOffsetSteps(0.0f, 0.0f);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WALLPAPER_ERROR___", "doInBackground: " + e.getMessage());
        }
        return value;
    }

    @Override
    protected void onPostExecute(String s) {
        boolean isSuccess = s.equals("1");
        progressDialog.dismiss();
        super.onPostExecute(s);
    }
}
