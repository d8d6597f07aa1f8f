/*
 * Second category row layout, with a round thumbnail. On tap it picks a screen from the item's
 * type and hands the Intent to check, which either waits for an interstitial to close or starts
 * the screen at once. Its static isClickEnable lock is separate from CategoryHolder's and is
 * shared by every CategoryTwoHolder. The click handler releases the lock only when nothing opens;
 * otherwise check releases it after starting the screen.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CategoryTwoHolder extends RecyclerView.ViewHolder {


    TextView title;
    Pref pref;
    Activity activity;
    List<CatResponse> dataItems;


    CircleImageView image;
    public CategoryTwoHolder(View itemView, List<CatResponse> dataItems, Activity activity) {
        super(itemView);


        lastClickTime = 0;

        this.dataItems = dataItems;
        this.activity = activity;
        title = itemView.findViewById(R.id.title);
        pref = new Pref(this.activity);
        image = itemView.findViewById(R.id.image);

        itemView.setOnClickListener(view -> {

            // Prevent double-clicking
            if (!isClickEnable) {
                return;
            }

            // Cleared before the position check; a NO_POSITION or unmatched type resets it and
            // opens nothing.
            isClickEnable = false;
            int adapterPosition = getAdapterPosition();

            if (adapterPosition != RecyclerView.NO_POSITION) {
                String type = dataItems.get(adapterPosition).getType();
                Intent intent = null;

                // Only these five types open a screen here. "web" and "html", which CategoryHolder
                // sends to the post screen, leave intent null.
                if (type.equals("text")) {
                    intent = new Intent(this.activity, PostActivity.class);
                } else if (type.equals("image")) {
                    intent = new Intent(this.activity, WallpaperActivity.class);
                } else if (type.equals("video")) {
                    intent = new Intent(this.activity, VideoActivity.class);
                } else if (type.equals("pdf")) {
                    intent = new Intent(this.activity, PdfActivity.class);
                } else if (type.equals("song")) {
                    intent = new Intent(this.activity, SongActivity.class);
                }

                // A null intent means the type had no match, so the lock is released without
                // opening anything.
                if (intent != null) {
                    intent.putExtra("id", dataItems.get(adapterPosition).getId());
                    intent.putExtra("title", dataItems.get(adapterPosition).getCatName());
                    check(intent);

                } else {
                    isClickEnable = true;
                }
            } else {
                isClickEnable = true;
            }
        });
    }

    public void bindData(int position) {
        title.setText(dataItems.get(position).getCatName());
        Glide.with(itemView.getContext())
                .load(WebApi.Api.THUMB + dataItems.get(position).getCatThumb())
                .placeholder(R.drawable.image_placeholder)
                .into(image);
    }
    /**
     * Shows the interstitial unless the setting is "off". In both cases the lock goes back to true
     * only after startActivity, so taps stay blocked while the ad is up. The listener captures the
     * intent and uses it when the ad closes.
     */
    void check(Intent intent) {
        if (!App2.pref.getinterstitalType().equals("off")) {
            AdsManager.showInterstitial(activity, new AdsManager.AdEventListener() {
                @Override
                public void onAdClosed() {
                    itemView.getContext().startActivity(intent);
                    isClickEnable =true;
                }
            });


        } else {
            itemView.getContext().startActivity(intent);
            isClickEnable =true;
        }
    }
    /**
     * Static: one lock for every CategoryTwoHolder row, independent of
     * CategoryHolder.isClickEnable.
     */
    public static boolean isClickEnable = true;

    private long lastClickTime;
}
