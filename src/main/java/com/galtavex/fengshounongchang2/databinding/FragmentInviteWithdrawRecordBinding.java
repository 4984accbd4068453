/*
 * Binds fragment_invite_withdraw_record.xml: a toolbar include, an empty-state image and text, and
 * the RecyclerView of records. The constructor looks each view up once by id when bind runs.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The withdrawal records list with its empty indicators.
 */
public final class FragmentInviteWithdrawRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Both empty indicators are typed as plain View, so only View calls such as changing visibility
   * apply to them without a cast.
   */
  @NonNull
  public final View ivEmpty;

  @NonNull
  public final View tvEmpty;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentInviteWithdrawRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.ivEmpty = rootView.findViewById(R.id.iv_empty);
    this.tvEmpty = rootView.findViewById(R.id.tv_empty);
    // The RecyclerView is only found here; the binding sets neither its adapter nor its layout
    // manager.
    this.rvItems = rootView.findViewById(R.id.rv_items);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteWithdrawRecordBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or this cast throws.
    return new FragmentInviteWithdrawRecordBinding((LinearLayout) rootView);
  }
}
