/*
 * Binds the item_cat_two layout, whose root is a CardView. The root is also exposed as the cv
 * field. The other required views are a CircleImageView from the hdodenhof circleimageview
 * library, a LinearLayout and a TextView. inflate creates the tree and passes its root to bind.
 * bind finds the three children by id and throws naming the first one missing.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCatTwoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView as rootView, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout lytRel;

  @NonNull
  public final TextView title;

  private ItemCatTwoBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull CircleImageView image, @NonNull LinearLayout lytRel, @NonNull TextView title) {
    this.rootView = rootView;
    this.cv = cv;
    this.image = image;
    this.lytRel = lytRel;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so it returns the root that bind needs; a null
    // parent is not allowed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cat_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root because findChildViewById would not match the root's own id; the cast
      // fails with ClassCastException if the root is not a CardView.
      CardView cv = (CardView) rootView;

      // The first id assignment comes after the cast, so every break below still leaves id set to
      // the failed lookup.
      id = R.id.image;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lyt_Rel;
      LinearLayout lytRel = ViewBindings.findChildViewById(rootView, id);
      if (lytRel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both the root and cv refer to one view, so getRoot and cv return the same object.
      return new ItemCatTwoBinding((CardView) rootView, cv, image, lytRel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
