/*
 * Wraps the loading layout, whose root is a FrameLayout holding one LoadingView. inflate creates
 * the tree and hands it to bind, which checks for the view and builds the holder.
 * FragmentMarketWebBinding calls bind directly on its included copy of this layout.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;
import com.mivono.widget.LoadingView;

/** Holds the views of the shared loading layout (loading.xml). */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  private LoadingBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id = R.id.loading_view;
    // A missing loading_view throws with its package:id/loading_view name. A root that is not a
    // FrameLayout fails at the cast below with ClassCastException.
    LoadingView loadingView = (LoadingView) rootView.findViewById(id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LoadingBinding((FrameLayout) rootView, loadingView);
  }
}
