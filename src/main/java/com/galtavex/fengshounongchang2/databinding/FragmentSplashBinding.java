/*
 * Wraps an inflated splash layout so its child views can be reached as typed fields. inflate turns
 * the layout resource into a view tree and passes it to bind. bind looks up each required child by
 * id, wraps the included loading view in its own LoadingBinding, and builds the instance. A
 * missing child stops construction with an exception naming the absent id, and root holds the same
 * object as rootView.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * Parameters follow the order bind passes them, which differs from the field declaration order;
   * callers must keep to it.
   */
  public FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ImageView bottomImage, @NonNull LoadingBinding loading, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout root, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomImage = bottomImage;
    this.loading = loading;
    this.logoImage = logoImage;
    this.root = root;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-derived layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with false lets the inflater build layout params from
    // parent without attaching. The addView below attaches only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(2131558579, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Every lookup stores its id first, so a break leaves id naming the absent view. A present
    // view of the wrong class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = 2131362978;
      ImageView bottomImage = (ImageView) rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      id = org.cocos2dx.lib.R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      id = 2131363014;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131363443;
      FrameLayout splashContainer = (FrameLayout) rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, bottom, bottomImage,
          binding_loading, logoImage, root, splashContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
