/*
 * Gives typed, non-null access to the views of the fragment_web layout, whose root is a
 * FrameLayout. It expects the same nine child ids, with the same view types, as the wallpaper
 * fragment binding. Both inflate overloads funnel into bind, and bind is the only caller of the
 * private constructor. So a binding exists only when every child was found. Otherwise bind throws
 * with the name of the first missing id.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.simplearcloader.SimpleArcLoader;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout layoutLoadMore;

  @NonNull
  public final RelativeLayout layoutNoInternet;

  @NonNull
  public final RelativeLayout layoutNoResult;

  @NonNull
  public final SimpleArcLoader loader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvCat;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shimmerlayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, which has already rejected null for every
   * argument.
   */
  private FragmentWebBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout layoutLoadMore, @NonNull RelativeLayout layoutNoInternet,
      @NonNull RelativeLayout layoutNoResult, @NonNull SimpleArcLoader loader,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvCat, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shimmerlayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoResult = layoutNoResult;
    this.loader = loader;
    this.rv = rv;
    this.rvCat = rvCat;
    this.scrollView = scrollView;
    this.shimmerlayout = shimmerlayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, so the root has no parent layout parameters and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the layout root itself, which bind needs. With
    // the flag true the inflater would return the parent instead. The parent is still passed so
    // the root receives its layout parameters. A non-null parent is required when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.layout_load_more;
      // Lookups run in a fixed order, and the first null breaks out of the block, so later ids are
      // not looked up at all.
      RelativeLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      RelativeLayout layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      RelativeLayout layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvCat;
      RecyclerView rvCat = ViewBindings.findChildViewById(rootView, id);
      if (rvCat == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerlayout;
      LinearLayout shimmerlayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerlayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // All nine children were found; rootView must be a FrameLayout here or the cast throws
      // ClassCastException.
      return new FragmentWebBinding((FrameLayout) rootView, layoutLoadMore, layoutNoInternet,
          layoutNoResult, loader, rv, rvCat, scrollView, shimmerlayout, swipeRefreshLayout);
    }
    // Converts the int id to its resource name, for example the entry for rvCat, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
