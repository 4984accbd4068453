/*
 * Wraps the invite overlay layout. inflate creates the FrameLayout tree, and bind hands it to the
 * constructor, which fills the three fields by id. OverlayYesterdayData reuses this layout for its
 * text and button.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The invite overlays: an optional image (the QR code), a text and a button.
 */
public final class OverlayInviteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View btnOk;

  /**
   * No lookup here is checked. A layout without iv_code, tv_content or btn_ok leaves that field
   * null instead of throwing, which is why OverlayYesterdayData reads these fields with safe
   * calls.
   */
  private OverlayInviteBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.ivCode = rootView.findViewById(R.id.iv_code);
    this.tvContent = rootView.findViewById(R.id.tv_content);
    this.btnOk = rootView.findViewById(R.id.btn_ok);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayInviteBinding bind(@NonNull View rootView) {
    return new OverlayInviteBinding((FrameLayout) rootView);
  }
}
