/*
 * Shows one video entry, a title and a thumbnail, in a RecyclerView row and opens
 * VideoPlayActivity for it when tapped, after an interstitial ad unless the interstitial type is
 * "off". The static isClickEnable flag is shared by every holder, so one tap blocks further taps
 * in all rows until the launch path sets it back. To launch, the holder publishes the list in
 * Constant.list and builds an intent with the position, the full video URL and the id. For premium
 * entries, a dialog's Unlock button requests a rewarded ad, and the holder's onAdClose and
 * onAdFail callbacks start that intent.
 */
package com.solvinix.babbonatale.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.solvinix.babbonatale.ui.activity.VideoPlayActivity;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.restApi.WebApi;
import com.google.android.exoplayer2.util.Log;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoHolder extends RecyclerView.ViewHolder implements AdsManager.AdResponse {
    TextView title, time;
    RoundedImageView image;
    /**
     * progressBar is a RelativeLayout overlay, not a ProgressBar; bindData hides it once the
     * thumbnail load ends.
     */
    RelativeLayout videoLayout ,progressBar;
    Pref pref;

    /**
     * The list of the adapter that made this holder.
     */
    List<PostResponse> dataItemList = new ArrayList<>();

    /**
     * Static, so it is one flag for all rows: while false, taps on any row return at once.
     */
    public static boolean isClickEnable  = true;

    /**
     * The holder keeps the list reference it is given and indexes into it with the adapter
     * position.
     */
    public VideoHolder(View itemView, List<PostResponse> dataItemList) {
        super(itemView);
        this.dataItemList = dataItemList;
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.layout_progress);
        videoLayout = itemView.findViewById(R.id.videoLayout);;
        pref = new Pref(itemView.getContext());

        videoLayout.setOnClickListener(v -> {
            if (!isClickEnable) return;

            // Cleared before the ad is shown, so repeated taps during the ad do nothing; it is set
            // true again only after the launch path has run.
            isClickEnable = false;

            // With type "off" the player starts at once; any other value defers the start to the
            // ad's onAdClosed callback.
            if(!App2.pref.getinterstitalType().equals("off")) {
                AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                    @Override
                    public void onAdClosed() {
                        startVideoPlayerActivity();
                        isClickEnable = true;
                    }
                });
            }else {
                startVideoPlayerActivity();
                isClickEnable = true;
            }
        });
    }

    private void startVideoPlayerActivity() {
        // The position is read at launch time, not at bind time, so it reflects the row's current
        // place after the ad.
        int position = getAdapterPosition();
        // NO_POSITION or a stale index past the end of the list would throw in get(), so
        // the launch is skipped and only logged.
        if (position != RecyclerView.NO_POSITION && position < dataItemList.size()) {
            // The whole list goes into the static Constant.list, and its index goes into "posi".
            Constant.list = dataItemList;
            Intent intent = new Intent(itemView.getContext(), VideoPlayActivity.class);
            intent.putExtra("posi", position);
            // The URL is the VIDEO_URL prefix joined with the item's url string.
            intent.putExtra("url", WebApi.Api.VIDEO_URL + dataItemList.get(position).getUrl());
            intent.putExtra("id", dataItemList.get(position).getId());
            premium(intent, position);
        } else {
            Log.e("VideoHolder", "Invalid adapter position: " + position);
        }
    }

    /**
     * Shows an interstitial with the given listener only when the type is not "off"; with "off"
     * the listener is never called.
     */
    protected void showInterstital(AdsManager.AdEventListener listener) {
        if(!App2.pref.getinterstitalType().equals("off")){
            AdsManager.showInterstitial(videoLayout.getContext(),listener);
        }
    }

    /**
     * Assumes posi is a valid index into the list.
     */
    public void bindData(int posi) {
        title.setText(dataItemList.get(posi).getTitle());

        Glide.with(itemView.getContext())
                .load(WebApi.Api.THUMB + dataItemList.get(posi).getThumb())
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
                }).into(image);
    }

    /**
     * A non-premium item starts the intent at once. A premium item waits for the dialog: Skip only
     * dismisses it, so nothing starts.
     */
    void premium(Intent intent ,int position){
        if(dataItemList.get(position).isPremium()) {
            new AlertDialog.Builder(itemView.getContext(), R.style.CustomAlertDialog).setTitle(itemView.getContext().getString(R.string.premium_content))
                    .setIcon(itemView.getContext().getResources().getDrawable(R.mipmap.ic_launcher))
                    .setMessage(itemView.getContext().getString(R.string.premium_content_desc))
                    .setPositiveButton("Unlock", (dialogInterface, i) -> {

                        // The reward provider is read from preferences on each Unlock press; any
                        // value other than "admob" or "yandex" is logged and nothing launches.
                        String rewardType = pref.getData(pref.rewardType);

                        if(rewardType.equals("admob")) {
                            // Passing this as the AdResponse routes the result back to onAdClose
                            // or onAdFail with the prepared intent.
                            AdsManager.AdmobReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        } else if(rewardType.equals("yandex")){
                            AdsManager.yandexReward(itemView.getContext(), pref.getrewardID(), intent, this);
                        }else{
                            Log.e("PremiumContent", "Unknown reward type: " + rewardType);
                        }
                    }).setNegativeButton("Skip", (dialogInterface, i) ->{
                        dialogInterface.dismiss();
                    }).create().show();
        }else{
            itemView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onAdClose(Intent data, Context ctx) {
        // Starts the intent with the holder's own context; the ctx argument is ignored.
        itemView.getContext().startActivity(data);
    }

    @Override
    public void onAdFail(Intent intent, Context ctx) {
        // A failed reward ad still opens the video, just like a closed one.
        itemView.getContext().startActivity(intent);
    }

}
