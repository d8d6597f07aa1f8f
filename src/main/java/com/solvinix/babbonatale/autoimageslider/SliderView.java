/*
 * Puts a ViewPager that fills the frame in front of a SliderViewAdapter through an anonymous
 * PagerAdapter, building each page by creating and binding one holder. The slider adapter's
 * observer is wired to the PagerAdapter's notifyDataSetChanged, and because every page reports
 * POSITION_NONE, a data change rebuilds all pages. Auto-cycling is a single Runnable that reposts
 * itself on this view. startAutoCycle and onAttachedToWindow post it and onDetachedFromWindow
 * removes it.
 */
package com.solvinix.babbonatale.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pages of a SliderViewAdapter one at a time in a ViewPager, and after startAutoCycle
 * turns to the next page every scrollTimeInSec seconds while attached, back to the first after
 * the last.
 */
public class SliderView extends FrameLayout {

    private final ViewPager viewPager;
    private SliderViewAdapter<?> sliderAdapter;
    /**
     * Seconds between turns, converted with 1000L for postDelayed; a new value applies from the
     * next repost, not to a delay already pending.
     */
    private int scrollTimeInSec = 2;
    /**
     * Remembers that startAutoCycle was called, so onAttachedToWindow restarts the cycle after the
     * view is detached and attached again.
     */
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // With no adapter or just one page the pager is left alone, but the runnable still
            // reposts, so cycling starts once more pages exist.
            int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
            if (count > 1) {
                // Example: with 3 pages and page 2 showing, (2 + 1) % 3 = 0 wraps to the first
                // page with a smooth scroll.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        // Also kept in the field so the cycle runnable can read the page count.
        this.sliderAdapter = sliderAdapter;
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return sliderAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new holder is created for every page the pager instantiates; holders are never
                // reused.
                View page = createPage(sliderAdapter, container, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // Every page is made again after a data change.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        // Routes the slider adapter's notifyDataSetChanged to the pager's, replacing any observer
        // the adapter had before.
        sliderAdapter.setObserver(pagerAdapter::notifyDataSetChanged);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Generic so the holder from onCreateViewHolder can go back into onBindViewHolder with the
     * same VH type, which the wildcard adapter type alone does not allow.
     */
    private static <VH extends SliderViewAdapter.ViewHolder> View createPage(SliderViewAdapter<VH> adapter,
                                                                           ViewGroup parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void startAutoCycle() {
        autoCycle = true;
        // Removing first leaves only one pending cycle when startAutoCycle is called more than
        // once.
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public int getCurrentPagePosition() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            // Same removal as in startAutoCycle, so attaching never stacks a second pending cycle.
            removeCallbacks(cycle);
            postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting loop so a detached view does not keep turning pages.
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
