package com.galtavex.fengshounongchang2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ad container included in the home profile layout; it has no child views of its own.
 */
public final class AdContainerNormalBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private AdContainerNormalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerNormalBinding bind(@NonNull View rootView) {
    return new AdContainerNormalBinding(rootView);
  }
}
