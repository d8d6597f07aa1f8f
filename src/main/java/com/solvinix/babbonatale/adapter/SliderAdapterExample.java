/*
 * Feeds an image slider with banners: each page loads the banner image from the THUMB base and, on
 * tap, either opens the banner's link in an external app or opens a list screen for the banner's
 * category, picked by its type. Category opens go through an interstitial first unless the
 * interstitial setting is "off". A static flag, separate from the one in PostHolder, ignores taps
 * while one is being handled and is set back to true as each path finishes. Two helpers at the end
 * open a URL in a custom tab tinted with the app's primary color.
 */
package com.solvinix.babbonatale.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solvinix.babbonatale.App2;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.autoimageslider.SliderViewAdapter;
import com.solvinix.babbonatale.model.BannerResponse;
import com.solvinix.babbonatale.ui.activity.PostActivity;
import com.solvinix.babbonatale.ui.activity.SongActivity;
import com.solvinix.babbonatale.ui.activity.VideoActivity;
import com.solvinix.babbonatale.ui.activity.WallpaperActivity;
import com.solvinix.babbonatale.util.AdsManager;
import com.solvinix.babbonatale.restApi.WebApi;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    /**
     * Used to show interstitials and to start the category screens; the link path uses the tapped
     * view's context instead.
     */
    private Context context;
    private List<BannerResponse> mSliderItems;
    public static boolean isClickEnable = true;

    /**
     * Keeps the caller's list object itself, so deleteItem and addItem change the caller's list
     * too.
     */
    public SliderAdapterExample(Context context, List<BannerResponse> sliderItems) {
        this.context = context;
        mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * An index outside the list makes remove throw, following the List contract; otherwise the
     * whole slider is refreshed.
     */
    public void deleteItem(int position) {
        mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(BannerResponse sliderItem) {
        mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    public void renewItems(List<BannerResponse> sliderItems) {
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null parent, so the slide's root gets no layout params from the slider
        // container here.
        return new SliderAdapterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {

        // Captured as final by the click listener; each bind installs a new listener, so a reused
        // page always acts on the banner it now shows.
        final BannerResponse sliderItem = mSliderItems.get(position);
        // The placeholder shows until the banner image has loaded, or stays if the load fails.
        Glide.with(viewHolder.itemView.getContext())
                .load(WebApi.Api.THUMB + sliderItem.getBanner())
                .placeholder(R.drawable.image_placeholder)
                .into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isClickEnable) {
                    return;
                }
                isClickEnable = false;
                String tag = sliderItem.getOnclick();
                // An onclick value other than "link" and "cat", or a "cat" type with no screen,
                // opens nothing and sets the flag back to true.
                if (tag.equals("link")) {
                    try {
                        String link = sliderItem.getLink();
                        if (!link.startsWith("http://") && !link.startsWith("https://")) {
                            link = "http://" + link;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // Throws when no app handles the link; the catch below resets the flag so
                        // the slider stays tappable.
                        viewHolder.itemView.getContext().startActivity(intent);
                        isClickEnable = true;
                    } catch (Exception e) {
                        isClickEnable = true;
                    }
                } else if (tag.equals("cat")) {
                    // The type picks the screen: pdf, text, web and html open PostActivity; video
                    // opens VideoActivity; song opens SongActivity; image opens WallpaperActivity.
                    // Each screen gets the banner's category as "id" and its title.
                    String type = sliderItem.getType();
                    try {
                        if (type.equals("pdf") || type.equals("text") || type.equals("web") || type.equals("html")) {
                            if (!App2.pref.getinterstitalType().equals("off")) {
                                // The screen starts inside onAdClosed, and the flag is reset only
                                // after that start, so taps stay blocked while the ad is up.
                                AdsManager.showInterstitial(context, new AdsManager.AdEventListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(context, PostActivity.class);
                                        intent.putExtra("id", sliderItem.getCat());
                                        intent.putExtra("title", sliderItem.getTitle());
                                        context.startActivity(intent);
                                        isClickEnable = true;
                                    }
                                });
                            } else {
                                Intent intent = new Intent(context, PostActivity.class);
                                intent.putExtra("id", sliderItem.getCat());
                                intent.putExtra("title", sliderItem.getTitle());
                                context.startActivity(intent);
                                isClickEnable = true;
                            }

                        } else if (type.equals("video")) {
                            if (!App2.pref.getinterstitalType().equals("off")) {
                                AdsManager.showInterstitial(context, new AdsManager.AdEventListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(context, VideoActivity.class);
                                        intent.putExtra("id", sliderItem.getCat());
                                        intent.putExtra("title", sliderItem.getTitle());
                                        context.startActivity(intent);
                                        isClickEnable = true;
                                    }
                                });
                            } else {
                                Intent intent = new Intent(context, VideoActivity.class);
                                intent.putExtra("id", sliderItem.getCat());
                                intent.putExtra("title", sliderItem.getTitle());
                                context.startActivity(intent);
                                isClickEnable = true;
                            }

                        } else if (type.equals("song")) {
                            if (!App2.pref.getinterstitalType().equals("off")) {
                                AdsManager.showInterstitial(context, new AdsManager.AdEventListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(context, SongActivity.class);
                                        intent.putExtra("id", sliderItem.getCat());
                                        intent.putExtra("title", sliderItem.getTitle());
                                        context.startActivity(intent);
                                        isClickEnable = true;
                                    }
                                });
                            } else {
                                Intent intent = new Intent(context, SongActivity.class);
                                intent.putExtra("id", sliderItem.getCat());
                                intent.putExtra("title", sliderItem.getTitle());
                                context.startActivity(intent);
                                isClickEnable = true;
                            }

                        } else if (type.equals("image")) {
                            if (!App2.pref.getinterstitalType().equals("off")) {
                                AdsManager.showInterstitial(context, new AdsManager.AdEventListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent intent = new Intent(context, WallpaperActivity.class);
                                        intent.putExtra("id", sliderItem.getCat());
                                        intent.putExtra("title", sliderItem.getTitle());
                                        context.startActivity(intent);
                                        isClickEnable = true;
                                    }
                                });
                            } else {
                                Intent intent = new Intent(context, WallpaperActivity.class);
                                intent.putExtra("id", sliderItem.getCat());
                                intent.putExtra("title", sliderItem.getTitle());
                                context.startActivity(intent);
                                isClickEnable = true;
                            }
                        } else {
                            isClickEnable = true;
                        }
                    } catch (Exception e) {
                        Log.e("banner_click_exception", "onBindViewHolder: " + e.getMessage());
                        isClickEnable = true;
                    }
                } else {
                    isClickEnable = true;
                }
            }
        });
    }

    /**
     * The slider shows one page per banner, so adding or deleting items changes the page count
     * after notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    /**
     * Looks up the slide's views once per holder; binding sets only the background image.
     */
    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;

        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

    /**
     * Static, so it can be called without an adapter. The package is set on the tab's underlying
     * Intent before launchUrl starts it from the given activity.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        // Forces the custom tab to open in Chrome
        String packageName = "com.android.chrome";
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }

    /**
     * The context is cast to Activity, so it must be an Activity or a ClassCastException is
     * thrown; the toolbar takes the app's colorPrimary.
     */
    private void Load(String url, Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        openCustomTab((Activity) context, customTabsIntent, Uri.parse(url));
    }
}
