/*
 * Feeds a RecyclerView from a list of posts, choosing a row layout for each item and binding it
 * through the matching holder. getItemViewType maps each post's id, type string and viewType
 * number to a layout code, and onCreateViewHolder and onBindViewHolder switch on that same code.
 * The list-based holders receive the same list object, so the adapter positions index the same
 * items. Constructing the adapter also overwrites the static Constant.POSTACTVY.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.PostResponse;
import com.solvinix.babbonatale.util.AdmobNativeHolder;
import com.solvinix.babbonatale.util.Constant;
import com.solvinix.babbonatale.util.YandexHolder;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter {

    LayoutInflater inflater;
    List<PostResponse> dataItemList;
    Activity ctx;
    String activity;
    /**
     * Holds the code that getItemViewType computed last. Every call overwrites it, so it reflects
     * the position asked about most recently, not any one row.
     */
    public int type;

    public PostAdapter(Activity context, List<PostResponse> results, String POSTACTVY) {
        inflater = LayoutInflater.from(context);
        dataItemList = results;
        ctx = context;
        activity = POSTACTVY;
        // Static and shared; MixHolder also sets it to "main" when an image item opens.
        Constant.POSTACTVY = POSTACTVY;
    }


    @Override
    public int getItemViewType(int position) {
        // Status rows: a post with an id other than 0 and viewType 2 maps to 8 before its type
        // string is checked.
        if (dataItemList.get(position).getId() != 0 && dataItemList.get(position).getViewType() == 2) {
            type = 8;
        } else {
            if (dataItemList.get(position).getId() != 0) {
                String postType = dataItemList.get(position).getType();
                int viewType = dataItemList.get(position).getViewType();


                // viewType 1 turns any of these types into the mixed row (7). Otherwise text-like
                // posts, images and any other type use the post layout (0).
                if (postType.equals("text") || postType.equals("pdf") || postType.equals("web") || postType.equals("html")) {
                    if (viewType == 1) {
                        type = 7;
                    } else {
                        type = 0;
                    }
                } else if (postType.equals("video")) {
                    if (viewType == 1) {
                        type = 7;
                    } else {
                        type = 1;
                    }
                } else if (postType.equals("image")) {
                    // Images ignore viewType and always use the post layout, so an image with
                    // viewType 1 yields 0, not 7.
                    type = 0;
                } else if (postType.equals("song")) {
                    if (viewType == 1) {
                        type = 7;
                    } else {
                        type = 3;
                    }
                } else {
                    type = 0;
                }
            } else {
                // Items with id 0 use their viewType directly as the layout code. This is the only
                // way to reach 2, 4 or 9, so id 0 with viewType 9 yields 9.
                type = dataItemList.get(position).getViewType();
            }
            return type;

        }

        return type;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataItemList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;


        // These cases must match the codes from getItemViewType. Cases 4 and 9 build ad holders
        // from the activity instead of from the list.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_post, viewGroup, false);
                holder = new PostHolder(view,dataItemList);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_video, viewGroup, false);
                holder = new VideoHolder(view,dataItemList);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_wallpaper, viewGroup, false);
                holder = new WallpaperHolder(view,dataItemList);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_song, viewGroup, false);
                holder = new SongHolder(view,dataItemList);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_admob_native_ads, viewGroup, false);
                holder = new AdmobNativeHolder(view, ctx);
                break;
            case 7:
                view = inflater.inflate(R.layout.item_cat_two, viewGroup, false);
                holder = new MixHolder(view,dataItemList);
                break;
            case 8:
                view = inflater.inflate(R.layout.item_status, viewGroup, false);
                holder = new StatusHolder(view,dataItemList);
                break;
            case 9:
                view = inflater.inflate(R.layout.yandex_custom_native, viewGroup, false);
                holder = new YandexHolder(view, ctx);
                break;


        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the code for this position. Codes 4 and 9 have no case below, so those rows
        // are not bound here.
        int viewType = getItemViewType(position);

        switch(viewType) {
            case 0:
                ((PostHolder)holder).bindData(position);
                break;
            case 1:
                ((VideoHolder) holder).bindData(position);
                break;
            case 2:
                ((WallpaperHolder) holder).bindData(position);
                break;
            case 3:
                ((SongHolder) holder).bindData(position);
                break;
            case 7:
                ((MixHolder) holder).bindData(position);
                break;
            case 8:
                ((StatusHolder) holder).bindData(position);
                break;

        }
    }

}
