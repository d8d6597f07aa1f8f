/*
 * Adapter that shows wallpapers one per page in the item_viewpager layout, in a zoomable
 * TouchImageView. Each image is loaded with Glide from the WALLPAPER prefix plus the item's thumb
 * path, with a placeholder. The holder's title and progress bar may be missing from the layout, so
 * binding checks both for null before using them.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.restApi.WebApi;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

public class WallViewAdapter extends RecyclerView.Adapter<WallViewAdapter.ViewHolder> {

    LayoutInflater inflater;
    List<PostResponse> dataItemList;
    Activity ctx;

    public WallViewAdapter(Context ctx, List<PostResponse> dataItemList) {
        this.inflater = LayoutInflater.from(ctx);
        this.dataItemList = dataItemList;
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        this.ctx = (Activity) ctx;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_viewpager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set title only if it's provided
        if (holder.title != null && Constant.WALLPAPER_VIEW_TYPES.equals("")) {
            holder.title.setText(dataItemList.get(position).getTitle());
        }

        // Load image using Glide
        Glide.with(holder.itemView.getContext())
                .load(WebApi.Api.WALLPAPER + dataItemList.get(position).getThumb())
                .placeholder(R.drawable.image_placeholder) // Set placeholder
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The bar is hidden on both failure and success, so a failed load does not
                        // leave the spinner running.
                        if (holder.progressBar != null) {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide go on and update the image target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (holder.progressBar != null) {
                            holder.progressBar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return dataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    /**
     * An inner, non-static class; it looks up title, image and progress bar by id, and any of them
     * may be null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TouchImageView image;
        ProgressBar progressBar;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
