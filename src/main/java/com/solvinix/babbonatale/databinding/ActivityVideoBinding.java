/*
 * Gives typed access to the views of the activity_video layout. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up each required child by id, wraps the
 * included banner and toolbar in their own bindings, and stores everything in final fields of a
 * new instance. Callers use getRoot as the screen's content and the public fields to reach
 * children without further lookups. If the layout lacks any of the eleven ids, or its root is not
 * a RelativeLayout, bind fails instead of returning a partial binding.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityVideoBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to its layout type; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutLoadMore;

  @NonNull
  public final RelativeLayout layoutNoInternet;

  @NonNull
  public final RelativeLayout layoutNoResult;

  /**
   * The included banner is stored as its own binding, so its children are reached through this
   * object rather than as plain views here.
   */
  @NonNull
  public final BannerAddBinding layoutToolBelow;

  @NonNull
  public final SimpleArcLoader loader;

  /**
   * The included toolbar, likewise held as a nested binding rather than as a raw view.
   */
  @NonNull
  public final ToolbarBinding lytTool;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutLoadMore, @NonNull RelativeLayout layoutNoInternet,
      @NonNull RelativeLayout layoutNoResult, @NonNull BannerAddBinding layoutToolBelow,
      @NonNull SimpleArcLoader loader, @NonNull ToolbarBinding lytTool, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvCat, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shimmerlayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoResult = layoutNoResult;
    this.layoutToolBelow = layoutToolBelow;
    this.loader = loader;
    this.lytTool = lytTool;
    this.rv = rv;
    this.rvCat = rvCat;
    this.scrollView = scrollView;
    this.shimmerlayout = shimmerlayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, which
    // fits a call to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is left false here, so the inflater can build
    // layout params for the root from the parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Ids are checked in this fixed order, so when several views are absent the error names the
    // first one reached; for example, with both rv and loader missing, the message names loader.
    missingId: {
      id = R.id.layout_load_more;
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

      id = R.id.layout_tool_below;
      View layoutToolBelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBelow == null) {
        break missingId;
      }
      // The included view's root is handed to BannerAddBinding.bind, so the banner's own children
      // are resolved there, not in this method.
      BannerAddBinding binding_layoutToolBelow = BannerAddBinding.bind(layoutToolBelow);

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lyt_tool;
      View lytTool = ViewBindings.findChildViewById(rootView, id);
      if (lytTool == null) {
        break missingId;
      }
      ToolbarBinding binding_lytTool = ToolbarBinding.bind(lytTool);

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

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException at this point.
      return new ActivityVideoBinding((RelativeLayout) rootView, layoutLoadMore, layoutNoInternet,
          layoutNoResult, binding_layoutToolBelow, loader, binding_lytTool, rv, rvCat, scrollView,
          shimmerlayout, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name, so the exception points at the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
