/*
 * Exposes a normal market item's root RelativeLayout via getRoot; the public rootView field stays
 * null until assigned.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMarketNormalBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
