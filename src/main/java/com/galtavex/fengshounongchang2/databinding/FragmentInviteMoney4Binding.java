/*
 * Binds fragment_invite_money4.xml: a toolbar include, the friend count, three avatar slots, a
 * tips text, a progress bar with its label, the income and profit description, and three tappable
 * sections. The constructor fetches each view by id once, when bind runs, and stores it in a final
 * field.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The older invite page. Views carry the ids that FragmentInviteMoney4's click branches test: the friend count opens my
 * friends (myFriends), the profit description the rules (levelDetail).
 */
public final class FragmentInviteMoney4Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvFriendsCount;

  /**
   * The avatars are typed as plain View, so the layout may use any view class for them.
   */
  @NonNull
  public final View avatar1;

  @NonNull
  public final View avatar2;

  @NonNull
  public final View avatar3;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvProfitDesc;

  /**
   * The three sections are typed as View, so any layout container can serve as each tap target.
   */
  @NonNull
  public final View clGoTask;

  @NonNull
  public final View clFillCode;

  @NonNull
  public final View clCopy;

  private FragmentInviteMoney4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    // This field name does not follow its id, so searching the layout for tvFriendsCount finds
    // nothing.
    this.tvFriendsCount = rootView.findViewById(R.id.myFriends);
    this.avatar1 = rootView.findViewById(R.id.avatar1);
    this.avatar2 = rootView.findViewById(R.id.avatar2);
    this.avatar3 = rootView.findViewById(R.id.avatar3);
    this.tvTips = rootView.findViewById(R.id.tv_tips);
    this.progress = rootView.findViewById(R.id.progress);
    this.tvProgress = rootView.findViewById(R.id.tv_progress);
    this.tvIncome = rootView.findViewById(R.id.tv_income);
    // As with the friend count, the field and id differ; the view is looked up as levelDetail.
    this.tvProfitDesc = rootView.findViewById(R.id.levelDetail);
    this.clGoTask = rootView.findViewById(R.id.cl_go_task);
    this.clFillCode = rootView.findViewById(R.id.cl_fill_code);
    this.clCopy = rootView.findViewById(R.id.cl_copy);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteMoney4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_money4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteMoney4Binding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentInviteMoney4Binding((LinearLayout) rootView);
  }
}
