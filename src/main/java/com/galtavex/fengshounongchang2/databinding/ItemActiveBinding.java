/*
 * Holds the views of one list item layout: inflate builds the tree from R.layout.item_active, and
 * bind fills the public fields by id. bind creates the instance with the default constructor and
 * assigns rootView and the three text fields directly. It runs no absent-child check, so a missing
 * id leaves its field null.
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

import com.galtavex.fengshounongchang2.R;

public final class ItemActiveBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /** One welfare tier: its cash, progress and state. */
  @NonNull
  public TextView tvCash;

  @NonNull
  public TextView tvSchel;

  @NonNull
  public TextView tvState;

  @NonNull
  public static ItemActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveBinding bind(@NonNull View rootView) {
    ItemActiveBinding binding = new ItemActiveBinding();
    // The cast throws ClassCastException if the item root is not a RelativeLayout.
    binding.rootView = (RelativeLayout) rootView;
    binding.tvCash = rootView.findViewById(R.id.tv_cash);
    binding.tvSchel = rootView.findViewById(R.id.tv_schel);
    binding.tvState = rootView.findViewById(R.id.tv_state);
    return binding;
  }
}
