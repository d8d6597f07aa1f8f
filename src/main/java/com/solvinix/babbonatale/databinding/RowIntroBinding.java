/*
 * Wraps a row layout holding two text views and a rounded image, giving typed access to them after
 * inflation. Both inflate overloads lead to bind, which looks up each child by resource id in turn
 * and builds the binding only when every lookup succeeds. The lookups stop at the first absent id,
 * and that id becomes a NullPointerException naming the resource, so a layout without one of these
 * views fails at bind time rather than later.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Text;

  @NonNull
  public final TextView Text2;

  @NonNull
  public final RoundedImageView image;

  private RowIntroBinding(@NonNull RelativeLayout rootView, @NonNull TextView Text,
      @NonNull TextView Text2, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.Text = Text;
    this.Text2 = Text2;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only supplies layout parameters; addView
    // does the attaching afterwards, which means bind always receives the inflated root itself and
    // never the parent.
    View root = inflater.inflate(R.layout.row_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIntroBinding bind(@NonNull View rootView) {
    // id keeps the resource id of the view being looked up, for the error on a missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource just
    // searched, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.Text;
      TextView Text = ViewBindings.findChildViewById(rootView, id);
      if (Text == null) {
        break missingId;
      }

      id = R.id.Text2;
      TextView Text2 = ViewBindings.findChildViewById(rootView, id);
      if (Text2 == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout.
      return new RowIntroBinding((RelativeLayout) rootView, Text, Text2, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
