/*
 * Binds fragment_invite_text.xml: a toolbar include and one content text, looked up by id once
 * when bind constructs the binding.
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

/**
 * A titled text page: the rules, my friends and the profit detail.
 */
public final class FragmentInviteTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvContent;

  private FragmentInviteTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The include's root is wrapped in its own ToolbarBinding.
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.tvContent = rootView.findViewById(R.id.tv_content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so its root reaches bind; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invite_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteTextBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws.
    return new FragmentInviteTextBinding((LinearLayout) rootView);
  }
}
