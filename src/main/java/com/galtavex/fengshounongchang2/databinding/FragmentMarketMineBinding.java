/*
 * Builds typed, final references to the views of one inflated layout rooted in a ConstraintLayout.
 * inflate creates the tree and passes its root to bind. bind wraps one included view in an
 * ActionBarBinding, finds eighteen more children one after another, and passes all nineteen views
 * and bindings, root included, to the constructor. The lookups stop at the first missing child,
 * which bind reports by resource name in a NullPointerException. Once built, every field is final
 * and points into the tree returned by getRoot.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusView;
import com.kwad.sdk.R;

public final class FragmentMarketMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested ActionBarBinding that bind creates from the included view.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  /**
   * bg and levelIv are both RadiusView, so the views at their ids must be of that class or the
   * cast in bind fails.
   */
  @NonNull
  public final RadiusView bg;

  @NonNull
  public final RadiusImageView iconIv;

  @NonNull
  public final RadiusView levelIv;

  /**
   * Typed as plain View, so any view class at this id passes the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Must be the appcompat SwitchCompat; any other class at this id throws ClassCastException in
   * bind.
   */
  @NonNull
  public final SwitchCompat ruleSw;

  /**
   * This field and every later one are TextView; each must exist and be a TextView for bind to
   * return.
   */
  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView userpwdTv;

  @NonNull
  public final TextView userteamTv;

  @NonNull
  public final TextView userVipTv;

  @NonNull
  public final TextView gridguanzhuTv;

  @NonNull
  public final TextView gridmail;

  @NonNull
  public final TextView gridniTv;

  @NonNull
  public final TextView tvMyAccount;

  @NonNull
  public final TextView tvMyCar;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvMySet;

  @NonNull
  public final TextView tvMySub;

  /**
   * Takes nineteen arguments in the order bind passes them; adding a view means changing the
   * field, this parameter list and the call in bind together.
   */
  public FragmentMarketMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull RadiusView bg,
      @NonNull RadiusImageView iconIv, @NonNull RadiusView levelIv, @NonNull View line,
      @NonNull SwitchCompat ruleSw, @NonNull TextView usernameTv, @NonNull TextView userpwdTv,
      @NonNull TextView userteamTv, @NonNull TextView userVipTv, @NonNull TextView gridguanzhuTv,
      @NonNull TextView gridmail, @NonNull TextView gridniTv, @NonNull TextView tvMyAccount,
      @NonNull TextView tvMyCar, @NonNull TextView tvMyOrder, @NonNull TextView tvMySet,
      @NonNull TextView tvMySub) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bg = bg;
    this.iconIv = iconIv;
    this.levelIv = levelIv;
    this.line = line;
    this.ruleSw = ruleSw;
    this.usernameTv = usernameTv;
    this.userpwdTv = userpwdTv;
    this.userteamTv = userteamTv;
    this.userVipTv = userVipTv;
    this.gridguanzhuTv = gridguanzhuTv;
    this.gridmail = gridmail;
    this.gridniTv = gridniTv;
    this.tvMyAccount = tvMyAccount;
    this.tvMyCar = tvMyCar;
    this.tvMyOrder = tvMyOrder;
    this.tvMySet = tvMySet;
    this.tvMySub = tvMySub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so inflate returns the layout root that bind searches, not the
    // parent.
    View root = inflater.inflate(2131558570, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    // With eighteen lookups in sequence, several missing views still produce a single error, for
    // the earliest one in this order.
    missingId: {
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      // Only the included view's own presence is checked here; checks on views inside it belong to
      // ActionBarBinding.bind.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131362267;
      RadiusView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = 2131362455;
      RadiusImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = 2131363185;
      RadiusView levelIv = rootView.findViewById(id);
      if (levelIv == null) {
        break missingId;
      }

      id = 2131363219;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = 2131363474;
      SwitchCompat ruleSw = rootView.findViewById(id);
      if (ruleSw == null) {
        break missingId;
      }

      id = 2131363678;
      TextView usernameTv = rootView.findViewById(id);
      if (usernameTv == null) {
        break missingId;
      }

      id = 2131363679;
      TextView userpwdTv = rootView.findViewById(id);
      if (userpwdTv == null) {
        break missingId;
      }

      id = 2131363691;
      TextView userteamTv = rootView.findViewById(id);
      if (userteamTv == null) {
        break missingId;
      }

      id = 2131363692;
      TextView userVipTv = rootView.findViewById(id);
      if (userVipTv == null) {
        break missingId;
      }

      id = 2131363707;
      TextView gridguanzhuTv = rootView.findViewById(id);
      if (gridguanzhuTv == null) {
        break missingId;
      }

      id = 2131363720;
      TextView gridmail = rootView.findViewById(id);
      if (gridmail == null) {
        break missingId;
      }

      id = 2131363722;
      TextView gridniTv = rootView.findViewById(id);
      if (gridniTv == null) {
        break missingId;
      }

      id = 2131363736;
      TextView tvMyAccount = rootView.findViewById(id);
      if (tvMyAccount == null) {
        break missingId;
      }

      // Lookup order follows the field order, not ascending ids, so this smaller id is still
      // checked after tvMyAccount.
      id = 2131363645;
      TextView tvMyCar = rootView.findViewById(id);
      if (tvMyCar == null) {
        break missingId;
      }

      id = 2131363651;
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = 2131363769;
      TextView tvMySet = rootView.findViewById(id);
      if (tvMySet == null) {
        break missingId;
      }

      id = 2131363770;
      TextView tvMySub = rootView.findViewById(id);
      if (tvMySub == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentMarketMineBinding((ConstraintLayout) rootView, binding_actionBar, bg,
          iconIv, levelIv, line, ruleSw, usernameTv, userpwdTv, userteamTv, userVipTv, gridguanzhuTv,
          gridmail, gridniTv, tvMyAccount, tvMyCar, tvMyOrder, tvMySet, tvMySub);
    }
    // Example: if every view up to userpwdTv is found but userteamTv is null, id is 2131363691 and
    // the message names that resource. getResourceName throws Resources.NotFoundException for an
    // id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
