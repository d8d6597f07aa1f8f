/*
 * Binds the item_admob_native_ads layout, a RelativeLayout root holding a CardView and a
 * FrameLayout, both required. The inflate methods create the views and delegate to bind. bind
 * finds both children by id and then builds the binding, or throws with the name of whichever id
 * it could not find first.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;

public final class ItemAdmobNativeAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final FrameLayout flAdplaceholder;

  /**
   * Only bind calls this, once both children have been found.
   */
  private ItemAdmobNativeAdsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cv,
      @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.cv = cv;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdmobNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdmobNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root, not the parent, is returned; the parent only
    // lends layout parameters. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_admob_native_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdmobNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv is looked up first, so if both children are missing the exception names cv.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise a ClassCastException
      // is thrown.
      return new ItemAdmobNativeAdsBinding((RelativeLayout) rootView, cv, flAdplaceholder);
    }
    // Reached only after a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
