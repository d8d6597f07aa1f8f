/*
 * Shows a swipeable pager of wallpapers and lets the user save, share or apply the one on screen.
 * onCreate builds the page list from one of three sources: a single post from the "open" or "main"
 * intent extras, or the shared Constant.list. The pager callback keeps currentPosi, wallpaperUrl,
 * thumb and isGif in step with the visible page, and calls loadPost to append the next server page
 * when the last item is reached. The save and share buttons ask Dexter for a storage or media
 * permission, then pass the current URL to WallpaperHelper. Applying goes through
 * dialogOptionSetWallpaper, which loads the image with Glide into the bitmap field and hands it to
 * SetWall to set in the background.
 */
package com.solvinix.babbonatale.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.adapter.WallViewAdapter;
import com.solvinix.babbonatale.databinding.ActivityWallpaperDetailBinding;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.ApiClient;
import com.solvinix.babbonatale.restApi.ApiInterface;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Method;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.util.WallpaperHelper;
import com.solvinix.babbonatale.restApi.WebApi;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperDetailActivity extends AppCompatActivity {
    Activity activity;
    Pref pref;
    /**
     * posi is the page to show first, taken from the intent and forced to 0 for a single-post
     * launch; page is the server page loadPost asks for next; currentPosi tracks the selected page
     * so the buttons act on it.
     */
    int id, posi, page, currentPosi;
    /**
     * wallpaperUrl is the full address used for download, share and apply; in list mode it is
     * WebApi.Api.WALLPAPER followed by the post's thumb, rebuilt on each page change.
     */
    String wallpaperUrl, thumb;
    ActivityWallpaperDetailBinding binding;
    WallpaperHelper wallpaperHelper;
    ProgressDialog progressDialog;
    /**
     * Text of the option chosen in the set-wallpaper dialog; it starts as the first option and is
     * compared against string resources once the image has loaded.
     */
    private String single_choice_selected;
    WallpaperManager wallpaperManager;
    /**
     * Filled by the Glide callback and read by SetWall on its background thread, so SetWall must
     * start only after onResourceReady has set it.
     */
    Bitmap bitmap = null;
    /**
     * isGif is true when the current thumb contains ".gif"; isLoading blocks a second loadPost
     * while one request is pending.
     */
    boolean isGif, isLoading;
    WallViewAdapter adapter;

    /**
     * Holds the pages shown by the adapter; in list mode it is replaced by Constant.list itself,
     * so posts appended by loadPost also appear in that shared list.
     */
    List<PostResponse> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWallpaperDetailBinding.inflate(getLayoutInflater(),null,false);
        setContentView(binding.getRoot());
        activity = WallpaperDetailActivity.this;
        Method.supportRTL(activity);
        pref = new Pref(activity);
        progressDialog = new ProgressDialog(this);
        wallpaperHelper = new WallpaperHelper(activity);
        wallpaperManager = WallpaperManager.getInstance(activity);

        // Each of these extras defaults to 0 when absent, so a launch without them opens the first
        // page and requests page 0.
        id = getIntent().getIntExtra("id", 0);
        posi = getIntent().getIntExtra("posi", 0);
        page = getIntent().getIntExtra("page", 0);

        // The "open" and "main" branches build the same one-item list from the thumb and title
        // extras; they differ later in how wallpaperUrl is built and in onBackPressed.
        if (getIntent().getStringExtra("open") != null) {
            PostResponse postResponse = new PostResponse();
            postResponse.setThumb(getIntent().getStringExtra("thumb"));
            postResponse.setTitle(getIntent().getStringExtra("title"));
            postResponse.setId(0);
            posi = 0;
            list.add(postResponse);
        } else if (getIntent().getStringExtra("main") != null) {
            PostResponse postResponse = new PostResponse();
            postResponse.setThumb(getIntent().getStringExtra("thumb"));
            postResponse.setTitle(getIntent().getStringExtra("title"));
            postResponse.setId(0);
            posi = 0;
            list.add(postResponse);
        } else {
            list = Constant.list;
        }
        // Global flag that stays set while this screen exists and is reset to empty in onDestroy;
        // it is set before the adapter is created.
        Constant.WALLPAPER_VIEW_TYPES = "viewpager";
        adapter = new WallViewAdapter(WallpaperDetailActivity.this,list);

        binding.viewPager2.setAdapter(adapter);
        try {
            // Keeps every current page attached. ViewPager2 rejects a limit below 1 other than its
            // default of -1, so an empty list would throw here, and the catch lets onCreate
            // continue. The limit is not raised when loadPost appends more posts.
            binding.viewPager2.setOffscreenPageLimit(list.size());
        } catch (Exception e) {
            e.getMessage();
        }
        // The jump is made without animation; currentPosi is seeded here so the URL block below
        // and the buttons work before any page change is reported.
        binding.viewPager2.setCurrentItem(posi,false);
        currentPosi = posi;

        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The condition is true on the last page only. For example, with 10 items,
                // position 9 > 8 triggers a fetch, and position 8 does not.
                currentPosi = position;
                if (position > (list.size() - 2) && !isLoading) {
                    // Near the end of the list: fetch the next page
                    Log.e("onPageSelected___", "list_size: " + list.size());
                   // The category id comes from the "cat" extra on every call. With a one-item
                   // list built from the "open" or "main" extras, size minus 2 is -1, so position
                   // 0 already passes the test.
                   loadPost(getIntent().getStringExtra("cat"));
                }
                // This is the same three-way choice as the block after the callback, repeated so
                // the URL and GIF flag follow the selected page; in "open" and "main" mode the
                // values do not change from page to page.
                if (getIntent().getStringExtra("open") != null) {
                    wallpaperUrl = getIntent().getStringExtra("url");
                } else if (getIntent().getStringExtra("main") != null) {
                    wallpaperUrl = WebApi.Api.WALLPAPER + getIntent().getStringExtra("thumb");
                    thumb = getIntent().getStringExtra("thumb");
                    if (thumb.contains(".gif")) {
                        isGif = true;
                    } else {
                        isGif = false;
                    }
                } else {
                    // In list mode the URL follows the page, so a thumb of "a.jpg" gives
                    // WebApi.Api.WALLPAPER + "a.jpg".
                    wallpaperUrl = WebApi.Api.WALLPAPER + list.get(currentPosi).getThumb();
                    thumb = list.get(currentPosi).getThumb();
                    if (thumb.contains(".gif")) {
                        isGif = true;
                    } else {
                        isGif = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Initial values for the starting page, computed once after the callback is registered; in
        // "open" mode thumb and isGif keep their field defaults of null and false.
        if (getIntent().getStringExtra("open") != null) {
            wallpaperUrl = getIntent().getStringExtra("url");
        } else if (getIntent().getStringExtra("main") != null) {
            wallpaperUrl = WebApi.Api.WALLPAPER + getIntent().getStringExtra("thumb");
            thumb = getIntent().getStringExtra("thumb");
            if (thumb.contains(".gif")) {
                isGif = true;
            } else {
                isGif = false;
            }
        } else {
            wallpaperUrl = WebApi.Api.WALLPAPER + list.get(currentPosi).getThumb();
            thumb = list.get(currentPosi).getThumb();
            if (thumb.contains(".gif")) {
                isGif = true;
            } else {
                isGif = false;
            }
        }

        binding.btnSave.setOnClickListener(view -> {

            // Only API level 33 exactly takes the READ_MEDIA_IMAGES path; every other level, lower
            // or higher, asks for WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // The file name is the current thumb lowercased with spaces turned
                                // into underscores, so "Snow Tree.JPG" becomes "snow_tree.jpg"; in
                                // "open" mode list holds the single built post.
                                String filePath =
                                        list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                // The download starts as soon as Dexter reports, without reading
                                // whether the permissions were granted or denied.
                                wallpaperHelper.downloadWallpaper(
                                        progressDialog, filePath,
                                        wallpaperUrl);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                // Cancelling the token ends this request with no system prompt;
                                // the user sees only the toast and must tap again.
                                token.cancelPermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // Uses the same file-name rule as the API 33 branch.
                                String filePath =
                                        list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.downloadWallpaper(
                                        progressDialog, filePath,
                                        wallpaperUrl);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                token.cancelPermissionRequest();
                            }
                        }).check();
            }


        });

        // Share mirrors save, with the same permission split by API level and the same file name,
        // but it calls shareWallpaper.
        binding.btnShare.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                String filePath =
                                        list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.shareWallpaper(
                                        progressDialog, filePath,
                                       wallpaperUrl);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                token.cancelPermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                String filePath =
                                        list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.shareWallpaper(
                                        progressDialog, filePath,
                                        wallpaperUrl);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                token.cancelPermissionRequest();
                            }
                        }).check();
            }
        });

    }

    /**
     * Requests the next page of image posts for the category and appends them to list. page
     * advances only when a non-empty page arrives, so a failed or empty response is retried with
     * the same page on a later swipe. onPageSelected asks for no page while one is pending.
     */
    void loadPost(String cat_id) {
        // Set before the request is queued so page changes during the call do not start another
        // one; both callbacks clear it.
        isLoading = true;
        // A new Retrofit service is built on each call.
        ApiInterface api = ApiClient.createAPI().create(ApiInterface.class);
        // Requests only "image" posts for this category and page, passing the "FeedType" extra
        // through.
        api.getPostCat(cat_id, "image", page, getIntent().getStringExtra("FeedType"))
                .enqueue(new Callback<List<PostResponse>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
                        isLoading = false;
                        // isSuccessful is checked first so the body is read only on a 2xx reply;
                        // an empty body counts as the end and shows the no-more toast.
                        if (response.isSuccessful() && response.body().size() != 0) {
                            for (int i = 0; i < response.body().size(); i++) {
                                list.add(response.body().get(i));
                            }
                            // page grows only after the posts are added, so the next call asks for
                            // the following page.
                            page++;
                            // A full refresh makes the adapter rebind every page, including the
                            // newly appended ones.
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(WallpaperDetailActivity.this, getString(R.string.no_more_wallpaper), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
                        // A failure only clears the flag; no message is shown.
                        isLoading = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Resets the global flag set in onCreate so it is cleared once this screen goes away.
        Constant.WALLPAPER_VIEW_TYPES = "";
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A launch marked "open" goes to SplashActivity rather than the previous screen; this call
        // does not finish the current activity.
        if (getIntent().getStringExtra("open") != null) {
            startActivity(new Intent(activity, SplashActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the loading dialog, clears the wallpaper offset steps, and then opens the
     * set-wallpaper choice dialog.
     */
    private void loadFile(ProgressDialog loadingDialog, View view) {
        loadingDialog.setMessage(getString(R.string.msg_loading_wallpaper));
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        wallpaperManager.setWallpaperOffsetSteps(0, 0);

        // For a GIF the URL gets ".jpg" appended, so ".../x.gif" becomes ".../x.gif.jpg"; this
        // changes the field that download and share also read.
        if (isGif) {
            wallpaperUrl = wallpaperUrl + ".jpg";
        }
        dialogOptionSetWallpaper(view);
    }

    /**
     * Lets the user pick home screen, lock screen or both, then loads wallpaperUrl with Glide and
     * starts SetWall with the matching key.
     */
    public void dialogOptionSetWallpaper(View view) {
        final String[] choice_items = getResources().getStringArray(R.array.dialog_set_wallpaper);
        // Matches the preselected index 0 passed to setSingleChoiceItems, so pressing OK without
        // touching the list applies the first option.
        single_choice_selected = choice_items[0];
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_set_title)
                .setSingleChoiceItems(choice_items, 0, (dialog, which) -> single_choice_selected = choice_items[which])
                .setPositiveButton(R.string.dialog_option_ok, (dialog, which) -> {
                    progressDialog.setMessage(getString(R.string.msg_preparing_wallpaper));
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    try {
                        Handler handler = new Handler(Looper.getMainLooper());
                        // The Glide load starts 2500 ms after OK, on the main thread, while the
                        // preparing message stays up.
                        handler.postDelayed(() -> Glide.with(WallpaperDetailActivity.this)
                                .load(wallpaperUrl)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The cast expects Glide to return a BitmapDrawable; the
                                        // bitmap is stored in the field for SetWall to read.
                                        bitmap = ((BitmapDrawable) resource).getBitmap();
                                        progressDialog.setMessage(getString(R.string.msg_apply_wallpaper));
                                        // The chosen text is matched against three string
                                        // resources, and each key passed to SetWall must match a
                                        // case in doInBackground; if no resource matches, no task
                                        // starts.
                                        if (single_choice_selected.equals(getResources().getString(R.string.set_home_screen))) {
                                            try {
                                                new SetWall().execute("home_screen");
                                            } catch (Exception e) {
                                                progressDialog.dismiss();
                                            }
                                        } else if (single_choice_selected.equals(getResources().getString(R.string.set_lock_screen))) {
                                            try {
                                                new SetWall().execute("lock_screen");
                                            } catch (Exception e) {
                                                progressDialog.dismiss();
                                            }
                                        } else if (single_choice_selected.equals(getResources().getString(R.string.set_both))) {
                                            try {
                                                new SetWall().execute("both");
                                            } catch (Exception e) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        // Dismisses the dialog when Glide clears the target, for
                                        // example when the load is cancelled.
                                        progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        // The snackbar is attached to the view passed in by the
                                        // caller.
                                        Snackbar.make(view, getString(R.string.snack_bar_failed), Snackbar.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }
                                }), 2500);
                    } catch (Exception e) {
                    }
                })
                .setNegativeButton(R.string.dialog_option_cancel, (dialog, which) -> progressDialog.dismiss())
                .setCancelable(false).show();
    }

    /**
     * Applies the bitmap field as the wallpaper off the main thread and reports "1" for success or
     * "0" for any exception.
     */
    private class SetWall extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Keeps the progress dialog up while the wallpaper is written.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Offset steps of 0 on both axes are set again before writing.
                wallpaperManager.setWallpaperOffsetSteps(0, 0);
                String where = strings[0];
                switch (where) {
                    case "home_screen":
                        // A null crop hint uses the whole bitmap, true allows backup, and
                        // FLAG_SYSTEM targets the home screen only.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        break;
                    case "lock_screen":
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        break;
                    case "both":
                        // The "both" case writes the same bitmap twice, home first and then lock;
                        // an exception on the second call returns "0" even though the home screen
                        // has already changed.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        break;
                }
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("WALLPAPER_ERROR___", "doInBackground: " + e.getMessage());
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String strings) {
            // Success closes this screen after the toast, while an error leaves it open; the
            // dialog is dismissed in both cases.
            if (strings.equals("1")) {
                Toast.makeText(activity, getString(R.string.msg_success_applied), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(activity, "Error ", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
            super.onPostExecute(strings);
        }
    }
}
