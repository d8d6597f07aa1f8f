/*
 * Holds one wallpaper thumbnail in a RecyclerView row. bindData looks up the item by position in
 * the adapter's list and loads the WALLPAPER prefix plus the item's thumb path into the image with
 * Glide, showing a placeholder meanwhile. When the load ends, the progress overlay is hidden.
 */
package com.solvinix.babbonatale.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.restApi.WebApi;

import java.util.List;

/**
 * Stops lint from flagging the Glide builder results that are not used.
 */
@SuppressLint("CheckResult")
public class WallpaperHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;
    /**
     * A RelativeLayout used as a loading overlay and hidden when the load finishes.
     */
    RelativeLayout progressBar;

    List<PostResponse> dataItemList;

    public WallpaperHolder(View itemView, List<PostResponse> dataItemList) {
        super(itemView);

        this.dataItemList = dataItemList;
        image = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.layout_progress);
    }

    /**
     * posi must be a valid index into the list; otherwise get throws IndexOutOfBoundsException
     * before any load starts.
     */
    public void bindData(int posi) {
        Glide.with(itemView.getContext()).load(WebApi.Api.WALLPAPER + dataItemList.get(posi).getThumb())
                .placeholder(R.drawable.image_placeholder)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hidden on failure as well as success, so the overlay never stays up over
                        // a placeholder; returning false leaves the image update to Glide.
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
}
