/*
 * Wraps a bottom bar that is already inflated. There is no inflate here, so callers pass the bar's
 * root view to bind, which finds the radio group and throws if it is absent.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * Holds the market bottom bar (an included layout): the radio group of page buttons.
 */
public final class MarketBottomBarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  public MarketBottomBarBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketBottomBarBinding bind(@NonNull View rootView) {
    RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
    if (radioGroup == null) {
      String missingId = rootView.getResources().getResourceName(R.id.radioGroup);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout; any other root type makes this cast throw ClassCastException
    // before a holder exists.
    return new MarketBottomBarBinding((FrameLayout) rootView, radioGroup);
  }
}
