/*
 * Shows one post per RecyclerView row (thumbnail, title and formatted date) and, on tap, opens a
 * screen chosen by the post's type string. The click listener sends the tap to a handler per type.
 * Each handler shows an interstitial first, unless the interstitial setting is "off", and then
 * calls a launch method from the ad-closed callback. Each launch method fills an Intent from the
 * post and passes it to premium, which starts it at once or, for premium posts, routes it through
 * an unlock dialog and a rewarded ad that reports back via onAdClose or onAdFail. One static flag,
 * shared by every holder, ignores further taps while a tap is being handled.
 */
package com.solvinix.babbonatale.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.ui.activity.BrowseActivity;
import com.solvinix.babbonatale.ui.activity.PdfViewActivity;
import com.solvinix.babbonatale.ui.activity.PlaySongActivity;
import com.solvinix.babbonatale.ui.activity.PostViewActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperDetailActivity;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.util.Utils;
import com.solvinix.babbonatale.restApi.WebApi;
import com.google.android.exoplayer2.util.Log;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Implements the reward-ad callback interface so premium can pass this holder to AdsManager
 * together with the prepared Intent, and the Intent is started when the ad reports back.
 */
public class PostHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {
    RelativeLayout postLayout;
    RelativeLayout progressBar;

    /**
     * Static, so a tap on any row is ignored until the current tap's path sets it back to true.
     * The launch methods set it true right after premium returns, so it is already true while a
     * premium dialog or reward ad is showing.
     */
    public static boolean isClickEnable = true;

    /**
     * The list object passed in by the caller; positions from getAdapterPosition index straight
     * into it, and the launch methods read the tapped post from it.
     */
    List<PostResponse> dataItemList;
    TextView title;
    RoundedImageView image;
    TextView time;
    Pref pref;
    LinearLayout layout;

    public PostHolder(@NonNull View view, List<PostResponse> dataItemList) {
        super(view);
        this.dataItemList = dataItemList;
        title = view.findViewById(R.id.title);
        image = view.findViewById(R.id.image);
        time = view.findViewById(R.id.date);
        layout = view.findViewById(R.id.layout);
        progressBar = view.findViewById(R.id.layout_progress);
        postLayout = view.findViewById(R.id.postLayout);
        // Read only in premium, for the stored reward-ad type and reward ID.
        pref = new Pref(view.getContext());
        postLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickEnable) {
                    return;
                }
                isClickEnable = false;
                // The position can be NO_POSITION while the row is being removed or rebound, or
                // past the end if the list shrank; the flag is reset here because no handler will
                // run to reset it.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= dataItemList.size()) {
                    isClickEnable = true;
                    return;
                }
                // Five type strings have their own screens; any other value, including an
                // unexpected one, opens the generic post view.
                switch (dataItemList.get(pos).getType()) {
                    case "pdf":
                        handlePdfClick(view, pos);
                        break;
                    case "web":
                        handleWebClick(view, pos);
                        break;
                    case "html":
                        handleHtmlClick(view, pos);
                        break;
                    case "image":
                        handleImageClick(view, pos);
                        break;
                    case "song":
                        handleSongClick(view, pos);
                        break;
                    default:
                        handleDefaultClick(view, pos);
                        break;
                }
            }
        });
    }

    /**
     * Same pattern as the other handlers: with interstitials on, the launch runs only in
     * onAdClosed, so the flag stays false until AdsManager calls back.
     */
    private void handlePdfClick(View view, int pos) {
        if (!App2.pref.getinterstitalType().equals("off")) {
            AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                @Override
                public void onAdClosed() {
                    launchPdfViewActivity(view, pos);
                }
            });
        } else {
            launchPdfViewActivity(view, pos);
        }
    }

    private void handleWebClick(View view, int pos) {
        // An extra of "0" opens the URL inside the app through BrowseActivity. Any other value
        // hands the URL to an external app with ACTION_VIEW, with no interstitial and no premium
        // check.
        if (dataItemList.get(pos).getExtra().equals("0")) {
            if (!App2.pref.getinterstitalType().equals("off")) {
                AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        launchBrowseActivity(view, "web", pos);
                    }
                });
            } else {
                launchBrowseActivity(view, "web", pos);
            }
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataItemList.get(pos).getUrl())));
            } catch (Exception e) {
                // Starting ACTION_VIEW throws when no installed app can handle the URL; the
                // exception message is shown instead of crashing.
                Toast.makeText(view.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The flag has to be reset here, because this branch never reaches a launch method.
            isClickEnable = true;
        }
    }

    private void handleHtmlClick(View view, int pos) {
        if (!App2.pref.getinterstitalType().equals("off")) {
            AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                @Override
                public void onAdClosed() {
                    launchBrowseActivity(view, "html", pos);
                }
            });
        } else {
            launchBrowseActivity(view, "html", pos);
        }
    }

    private void handleImageClick(View view, int pos) {
        if (!App2.pref.getinterstitalType().equals("off")) {
            AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                @Override
                public void onAdClosed() {
                    launchWallpaperDetailActivity(view, pos);
                }
            });
        } else {
            launchWallpaperDetailActivity(view, pos);
        }
    }

    private void handleSongClick(View view, int pos) {
        if (!App2.pref.getinterstitalType().equals("off")) {
            AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                @Override
                public void onAdClosed() {
                    launchPlaySongActivity(view, pos);
                }
            });
        } else {
            launchPlaySongActivity(view, pos);
        }
    }

    private void handleDefaultClick(View view, int pos) {
        if (!App2.pref.getinterstitalType().equals("off")) {
            AdsManager.showInterstitial(view.getContext(), new AdsManager.AdEventListener() {
                @Override
                public void onAdClosed() {
                    launchPostViewActivity(view, pos);
                }
            });
        } else {
            launchPostViewActivity(view, pos);
        }
    }

    private void launchPdfViewActivity(View view, int pos) {

        // The whole list goes into the static Constant.list and the row's index into "posi", both
        // set before premium can start the PDF screen.
        Constant.list = dataItemList;
        Intent intent = new Intent(view.getContext(), PdfViewActivity.class);
        intent.putExtra("posi", pos);
        intent.putExtra("url", dataItemList.get(pos).getUrl());
        intent.putExtra("title", dataItemList.get(pos).getTitle());
        intent.putExtra("thumb", dataItemList.get(pos).getThumb());

        premium(intent, pos);
        isClickEnable = true;
    }

    private void launchBrowseActivity(View view, String type, int pos) {
        Intent intent = new Intent(view.getContext(), BrowseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", dataItemList.get(pos).getUrl());
        intent.putExtra("title", dataItemList.get(pos).getTitle());
        intent.putExtra("thumb", dataItemList.get(pos).getThumb());
        premium(intent, pos);
        isClickEnable = true;
    }

    private void launchWallpaperDetailActivity(View view, int pos) {
        Intent intent = new Intent(view.getContext(), WallpaperDetailActivity.class);
        intent.putExtra("title", dataItemList.get(pos).getTitle());
        intent.putExtra("thumb", dataItemList.get(pos).getThumb());
        // "main" gets the same thumb value as "thumb"; there is no separate full-size field here.
        intent.putExtra("main", dataItemList.get(pos).getThumb());
        // The static marker is set before premium runs, so it is already in place when the
        // wallpaper screen starts, including after a reward ad.
        Constant.POSTACTVY = "main";
        premium(intent, pos);
        isClickEnable = true;
    }

    private void launchPlaySongActivity(View view, int pos) {

        // Sets the same static list as the PDF path, but passes no position; the song is
        // identified by its id, scat and cat extras.
        Constant.list = dataItemList;
        Intent intent = new Intent(view.getContext(), PlaySongActivity.class);
        intent.putExtra("url", dataItemList.get(pos).getUrl());
        intent.putExtra("title", dataItemList.get(pos).getTitle());
        intent.putExtra("thumb", dataItemList.get(pos).getThumb());
        intent.putExtra("id", dataItemList.get(pos).getId());
        intent.putExtra("scat", dataItemList.get(pos).getScat());
        intent.putExtra("cat", dataItemList.get(pos).getCat());

        premium(intent, pos);
        isClickEnable = true;
    }

    private void launchPostViewActivity(View view, int pos) {
        Intent intent = new Intent(view.getContext(), PostViewActivity.class);
        intent.putExtra("title", dataItemList.get(pos).getTitle());
        intent.putExtra("time", dataItemList.get(pos).getCreatedAt());
        intent.putExtra("thumb", dataItemList.get(pos).getThumb());
        // Passes the raw creation time; the row itself shows that time through Utils.DateFormat
        // instead.
        intent.putExtra("desc", dataItemList.get(pos).getDescription());

        intent.putExtra("url", dataItemList.get(pos).getUrl());
        intent.putExtra("id", dataItemList.get(pos).getId());
        intent.putExtra("scat", dataItemList.get(pos).getScat());
        intent.putExtra("cat", dataItemList.get(pos).getCat());

        premium(intent, pos);
        isClickEnable = true;
    }

    /**
     * Called on every rebind; image rows hide the title and every other row shows it again, so a
     * recycled row never keeps the visibility of the post it showed before.
     */
    public void bindData(int position) {
        // Views are reused across positions, so every field the row shows is set again here.
        title.setText(dataItemList.get(position).getTitle());
        String img;

        // Image posts load from the WALLPAPER base and other types from the THUMB base; in both
        // cases the post's thumb name is appended to the base.
        if (dataItemList.get(position).getType().equals("image")) {
            img = WebApi.Api.WALLPAPER + dataItemList.get(position).getThumb();
            title.setVisibility(View.GONE);
        } else {
            img = WebApi.Api.THUMB + dataItemList.get(position).getThumb();
            title.setVisibility(View.VISIBLE);
        }
        time.setText(Utils.DateFormat(dataItemList.get(position).getCreatedAt()));

        // The listener hides the progress layout on both success and failure, so a missing image
        // does not leave the spinner showing. Returning false lets Glide still place the result or
        // error into the view.
        Glide.with(itemView.getContext())
                .load(img)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);
    }

    /**
     * Non-premium posts start at once. Premium posts show a dialog: Unlock picks the reward
     * provider from the stored reward type ("admob" or "yandex"), Skip only dismisses it, and an
     * unknown type is logged and starts nothing.
     */
    void premium(Intent intent, int pos) {
        if (dataItemList.get(pos).isPremium()) {
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog)
                    .setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock", (dialog, which) -> {
                        String rewardType = pref.getData(pref.rewardType);
                        if (rewardType.equals("admob")) {
                            // The Intent and this holder are handed over, so the screen opens
                            // later from onAdClose or onAdFail rather than here.
                            AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        } else if (rewardType.equals("yandex")) {
                            AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        } else {
                            Log.e("PremiumContent", "Unknown reward type: " + rewardType);
                        }
                    })
                    .setNegativeButton("Skip", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        } else {
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Starts the screen when the reward ad closes. The ignored context argument is replaced by the
     * row's own context.
     */
    @Override
    public void onAdClose(Intent intent, Context context) {
        itemView.getContext().startActivity(intent);
    }

    /**
     * A failed reward ad still opens the content, the same as a closed one.
     */
    @Override
    public void onAdFail(Intent intent, Context context) {
        itemView.getContext().startActivity(intent);
    }
}
