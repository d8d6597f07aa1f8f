/*
 * Binds a layout whose root is a CardView wrapping a single Yandex native ad banner view. inflate
 * inflates the yandex_custom_native resource and passes its root to bind. bind looks up the banner
 * by id and returns the binding only if the banner is present. With only one child to find, the
 * labelled block holds a single check, and a missing banner raises a NullPointerException naming
 * the native_banner resource.
 */
package com.solvinix.babbonatale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvinix.babbonatale.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public final class YandexCustomNativeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NativeBannerView nativeBanner;

  private YandexCustomNativeBinding(@NonNull CardView rootView,
      @NonNull NativeBannerView nativeBanner) {
    this.rootView = rootView;
    this.nativeBanner = nativeBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YandexCustomNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YandexCustomNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This root becomes the CardView returned by getRoot; bind casts it, so the layout's outer
    // element must be a CardView.
    View root = inflater.inflate(R.layout.yandex_custom_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YandexCustomNativeBinding bind(@NonNull View rootView) {
    // id keeps the resource id of the view being looked up, for the error on a missing view.
    int id;
    missingId: {
      id = R.id.native_banner;
      NativeBannerView nativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeBanner == null) {
        break missingId;
      }

      return new YandexCustomNativeBinding((CardView) rootView, nativeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
