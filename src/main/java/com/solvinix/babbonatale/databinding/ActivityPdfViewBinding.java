/*
 * Collects typed references to the activity_pdf_view layout under one RelativeLayout root. inflate
 * builds the tree from R.layout.activity_pdf_view and passes the root to bind. bind resolves eight
 * direct child views and two included layouts in a fixed order. An instance is created only when
 * all ten are found; otherwise a NullPointerException names the first missing ID.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;
import com.solvinix.babbonatale.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included view with ID ad, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final LinearLayout bottmLyt;

  @NonNull
  public final FloatingActionButton download;

  @NonNull
  public final RelativeLayout layoutBtn;

  /**
   * Included view with ID lyt_tool, bound as ToolbarNoaddBinding rather than the ToolbarBinding
   * that ActivityPdfBinding uses for the same ID.
   */
  @NonNull
  public final ToolbarNoaddBinding lytTool;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ImageView prevPage;

  /**
   * Private: bind is its only caller, and bind calls it only after every argument has been checked
   * for null.
   */
  private ActivityPdfViewBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull LinearLayout bottmLyt, @NonNull FloatingActionButton download,
      @NonNull RelativeLayout layoutBtn, @NonNull ToolbarNoaddBinding lytTool,
      @NonNull ImageView next, @NonNull ImageView nextPage, @NonNull PDFView pdfView,
      @NonNull ImageView prev, @NonNull ImageView prevPage) {
    this.rootView = rootView;
    this.ad = ad;
    this.bottmLyt = bottmLyt;
    this.download = download;
    this.layoutBtn = layoutBtn;
    this.lytTool = lytTool;
    this.next = next;
    this.nextPage = nextPage;
    this.pdfView = pdfView;
    this.prev = prev;
    this.prevPage = prevPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; the optional step below
    // adds it to parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so the first null result breaks out with
    // that ID ready for the error message; views after it are not searched.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // ad is found as a plain View and then wrapped by LayoutBannerBinding.bind into the nested
      // binding.
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.bottmLyt;
      LinearLayout bottmLyt = ViewBindings.findChildViewById(rootView, id);
      if (bottmLyt == null) {
        break missingId;
      }

      id = R.id.download;
      FloatingActionButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.lyt_tool;
      View lytTool = ViewBindings.findChildViewById(rootView, id);
      if (lytTool == null) {
        break missingId;
      }
      ToolbarNoaddBinding binding_lytTool = ToolbarNoaddBinding.bind(lytTool);

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextPage;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.prevPage;
      ImageView prevPage = ViewBindings.findChildViewById(rootView, id);
      if (prevPage == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; casting the root to RelativeLayout throws
      // ClassCastException for any other root type.
      return new ActivityPdfViewBinding((RelativeLayout) rootView, binding_ad, bottmLyt, download,
          layoutBtn, binding_lytTool, next, nextPage, pdfView, prev, prevPage);
    }
    // If pdfView is absent, for example, the message is "Missing required view with ID: " followed
    // by a name of the form package:id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
