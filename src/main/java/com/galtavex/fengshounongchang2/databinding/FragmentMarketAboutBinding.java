/*
 * Binds the views of one inflated layout, whose root is a ConstraintLayout, into final typed
 * fields. inflate builds the tree and hands its root to bind, which looks up each child in a fixed
 * order, wraps one included view in an ActionBarBinding and calls the constructor. Only the
 * three-argument inflate exists, so every caller picks a parent and whether to attach. A missing
 * child ends in a NullPointerException that names its id.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.vivo.mobad.R;

public final class FragmentMarketAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the root view.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final RadiusImageView userIv;

  /**
   * Holds an ActionBarBinding built from the included view, not the view itself.
   */
  @NonNull
  public final ActionBarBinding su;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  public FragmentMarketAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base, @NonNull ImageView backIv, @NonNull ImageView shareIv,
      @NonNull RadiusImageView userIv, @NonNull ActionBarBinding su, @NonNull TextView textView9,
      @NonNull TextView tvAppName, @NonNull TextView tvAppVersion) {
    this.rootView = rootView;
    this.base = base;
    this.backIv = backIv;
    this.shareIv = shareIv;
    this.userIv = userIv;
    this.su = su;
    this.textView9 = textView9;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; passing true would
    // return the parent, and bind would then look inside the wrong view.
    View root = inflater.inflate(2131558567, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another class therefore fails with
      // ClassCastException before any missing-view check can report.
      ConstraintLayout base = (ConstraintLayout) rootView;

      id = 2131362411;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = 2131362470;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        break missingId;
      }

      id = 2131363185;
      RadiusImageView userIv = rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      id = 2131363523;
      View su = rootView.findViewById(id);
      if (su == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; any checks on its inner views belong to
      // ActionBarBinding.bind.
      ActionBarBinding binding_su = ActionBarBinding.bind(su);

      id = 2131363680;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // This id and the next come from the imported R class; they must resolve to the ids the
      // layout actually uses, or the lookup returns null and bind throws.
      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new FragmentMarketAboutBinding((ConstraintLayout) rootView, base, backIv, shareIv,
          userIv, binding_su, textView9, tvAppName, tvAppVersion);
    }
    // Example: if backIv and shareIv are found but userIv is not, id is 2131363185 and the message
    // carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
