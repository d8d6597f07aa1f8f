/*
 * Maps an inflated activity_post_view tree onto typed fields. inflate creates the tree and passes
 * it to bind. bind checks five ids in order, building the two included bindings as it goes, and
 * constructs the object only if all are found. Otherwise it throws a NullPointerException naming
 * the first absent id.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;

/**
 * Holds the views of the activity_post_view layout. layoutToolBelow and lytTool are bindings of
 * included layouts, not plain views.
 */
public final class ActivityPostViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAddBinding layoutToolBelow;

  @NonNull
  public final ToolbarNoaddBinding lytTool;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webvew;

  /**
   * Private, so bind is the only way to create an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityPostViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerAddBinding layoutToolBelow, @NonNull ToolbarNoaddBinding lytTool,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull WebView webvew) {
    this.rootView = rootView;
    this.layoutToolBelow = layoutToolBelow;
    this.lytTool = lytTool;
    this.thumb = thumb;
    this.title = title;
    this.webvew = webvew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own view; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.activity_post_view, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; the first one
    // missing is the one reported.
    missingId: {
      id = R.id.layout_tool_below;
      View layoutToolBelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBelow == null) {
        break missingId;
      }
      // The banner strip is bound as a BannerAddBinding, which throws from its own bind if one of
      // its children is missing.
      BannerAddBinding binding_layoutToolBelow = BannerAddBinding.bind(layoutToolBelow);

      id = R.id.lyt_tool;
      View lytTool = ViewBindings.findChildViewById(rootView, id);
      if (lytTool == null) {
        break missingId;
      }
      // The toolbar is bound as a ToolbarNoaddBinding; a failure inside it throws from that bind,
      // not here.
      ToolbarNoaddBinding binding_lytTool = ToolbarNoaddBinding.bind(lytTool);

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webvew;
      WebView webvew = ViewBindings.findChildViewById(rootView, id);
      if (webvew == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_post_view is not a
      // RelativeLayout.
      return new ActivityPostViewBinding((RelativeLayout) rootView, binding_layoutToolBelow,
          binding_lytTool, thumb, title, webvew);
    }
    // Reached only after a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
