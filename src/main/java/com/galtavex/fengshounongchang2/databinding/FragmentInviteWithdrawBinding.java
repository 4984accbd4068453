/*
 * Binds fragment_invite_withdraw.xml: a toolbar include, an avatar image, a nickname text and the
 * records entry. The constructor looks each view up once by id when bind runs.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The withdraw page: the inviter and the entry to the records.
 */
public final class FragmentInviteWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNick;

  /**
   * This field is typed as plain View, so the layout may use any view class for the records entry.
   */
  @NonNull
  public final View tvRecords;

  private FragmentInviteWithdrawBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.tvNick = rootView.findViewById(R.id.tv_nick);
    this.tvRecords = rootView.findViewById(R.id.tv_records);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so bind gets its root. With attachToParent true, the root is
    // added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_invite_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteWithdrawBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws.
    return new FragmentInviteWithdrawBinding((LinearLayout) rootView);
  }
}
