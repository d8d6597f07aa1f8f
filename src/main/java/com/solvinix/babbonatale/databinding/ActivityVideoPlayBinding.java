/*
 * Gives typed access to the views of the activity_video_play layout: a SurfaceView, an ExoPlayer
 * PlayerView, a SpinKit progress view, two image views and two containers. inflate creates the
 * tree and hands its root to bind, which resolves all seven children by id and stores them in
 * final fields of a new instance. A missing child or a root that is not a RelativeLayout makes
 * bind throw rather than return.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView cameravideo;

  @NonNull
  public final RelativeLayout camevv;

  @NonNull
  public final LinearLayout canselliner;

  @NonNull
  public final ImageView endcallvideo;

  /**
   * The ExoPlayer UI view, held like any other child; this class neither creates nor releases a
   * player.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView cameravideo, @NonNull RelativeLayout camevv,
      @NonNull LinearLayout canselliner, @NonNull ImageView endcallvideo,
      @NonNull PlayerView exoPlayerView, @NonNull SpinKitView progressBar,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.cameravideo = cameravideo;
    this.camevv = camevv;
    this.canselliner = canselliner;
    this.endcallvideo = endcallvideo;
    this.exoPlayerView = exoPlayerView;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params; this suits use as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    // Passing true with a null parent is not allowed, because addView is invoked on the parent
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups run in field order, so if cameravideo and thumbnail are both missing, the exception
    // reports cameravideo.
    missingId: {
      id = R.id.cameravideo;
      SurfaceView cameravideo = ViewBindings.findChildViewById(rootView, id);
      if (cameravideo == null) {
        break missingId;
      }

      id = R.id.camevv;
      RelativeLayout camevv = ViewBindings.findChildViewById(rootView, id);
      if (camevv == null) {
        break missingId;
      }

      id = R.id.canselliner;
      LinearLayout canselliner = ViewBindings.findChildViewById(rootView, id);
      if (canselliner == null) {
        break missingId;
      }

      id = R.id.endcallvideo;
      ImageView endcallvideo = ViewBindings.findChildViewById(rootView, id);
      if (endcallvideo == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different root element throws
      // ClassCastException.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, cameravideo, camevv,
          canselliner, endcallvideo, exoPlayerView, progressBar, thumbnail);
    }
    // The numeric id left over from the last assignment is turned into its resource name for a
    // readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
