/*
 * Binds the item_cat layout, whose LinearLayout root is itself exposed as the layout field. The
 * other required views are a CardView, an ImageView, a RelativeLayout and a TextView. inflate
 * creates the views and passes the root to bind. bind finds four of the children by id and takes
 * the layout field straight from the root. If a lookup fails, bind throws naming the first missing
 * id.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;

public final class ItemCatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, as bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout lytRel;

  @NonNull
  public final TextView title;

  private ItemCatBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull ImageView image, @NonNull LinearLayout layout, @NonNull RelativeLayout lytRel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cv = cv;
    this.image = image;
    this.layout = layout;
    this.lytRel = lytRel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is attached nowhere and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false so the root comes back; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself carries this id, and findChildViewById searches only children, so the root
      // is cast instead of looked up. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      // Checked after the root cast, so a missing lyt_Rel is reported only when cv and image were
      // found.
      id = R.id.lyt_Rel;
      RelativeLayout lytRel = ViewBindings.findChildViewById(rootView, id);
      if (lytRel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as layout.
      return new ItemCatBinding((LinearLayout) rootView, cv, image, layout, lytRel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
