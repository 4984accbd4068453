/*
 * Gives typed access to a layout with a logo, a toolbar include, two texts and an action button.
 * inflate builds the view tree, and bind looks each child up by id in a fixed order, wrapping the
 * toolbar container in a ToolbarBinding. The first absent child aborts with an exception naming
 * its resource id. The backLinearLayout field is not looked up: it is the root view itself, so it
 * and rootView refer to the same object.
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

import com.android.base.view.radius.RadiusTextView;

public final class FragmentUnregisteredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView actionText;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ConstraintLayout backLinearLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView explainTextView;

  @NonNull
  public final View linearLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Arguments arrive in bind's lookup order, not field order. Several share a type (two
   * ConstraintLayouts, two TextViews), so a swap would still compile.
   */
  public FragmentUnregisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appLogo, @NonNull View linearLayout,
      @NonNull ConstraintLayout backLinearLayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView contentTextView, @NonNull TextView explainTextView,
      @NonNull RadiusTextView actionText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.appLogo = appLogo;
    this.backLinearLayout = backLinearLayout;
    this.contentTextView = contentTextView;
    this.explainTextView = explainTextView;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558583, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisteredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // HomeProfileBinding stores this same id value as editButton. Likewise, the linear layout
      // and action text ids here are the ones HomeProfileBinding looks up as linearLayout and
      // textView14.
      id = 2131362411;
      ImageView appLogo = (ImageView) rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = 2131363185;
      View linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup runs here, so id keeps the previous value. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout backLinearLayout = (ConstraintLayout) rootView;

      id = 2131363523;
      View backLinearLayout2 = rootView.findViewById(id);
      if (backLinearLayout2 == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(backLinearLayout2);

      id = 2131363599;
      TextView contentTextView = (TextView) rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = 2131363661;
      TextView explainTextView = (TextView) rootView.findViewById(id);
      if (explainTextView == null) {
        break missingId;
      }

      id = 2131363668;
      RadiusTextView actionText = (RadiusTextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      return new FragmentUnregisteredBinding((ConstraintLayout) rootView, appLogo, linearLayout,
          backLinearLayout, binding_toolbar, contentTextView, explainTextView, actionText);
    }
    // getResourceName turns the saved id into a package:type/name string for the message, which is
    // raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
