/*
 * Binds fragment_invite_money5.xml, which has no toolbar include. Its own back arrow and left
 * title view sit in the ConstraintLayout root beside the income, friend count, bonus, condition
 * and limit texts, my level, and the copy and withdraw sections. The constructor looks each view
 * up by id once, when bind runs.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The invite page. Views carry the ids that FragmentInviteMoney5's click branches test: the income opens the profit
 * detail (tv_title_right), the friend count my friends (tv_go_friend), my level the rules (btn_my_level).
 */
public final class FragmentInviteMoney5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is typed as View, so only generic View calls, such as setting a click listener,
   * apply without a cast.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivTitleLeft;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvFriendsCount;

  @NonNull
  public final TextView tvInviteBonus;

  @NonNull
  public final TextView tvCondition1;

  @NonNull
  public final TextView tvFirstLimit;

  @NonNull
  public final TextView tvSecondLimit;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final View tvMyLevel;

  @NonNull
  public final View clCopy;

  @NonNull
  public final View tvCopy;

  @NonNull
  public final View clGoWithdraw;

  private FragmentInviteMoney5Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.ivTitleLeft = rootView.findViewById(R.id.iv_title_left);
    // Fields and ids diverge here: tvIncome reads tv_title_right and tvFriendsCount reads
    // tv_go_friend, so match by id, not by field name, when editing the layout.
    this.tvIncome = rootView.findViewById(R.id.tv_title_right);
    this.tvFriendsCount = rootView.findViewById(R.id.tv_go_friend);
    this.tvInviteBonus = rootView.findViewById(R.id.tv_invite_bonus);
    this.tvCondition1 = rootView.findViewById(R.id.tv_condition1);
    this.tvFirstLimit = rootView.findViewById(R.id.tv_first_limit);
    this.tvSecondLimit = rootView.findViewById(R.id.tv_second_limit);
    this.tvCondition = rootView.findViewById(R.id.tv_condition);
    // tvMyLevel is typed as View and bound to btn_my_level, so the layout may use any view class
    // there.
    this.tvMyLevel = rootView.findViewById(R.id.btn_my_level);
    this.clCopy = rootView.findViewById(R.id.cl_copy);
    this.tvCopy = rootView.findViewById(R.id.tv_copy);
    this.clGoWithdraw = rootView.findViewById(R.id.cl_go_withdraw);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMoney5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_money5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoney5Binding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentInviteMoney5Binding((ConstraintLayout) rootView);
  }
}
