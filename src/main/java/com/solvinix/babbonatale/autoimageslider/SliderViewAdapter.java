package com.solvinix.babbonatale.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a SliderView: one holder is created and bound per page shown.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    // Set by the SliderView this adapter is attached to; null until then.
    private Runnable observer;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /**
     * Redraws every page of the slider; does nothing before the adapter is attached.
     */
    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
