/*
 * Gives typed access to a story screen layout. inflate builds the view tree, and bind looks up a
 * toolbar container, a title text and an action button by id, wrapping the toolbar container in a
 * ToolbarBinding. A missing child makes bind throw with the absent id's resource name, so a built
 * binding holds every view.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;

public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Parameter order (root, toolbar, title, button) differs from the field order; bind passes them
   * in this order.
   */
  public FragmentStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView titleText,
      @NonNull RadiusTextView actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558580, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // FragmentUnregisteredBinding and HomeProfileBinding look up this same id value for their
      // toolbar. The found view is handed whole to ToolbarBinding.bind, which resolves that view's
      // own children.
      id = 2131363523;
      View backLinearLayout = rootView.findViewById(id);
      if (backLinearLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(backLinearLayout);

      id = 2131363571;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363660;
      RadiusTextView actionButton = (RadiusTextView) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentStoryBinding((RelativeLayout) rootView, binding_toolbar, titleText,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
