/*
 * Binds the toolbar layout: a linear root holding a card, an app bar, a search view and a material
 * toolbar. inflate builds the view tree from the toolbar resource and hands its root to bind, and
 * bind can also be called directly on a view that is already inflated. Lookups run in a fixed
 * order (card, app bar, search, toolbar), and the first one that comes back null ends the search
 * with an exception naming its id. For example, a layout lacking the search view fails after the
 * card and app bar are found.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final AppBarLayout layouttoolbar;

  @NonNull
  public final SearchView search;

  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSearch,
      @NonNull AppBarLayout layouttoolbar, @NonNull SearchView search,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.layouttoolbar = layouttoolbar;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id keeps the resource id of the view being looked up, for the error on a missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.layouttoolbar;
      AppBarLayout layouttoolbar = ViewBindings.findChildViewById(rootView, id);
      if (layouttoolbar == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind requires the layout's outermost element to be
      // that type.
      return new ToolbarBinding((LinearLayout) rootView, cvSearch, layouttoolbar, search, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
