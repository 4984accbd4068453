/*
 * Wraps the install agreement layout. inflate builds it, and bind checks five text views in a
 * fixed order: content, agreement tip, agreement button, tips and close button. All five are
 * required. The first one that is absent stops the checks and its id goes into the exception, so
 * the views after it are never looked up.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/** Holds the views of the install agreement (market_privacy_agreement.xml). */
public final class MarketPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView agreementBtn;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView btnClose;

  private MarketPrivacyAgreementBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvAgreementTip, @NonNull TextView agreementBtn, @NonNull TextView tips,
      @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvAgreementTip = tvAgreementTip;
    this.agreementBtn = agreementBtn;
    this.tips = tips;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. The view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.market_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. For example, if tv_agreement_tip is missing, id
    // still holds R.id.tv_agreement_tip when the break lands after the block, and that is the name
    // reported.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tip;
      TextView tvAgreementTip = rootView.findViewById(id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.agreement_btn;
      TextView agreementBtn = rootView.findViewById(id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new MarketPrivacyAgreementBinding((FrameLayout) rootView, tvContent, tvAgreementTip,
          agreementBtn, tips, btnClose);
    }
    // getResourceName gives the id as package:id/entry, so the message names the view, for example
    // its tips entry, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
