/*
 * Binds the views of the fragment_html layout into typed final fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind, and bind alone can wrap a tree inflated elsewhere. bind looks up each required child by ID
 * in a fixed order and throws on the first one that is absent. The ad child is not kept as a plain
 * view but wrapped in its own LayoutBannerBinding, so the included banner's views are reached
 * through it. Every field is set once in the private constructor, which only bind calls.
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

public final class FragmentHtmlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final LinearLayout cvbar;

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
   * Private so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentHtmlBinding(@NonNull FrameLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull LinearLayout cvbar, @NonNull RelativeLayout layoutLoadMore,
      @NonNull RelativeLayout layoutNoInternet, @NonNull RelativeLayout layoutNoResult,
      @NonNull SimpleArcLoader loader, @NonNull RecyclerView rv, @NonNull RecyclerView rvCat,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout shimmerlayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ad = ad;
    this.cvbar = cvbar;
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
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent's type; the view is added by hand below, after inflation, only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout missing any required ID fails here,
    // at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    @SuppressWarnings("unused")
    int id;
    // id records the lookup in progress; when a lookup returns null, the break leaves the block
    // with that ID still set, so the code after the block names exactly the view that was missing.
    missingId: {
      id = R.id.ad;
      // Searches the views below rootView, not rootView itself, for this ID; null means the tree
      // has no such view.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The nested binding is made from the found view at once, before the remaining lookups run.
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.cvbar;
      LinearLayout cvbar = ViewBindings.findChildViewById(rootView, id);
      if (cvbar == null) {
        break missingId;
      }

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

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root handed to bind is not a FrameLayout.
      return new FragmentHtmlBinding((FrameLayout) rootView, binding_ad, cvbar, layoutLoadMore,
          layoutNoInternet, layoutNoResult, loader, rv, rvCat, scrollView, shimmerlayout,
          swipeRefreshLayout);
    }
    // Only the first missing view in lookup order is reported: if both rv and rvCat are absent, id
    // still holds R.id.rv when the break fires, so the message ends with rv's resource name and
    // rvCat is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
