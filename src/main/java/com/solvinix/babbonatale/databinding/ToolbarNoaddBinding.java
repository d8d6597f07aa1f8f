/*
 * Binds the toolbar_noadd layout resource under a linear root. It exposes four children: a card,
 * an app bar, a search view and a material toolbar. inflate turns the resource into views and
 * passes the root to bind. bind resolves each child by id and throws a NullPointerException
 * carrying the resource name of the first child it cannot find.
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

public final class ToolbarNoaddBinding implements ViewBinding {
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

  private ToolbarNoaddBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSearch,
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
  public static ToolbarNoaddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNoaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and the attach is done by addView below, so the view handed to bind
    // is always the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.toolbar_noadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNoaddBinding bind(@NonNull View rootView) {
    // id keeps the resource id of the view being looked up, for the error on a missing view.
    int id;
    // Lookups run in field order and stop at the first miss; id then holds that view's resource id
    // for the message below.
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

      return new ToolbarNoaddBinding((LinearLayout) rootView, cvSearch, layouttoolbar, search,
          toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // package-qualified name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
