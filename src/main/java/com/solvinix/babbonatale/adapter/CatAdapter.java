/*
 * Turns a list of CatResponse items into RecyclerView rows, where each item's own getViewType
 * picks the row kind: one of two category layouts or one of two native-ad layouts. getItemViewType
 * feeds both onCreateViewHolder, which inflates the matching holder, and onBindViewHolder, which
 * fills only category rows. The list is held by reference and also passed to the category holders,
 * which index into it again when a row is tapped.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.util.AdmobNativeHolder;
import com.solvinix.babbonatale.util.YandexHolder;

import java.util.List;

public class CatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    /**
     * The same list instance is handed to every category holder, and they look items up by adapter
     * position, so it has to stay in step with what the adapter has been told.
     */
    List<CatResponse> dataItemList;
    Activity ctx;

    public CatAdapter( Activity ctx, List<CatResponse> dataItemList) {
        inflater = LayoutInflater.from(ctx);
        this.dataItemList = dataItemList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 0 and 1: category rows, 2: AdMob native ad, 9: Yandex native ad
        switch (viewType) {
            case 0:
                holder = new CategoryHolder(inflater.inflate(R.layout.item_cat, parent, false), dataItemList, ctx);
                break;
            case 1:
                holder = new CategoryTwoHolder(inflater.inflate(R.layout.item_cat_two, parent, false),dataItemList,  ctx);
                break;

            case 2:

                holder= new AdmobNativeHolder(inflater.inflate(R.layout.item_admob_native_ads, parent, false),  ctx);


                break;


                case 9:
                holder = new YandexHolder(inflater.inflate(R.layout.yandex_custom_native, parent, false), ctx);


                break;


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item, so the cast below matches the holder built for
        // that same type. Ad rows (2 and 9) get no bind call here.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                ((CategoryHolder) holder).bindData(position);
                break;
            case 1:
                ((CategoryTwoHolder) holder).bindData(position);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return dataItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data itself; only the values 0, 1, 2 and 9 have a case in
        // onCreateViewHolder.
        return dataItemList.get(position).getViewType();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only AdMob rows get a cleanup step when their view is recycled; Yandex and category
        // holders get no extra step here.
        if (holder instanceof AdmobNativeHolder) {
            ((AdmobNativeHolder) holder).cleanup();
        }
    }
}
