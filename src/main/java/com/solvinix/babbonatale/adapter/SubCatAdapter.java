/*
 * Shows subcategory cards in two layouts chosen per item by its view type: type 0 inflates
 * item_subcat_two into a ViewHolder, and type 1 inflates item_subcat into a ViewHolder1.
 * onBindViewHolder switches on the same type, so each cast matches the holder created for it. Both
 * holders get the category name and a thumbnail loaded by Glide from WebApi.Api.THUMB joined with
 * the category's thumb.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.CatResponse;
import com.solvinix.babbonatale.util.OnCatItemClickListener;
import com.solvinix.babbonatale.restApi.WebApi;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SubCatAdapter extends RecyclerView.Adapter {

    OnCatItemClickListener onCatItemClickListener;

    Activity ctx;

    LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes to the caller's list show up once the adapter is
     * notified.
     */
    List<CatResponse> catList;

    public OnCatItemClickListener getOnCatItemClickListener() {
        return onCatItemClickListener;
    }

    /**
     * The inflater is taken from the given context, and the list is stored as passed.
     */
    public SubCatAdapter(Context context, List<CatResponse> catList) {

        inflater = LayoutInflater.from(context);
        this.catList = catList;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The view type comes straight from each category's data, so it must be 0 or 1 to match a case
     * below.
     */
    @Override
    public int getItemViewType(int position) {
        return catList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null when the view type is neither 0 nor 1, and null is then what gets returned.
        RecyclerView.ViewHolder holder = null;

        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_subcat_two, parent, false);
                holder = new ViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_subcat, parent, false);
                holder = new ViewHolder1(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same type lookup as creation, so a row of type 1 always arrives here as a
        // ViewHolder1 and the cast holds.
        switch (getItemViewType(position)) {
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText(catList.get(position).getCatName());
                // For a category thumb of "c.png" the loaded URL is THUMB + "c.png"; the
                // placeholder shows until it loads.
                Glide.with(viewHolder.itemView.getContext()).load(WebApi.Api.THUMB + catList.get(position).getCatThumb()).placeholder(R.drawable.image_placeholder).into(viewHolder.image);
                break;
            case 1:
                ViewHolder1 viewHolder1 = (ViewHolder1) holder;
                viewHolder1.title.setText(catList.get(position).getCatName());
                Glide.with(viewHolder1.itemView.getContext()).load(WebApi.Api.THUMB + catList.get(position).getCatThumb()).placeholder(R.drawable.image_placeholder).into(viewHolder1.image);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    /**
     * Holds the title and rounded image for type-0 rows from item_subcat_two.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView image;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }

    /**
     * Has the same fields as ViewHolder but serves type-1 rows from item_subcat, so only the
     * layout differs.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView image;

        ViewHolder1(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }

}
