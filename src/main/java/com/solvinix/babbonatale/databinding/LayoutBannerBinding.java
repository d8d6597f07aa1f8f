/*
 * Wraps the layout_banner tree in a holder with its two ad containers. inflate creates the tree
 * unattached and adds it to a parent on request. bind then resolves both containers by ID before
 * building the holder. A container that cannot be found makes bind throw a NullPointerException
 * naming its resource, so callers get either a complete holder or an exception.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;

/**
 * Binds R.layout.layout_banner, the banner ad slot: BANNER holds an AdMob banner and bannerAdView
 * a Yandex one.
 */
public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout BANNER;

  @NonNull
  public final LinearLayout bannerAdView;

  private LayoutBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout BANNER,
      @NonNull LinearLayout bannerAdView) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; inflating with attach false keeps the
   * returned view the layout root itself.
   */
  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.BANNER;
      LinearLayout BANNER = ViewBindings.findChildViewById(rootView, id);
      if (BANNER == null) {
        break missingId;
      }

      // The ID in the layout is banner_ad_view, while the field is bannerAdView.
      id = R.id.banner_ad_view;
      LinearLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout or this cast fails.
      return new LayoutBannerBinding((LinearLayout) rootView, BANNER, bannerAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
