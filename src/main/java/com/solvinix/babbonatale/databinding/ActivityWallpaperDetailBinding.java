/*
 * Gives typed access to the views of the activity_wallpaper_detail layout: a ViewPager2, a
 * MaterialToolbar with title and subtitle text views, save and share button containers, shadow
 * overlays and a CoordinatorLayout. inflate builds the tree from the layout and passes its root to
 * bind. bind resolves all eleven children by id and stores them in final fields of a new instance.
 * Callers set getRoot as the content view and use the fields directly. A missing child or a root
 * that is not a RelativeLayout makes bind throw rather than return.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solvinix.babbonatale.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  /**
   * The view that bind received, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgShadowBottom;

  @NonNull
  public final RelativeLayout bgShadowTop;

  /**
   * The save and share controls are LinearLayout containers, not Button views, so click listeners
   * are set on the whole container.
   */
  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final RelativeLayout lytShadow;

  @NonNull
  public final TextView subTitleToolbar;

  @NonNull
  public final TextView titleToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so the only way to obtain an instance is through bind after every lookup has
   * succeeded.
   */
  private ActivityWallpaperDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgShadowBottom, @NonNull RelativeLayout bgShadowTop,
      @NonNull LinearLayout btnSave, @NonNull LinearLayout btnShare,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout lytBottom,
      @NonNull RelativeLayout lytShadow, @NonNull TextView subTitleToolbar,
      @NonNull TextView titleToolbar, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bgShadowBottom = bgShadowBottom;
    this.bgShadowTop = bgShadowTop;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.coordinatorLayout = coordinatorLayout;
    this.lytBottom = lytBottom;
    this.lytShadow = lytShadow;
    this.subTitleToolbar = subTitleToolbar;
    this.titleToolbar = titleToolbar;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent-derived layout params; this fits
    // use with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the view is attached
    // separately below.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    // Choosing to attach needs a real parent, because addView is called on it without a null
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The eleven lookups run in field order and stop at the first miss; if both toolbar and
    // viewPager2 are absent, the error reports toolbar.
    missingId: {
      id = R.id.bg_shadow_bottom;
      RelativeLayout bgShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgShadowBottom == null) {
        break missingId;
      }

      id = R.id.bg_shadow_top;
      RelativeLayout bgShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (bgShadowTop == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.lyt_bottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      id = R.id.lyt_shadow;
      RelativeLayout lytShadow = ViewBindings.findChildViewById(rootView, id);
      if (lytShadow == null) {
        break missingId;
      }

      id = R.id.sub_title_toolbar;
      TextView subTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subTitleToolbar == null) {
        break missingId;
      }

      id = R.id.title_toolbar;
      TextView titleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout in the layout file, or this cast throws
      // ClassCastException.
      return new ActivityWallpaperDetailBinding((RelativeLayout) rootView, bgShadowBottom,
          bgShadowTop, btnSave, btnShare, coordinatorLayout, lytBottom, lytShadow, subTitleToolbar,
          titleToolbar, toolbar, viewPager2);
    }
    // Only reached through a break; the id that failed is converted to its resource name so the
    // exception message identifies the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
