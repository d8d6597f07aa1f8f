/*
 * Pager adapter for the intro pages. Each page inflates row_intro, fills its title, description
 * and thumbnail from the matching IntroResp, and is added to the container by hand. The inflated
 * view itself serves as the page key, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.solvinix.babbonatale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.model.IntroResp;
import com.solvinix.babbonatale.restApi.WebApi;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class IntroAdapter extends PagerAdapter {
    private Context context;
    private List<IntroResp> introModels;

    public IntroAdapter(Context context, List<IntroResp> introModels) {
        this.context = context;
        this.introModels = introModels;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then attached by addView below. The returned view is what
        // ViewPager later passes back to isViewFromObject and destroyItem.
        View view = layoutInflater.inflate(R.layout.row_intro, null);

        RoundedImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.Text);
        TextView description = view.findViewById(R.id.Text2);

        title.setText(introModels.get(position).getTitle());
        description.setText(introModels.get(position).getDescription());

        // Same URL rule as the category rows: WebApi.Api.THUMB followed by the page's thumb value.
        Glide.with(context)
                .load(WebApi.Api.THUMB + introModels.get(position).getThumb())
                .placeholder(R.drawable.image_placeholder)
                .into(image);

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return introModels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very view it added.
        return view == object;
    }
}
