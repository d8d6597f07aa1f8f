/*
 * Turns an inflated activity_play_song tree into a typed holder of its views. inflate builds the
 * tree and passes it to bind. bind looks up each required id in turn, binds the included banner
 * slot through LayoutBannerBinding, and only then calls the private constructor. If any lookup
 * fails, bind throws a NullPointerException naming the first missing id, so every field of a
 * returned binding is non-null.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;

/**
 * Holds the views of the activity_play_song layout. ad is the binding of the included banner slot.
 */
public final class ActivityPlaySongBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final TextView songCurrentDurationLabel;

  @NonNull
  public final TextView songName;

  @NonNull
  public final SeekBar songProgressBar;

  @NonNull
  public final TextView songTotalDurationLabel;

  @NonNull
  public final ImageView thumb;

  /**
   * Private, so only bind creates instances, and only after every view and the banner binding were
   * found.
   */
  private ActivityPlaySongBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull ImageView close, @NonNull ImageView next, @NonNull ImageView pause,
      @NonNull ImageView play, @NonNull ImageView prev, @NonNull TextView songCurrentDurationLabel,
      @NonNull TextView songName, @NonNull SeekBar songProgressBar,
      @NonNull TextView songTotalDurationLabel, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.ad = ad;
    this.close = close;
    this.next = next;
    this.pause = pause;
    this.play = play;
    this.prev = prev;
    this.songCurrentDurationLabel = songCurrentDurationLabel;
    this.songName = songName;
    this.songProgressBar = songProgressBar;
    this.songTotalDurationLabel = songTotalDurationLabel;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaySongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own view instead of the parent; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_play_song, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; only the first
    // missing view is reported.
    missingId: {
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The banner slot is bound with its own binding, which throws from its own bind if one of
      // its children is missing.
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.songCurrentDurationLabel;
      TextView songCurrentDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (songCurrentDurationLabel == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.songProgressBar;
      SeekBar songProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (songProgressBar == null) {
        break missingId;
      }

      id = R.id.songTotalDurationLabel;
      TextView songTotalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTotalDurationLabel == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of activity_play_song is not a
      // RelativeLayout.
      return new ActivityPlaySongBinding((RelativeLayout) rootView, binding_ad, close, next, pause,
          play, prev, songCurrentDurationLabel, songName, songProgressBar, songTotalDurationLabel,
          thumb);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
