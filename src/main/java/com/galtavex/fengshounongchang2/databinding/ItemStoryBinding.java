/*
 * The story item's root is itself a RadiusTextView, returned by getRoot; it stays null until
 * rootView is assigned.
 */
package com.galtavex.fengshounongchang2.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;

public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  public RadiusTextView rootView;

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }
}
