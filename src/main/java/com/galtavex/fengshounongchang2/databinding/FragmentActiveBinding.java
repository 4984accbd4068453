/*
 * Binds fragment_active.xml: a toolbar include, the summary text and the container that the tier
 * rows go into. Unlike the binds that check each id, the constructor looks up all three views
 * directly, once, when bind is called.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/** The welfare page: toolbar, a summary text and the list of tiers (item_active rows). */
public final class FragmentActiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final LinearLayout llItems;

  private FragmentActiveBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The toolbar include is wrapped in its own ToolbarBinding here.
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.tvSummary = rootView.findViewById(R.id.tv_summary);
    this.llItems = rootView.findViewById(R.id.ll_items);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so its own root, not parent, reaches bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentActiveBinding((LinearLayout) rootView);
  }
}
