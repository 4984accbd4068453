/*
 * Keeps typed references to the views of one inflated layout, so a fragment can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind; a caller
 * that already has a root can call bind directly. bind finds each child by id, wraps the included
 * loading view in its own binding and hands everything to the constructor. After that every field
 * is final and points into the same tree, whose root getRoot returns. A missing child makes bind
 * throw instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.cocos2dx.lib.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementBtn;

  @NonNull
  public final AppCompatCheckBox agreementCbx;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final ImageView thirdpartyWeixin;

  @NonNull
  public final ImageView thirdpartyXinlang;

  @NonNull
  public final ImageView thirdpartyZhifubao;

  @NonNull
  public final LinearLayout thirdpartyLogin;

  /**
   * Holds the nested binding that LoadingBinding.bind builds from the included view, not the raw
   * included view itself.
   */
  @NonNull
  public final LoadingBinding loading;

  /**
   * Same object as rootView: bind fills both from the root view, so they are two names for one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView usernameEdt;

  @NonNull
  public final TextView pwdEdt;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView pwdHideIv;

  /**
   * Stores each argument as given, with no checks; bind passes only lookups that were not null, so
   * a direct caller has to keep that non-null contract.
   */
  public FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementBtn,
      @NonNull AppCompatCheckBox agreementCbx, @NonNull TextView registerBtn,
      @NonNull ImageView thirdpartyWeixin, @NonNull ImageView thirdpartyXinlang,
      @NonNull ImageView thirdpartyZhifubao, @NonNull LinearLayout thirdpartyLogin,
      @NonNull LoadingBinding loading, @NonNull ConstraintLayout base, @NonNull ImageView backIv,
      @NonNull TextView usernameEdt, @NonNull TextView pwdEdt, @NonNull TextView loginBtn,
      @NonNull ImageView pwdHideIv) {
    this.rootView = rootView;
    this.agreementBtn = agreementBtn;
    this.agreementCbx = agreementCbx;
    this.registerBtn = registerBtn;
    this.thirdpartyWeixin = thirdpartyWeixin;
    this.thirdpartyXinlang = thirdpartyXinlang;
    this.thirdpartyZhifubao = thirdpartyZhifubao;
    this.thirdpartyLogin = thirdpartyLogin;
    this.loading = loading;
    this.base = base;
    this.backIv = backIv;
    this.usernameEdt = usernameEdt;
    this.pwdEdt = pwdEdt;
    this.loginBtn = loginBtn;
    this.pwdHideIv = pwdHideIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent. bind must
    // receive that root; attaching happens by hand below.
    View root = inflater.inflate(2131558566, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    // Any failed lookup breaks out to the error path below while id still holds the id that
    // failed. Completing the block always ends in the return, so the code after the block runs
    // only after a break.
    missingId: {
      id = 2131361922;
      // findViewById is generic, so a view found with the wrong class fails its cast with
      // ClassCastException and never reaches the error path.
      TextView agreementBtn = rootView.findViewById(id);
      if (agreementBtn == null) {
        break missingId;
      }

      id = 2131361923;
      AppCompatCheckBox agreementCbx = rootView.findViewById(id);
      if (agreementCbx == null) {
        break missingId;
      }

      id = 2131361928;
      TextView registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      id = 2131362406;
      ImageView thirdpartyWeixin = rootView.findViewById(id);
      if (thirdpartyWeixin == null) {
        break missingId;
      }

      id = 2131362441;
      ImageView thirdpartyXinlang = rootView.findViewById(id);
      if (thirdpartyXinlang == null) {
        break missingId;
      }

      id = 2131362442;
      ImageView thirdpartyZhifubao = rootView.findViewById(id);
      if (thirdpartyZhifubao == null) {
        break missingId;
      }

      id = 2131363005;
      LinearLayout thirdpartyLogin = rootView.findViewById(id);
      if (thirdpartyLogin == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a raw number; it has to equal the id
      // the layout gives the included view.
      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // Only the outer included view is null-checked here; whatever LoadingBinding.bind needs
      // inside it is left to that method.
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      // Casts the root with no lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first eight lookups have passed.
      ConstraintLayout base = (ConstraintLayout) rootView;

      id = 2131363014;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = 2131363228;
      TextView usernameEdt = rootView.findViewById(id);
      if (usernameEdt == null) {
        break missingId;
      }

      id = 2131363432;
      TextView pwdEdt = rootView.findViewById(id);
      if (pwdEdt == null) {
        break missingId;
      }

      id = 2131363510;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = 2131363822;
      ImageView pwdHideIv = rootView.findViewById(id);
      if (pwdHideIv == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, agreementBtn, agreementCbx,
          registerBtn, thirdpartyWeixin, thirdpartyXinlang, thirdpartyZhifubao, thirdpartyLogin,
          binding_loading, base, backIv, usernameEdt, pwdEdt, loginBtn, pwdHideIv);
    }
    // id holds the last id tried. For example, if agreementBtn is found but agreementCbx is null,
    // id is 2131361923 and the message names that resource. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
