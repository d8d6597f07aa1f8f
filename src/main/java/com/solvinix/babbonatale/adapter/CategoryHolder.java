/*
 * Category row that shows a name and a thumbnail and, on tap, opens the screen matching the item's
 * type, passing the item's id and category name. When the interstitial setting in App2.pref is not
 * "off", the screen opens only after AdsManager reports that the ad has closed; otherwise it opens
 * right away. A static isClickEnable flag acts as a tap lock shared by every CategoryHolder. It is
 * cleared on tap and set again once a screen is started or the tap is dropped.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.ui.activity.PdfActivity;
import com.solvinix.babbonatale.ui.activity.PostActivity;
import com.solvinix.babbonatale.ui.activity.SongActivity;
import com.solvinix.babbonatale.ui.activity.VideoActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperActivity;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.util.Pref;
import com.solvinix.babbonatale.restApi.WebApi;

import java.util.List;

public class CategoryHolder extends RecyclerView.ViewHolder {

    TextView title;
    ImageView image;
    Activity activity;
    Pref pref;

    /**
     * The adapter's own list, indexed by adapter position both in bindData and in the click
     * handler.
     */
    List<CatResponse> dataItems;




    public CategoryHolder(View itemView, List<CatResponse> dataItems, Activity activity) {
        super(itemView);

        this.dataItems = dataItems;
        this.activity = activity;

        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        pref = new Pref(activity);

        // One listener per holder, set once here. It reads the current position on each tap, so a
        // recycled holder opens the row it now shows.
        itemView.setOnClickListener(view -> {


            if (!isClickEnable) {
                return;
            }

            // Cleared at once so that a second tap while an ad loads or shows returns early above.
            // Every path below sets it back to true; if none did, taps on every category row would
            // stay blocked.
            isClickEnable = false;
            // Read once, before any ad shows; the ad callbacks below use it. NO_POSITION (-1) if
            // the row is being removed or the list updated: reset the lock and open nothing.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                isClickEnable = true;
                return;
            }
            // Matched case-sensitively against fixed strings; "text", "web" and "html" all open
            // the same post screen.
            String type = dataItems.get(position).getType();

            if (type.equals("text") || type.equals("web") || type.equals("html")) {


                // Any value other than "off" routes through the interstitial, so navigation waits
                // until onAdClosed is called.
                if (!App2.pref.getinterstitalType().equals("off")) {

                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            // The position read at tap time, not again when the ad closes.
                            Intent intent = new Intent(activity, PostActivity.class);
                            intent.putExtra("id", dataItems.get(position).getId());
                            intent.putExtra("title", dataItems.get(position).getCatName());
                            // check starts the activity from the row view's context, and the lock
                            // is released only after that call.
                            check(intent);
                            isClickEnable = true;
                        }
                    });



                } else {
                    Intent intent = new Intent(activity, PostActivity.class);
                    // With no ad, the position is read again within the same tap, so it is the
                    // same value that was checked above.
                    intent.putExtra("id", dataItems.get(getAdapterPosition()).getId());
                    intent.putExtra("title", dataItems.get(getAdapterPosition()).getCatName());
                    check(intent);
                    isClickEnable = true;
                }


            } else if (type.equals("image")) {


                // Image rows open WallpaperActivity through the same ad-then-open flow as the text
                // branch.
                if (!App2.pref.getinterstitalType().equals("off")) {

                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(activity, WallpaperActivity.class);
                            intent.putExtra("id", dataItems.get(position).getId());
                            intent.putExtra("title", dataItems.get(position).getCatName());
                            check(intent);
                            isClickEnable = true;
                        }
                    });



                } else {
                    Intent intent = new Intent(activity, WallpaperActivity.class);
                    intent.putExtra("id", dataItems.get(getAdapterPosition()).getId());
                    intent.putExtra("title", dataItems.get(getAdapterPosition()).getCatName());
                    check(intent);
                    isClickEnable = true;
                }


            } else if (type.equals("video")) {


                // Video rows open VideoActivity through the same flow.
                if (!App2.pref.getinterstitalType().equals("off")) {

                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(activity, VideoActivity.class);
                            intent.putExtra("id", dataItems.get(position).getId());
                            intent.putExtra("title", dataItems.get(position).getCatName());
                            check(intent);
                            isClickEnable = true;
                        }
                    });



                } else {
                    Intent intent = new Intent(activity, VideoActivity.class);
                    intent.putExtra("id", dataItems.get(getAdapterPosition()).getId());
                    intent.putExtra("title", dataItems.get(getAdapterPosition()).getCatName());
                    check(intent);
                    isClickEnable = true;
                }


            }  else if (type.equals("pdf")) {


                if (!App2.pref.getinterstitalType().equals("off")) {

                    // Unlike the other branches, this one shows the ad with the holder's stored
                    // activity instead of the title view's context.
                    AdsManager.showInterstitial(this.activity, new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(activity, PdfActivity.class);
                            intent.putExtra("id", dataItems.get(position).getId());
                            intent.putExtra("title", dataItems.get(position).getCatName());
                            check(intent);
                            isClickEnable = true;
                        }
                    });



                } else {
                    Intent intent = new Intent(activity, PdfActivity.class);
                    intent.putExtra("id", dataItems.get(getAdapterPosition()).getId());
                    intent.putExtra("title", dataItems.get(getAdapterPosition()).getCatName());
                    check(intent);
                    isClickEnable = true;
                }
            }else if (type.equals("song")) {


                // Song rows open SongActivity through the same flow.
                if (!App2.pref.getinterstitalType().equals("off")) {

                    AdsManager.showInterstitial(title.getContext(), new AdsManager.AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(activity, SongActivity.class);
                            intent.putExtra("id", dataItems.get(position).getId());
                            intent.putExtra("title", dataItems.get(position).getCatName());
                            check(intent);
                            isClickEnable = true;
                        }
                    });



                } else {
                    Intent intent = new Intent(activity, SongActivity.class);
                    intent.putExtra("id", dataItems.get(getAdapterPosition()).getId());
                    intent.putExtra("title", dataItems.get(getAdapterPosition()).getCatName());
                    check(intent);
                    isClickEnable = true;
                }


            } else {
                // A type with no screen opens nothing and releases the lock.
                isClickEnable = true;
            }


        });
    }

    /**
     * Called by CatAdapter on each bind. The thumbnail URL is WebApi.Api.THUMB followed by the
     * item's thumb value, and the placeholder shows until Glide finishes loading.
     */
    public void bindData(int position) {
        title.setText(dataItems.get(position).getCatName());
        Glide.with(itemView.getContext())
                .load(WebApi.Api.THUMB + dataItems.get(position).getCatThumb())
                .placeholder(R.drawable.image_placeholder)
                .into(image);
    }

    /**
     * Starts the given screen from the row view's context, not from the stored activity.
     */
    void check(Intent intent) {
        itemView.getContext().startActivity(intent);
    }
    /**
     * Static, so one lock covers all CategoryHolder rows in the process and keeps its value across
     * adapters and screens.
     */
    public static boolean isClickEnable = true;
}
