/*
 * Wraps the toolbar layout that screens include. bind checks the back area, the back icon, the top
 * background and the title in that order, builds the holder, and throws with the first absent id.
 * Fragments set tvTitle, register their click listener on ivBack, and close when a click arrives
 * with the iv_back id.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/** Holds the views of the shared toolbar layout (toolbar.xml). */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvTitle;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull ImageView ivBack, @NonNull View topBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivBack = ivBack;
    this.topBg = topBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only lends layout params; with attachToParent true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw below names the right view. btnBack and topBg are
    // kept as plain Views, so any view type is accepted there, while iv_back and tv_title are
    // cast.
    missingId: {
      id = R.id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.top_bg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout ties this holder to toolbar layouts whose root is
      // one; any other root throws ClassCastException.
      return new ToolbarBinding((ConstraintLayout) rootView, btnBack, ivBack, topBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
