/*
 * Wraps the activity_main view tree in one object that holds typed references to its named views,
 * so callers use fields instead of repeated ID lookups. Control starts in either inflate overload,
 * which builds the tree from R.layout.activity_main and passes its root to bind. bind can also be
 * called directly on a tree that already exists. It resolves every required ID under the root in a
 * fixed order and calls the private constructor only when all are found, so each public field is
 * non-null once an instance exists. The root must be a DrawerLayout, and getRoot returns that same
 * view.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.autoimageslider.SliderView;
import com.solvinix.babbonatale.simplearcloader.SimpleArcLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/**
 * Instances are fixed holders: the references are set once at construction and never looked up
 * again, so a view swapped into the tree later is not seen through these fields.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind passes the same cast root for drawerLayout as well.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Nested binding over the included view with ID ad; that view's children are reached through
   * this object rather than as direct fields here.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final TextView christmasCountdown;

  @NonNull
  public final LinearLayout christmasCountdownLayout;

  @NonNull
  public final TextView countdownTitle;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView cvbanner;

  @NonNull
  public final LinearLayout cvbar;

  /**
   * This is not a separate child: bind fills it with the root itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final RelativeLayout layoutLoadMore;

  @NonNull
  public final RelativeLayout layoutNoInternet;

  @NonNull
  public final RelativeLayout layoutNoResult;

  @NonNull
  public final AppBarLayout layouttoolbar;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final SimpleArcLoader loader;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LottieAnimationView reindeerAnimation;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvpost;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shimmerlayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, which keeps the guarantee that every
   * argument was found and is non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull TextView christmasCountdown, @NonNull LinearLayout christmasCountdownLayout,
      @NonNull TextView countdownTitle, @NonNull CardView cvSearch, @NonNull CardView cvbanner,
      @NonNull LinearLayout cvbar, @NonNull DrawerLayout drawerLayout,
      @NonNull SliderView imageSlider, @NonNull RelativeLayout layoutLoadMore,
      @NonNull RelativeLayout layoutNoInternet, @NonNull RelativeLayout layoutNoResult,
      @NonNull AppBarLayout layouttoolbar, @NonNull LinearLayout llAdd,
      @NonNull SimpleArcLoader loader, @NonNull NavigationView navView,
      @NonNull LottieAnimationView reindeerAnimation, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvpost, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shimmerlayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ad = ad;
    this.christmasCountdown = christmasCountdown;
    this.christmasCountdownLayout = christmasCountdownLayout;
    this.countdownTitle = countdownTitle;
    this.cvSearch = cvSearch;
    this.cvbanner = cvbanner;
    this.cvbar = cvbar;
    this.drawerLayout = drawerLayout;
    this.imageSlider = imageSlider;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoResult = layoutNoResult;
    this.layouttoolbar = layouttoolbar;
    this.llAdd = llAdd;
    this.loader = loader;
    this.navView = navView;
    this.reindeerAnimation = reindeerAnimation;
    this.rv = rv;
    this.rvpost = rvpost;
    this.scrollView = scrollView;
    this.shimmerlayout = shimmerlayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere; the
   * caller must set it as content or add it itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false, even when attachToParent is true, lets the parent supply
    // layout params while inflate still returns the layout's own root, so bind receives the
    // DrawerLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching here needs a non-null parent; attachToParent true with a null parent throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a search returns null the break
    // leaves id naming exactly that view; later IDs are not checked, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.ad;
      // findChildViewById searches below the root, so an ID that is absent from the layout, or
      // renamed, gives null here.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The included view is found as a plain View and then turned into the nested binding held in
      // ad.
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.christmasCountdown;
      TextView christmasCountdown = ViewBindings.findChildViewById(rootView, id);
      if (christmasCountdown == null) {
        break missingId;
      }

      id = R.id.christmasCountdownLayout;
      LinearLayout christmasCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (christmasCountdownLayout == null) {
        break missingId;
      }

      id = R.id.countdownTitle;
      TextView countdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitle == null) {
        break missingId;
      }

      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cvbanner;
      CardView cvbanner = ViewBindings.findChildViewById(rootView, id);
      if (cvbanner == null) {
        break missingId;
      }

      id = R.id.cvbar;
      LinearLayout cvbar = ViewBindings.findChildViewById(rootView, id);
      if (cvbar == null) {
        break missingId;
      }

      // No search is needed because drawerLayout is the root; the cast throws ClassCastException
      // if the root is not a DrawerLayout, but a missing ID earlier in the list is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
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

      id = R.id.layouttoolbar;
      AppBarLayout layouttoolbar = ViewBindings.findChildViewById(rootView, id);
      if (layouttoolbar == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.reindeerAnimation;
      LottieAnimationView reindeerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (reindeerAnimation == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvpost;
      RecyclerView rvpost = ViewBindings.findChildViewById(rootView, id);
      if (rvpost == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when none of the searches above returned null.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_ad, christmasCountdown,
          christmasCountdownLayout, countdownTitle, cvSearch, cvbanner, cvbar, drawerLayout,
          imageSlider, layoutLoadMore, layoutNoInternet, layoutNoResult, layouttoolbar, llAdd,
          loader, navView, reindeerAnimation, rv, rvpost, scrollView, shimmerlayout,
          swipeRefreshLayout, toolbar);
    }
    // Turns the integer ID into its resource name for the message, so a missing cvbanner gives
    // "Missing required view with ID: " followed by a name of the form package:id/cvbanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
