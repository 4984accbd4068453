/*
 * Gives typed access to a profile screen layout with an ad container, toolbar, avatar area, two
 * switches, a progress bar and many text views. inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up every required child by id in ascending id order,
 * wraps two included views in their own bindings, and passes all of them to the constructor. The
 * first absent child stops bind with an exception carrying its resource name. infoLayout is not
 * looked up; it is the root cast to RelativeLayout, the same object as rootView.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusFrameLayout;

public final class HomeProfileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for the included ad container, built from the first view bind finds; its children are
   * resolved by AdContainerNormalBinding.bind.
   */
  @NonNull
  public final AdContainerNormalBinding adLayout;

  /**
   * Holds the view found under the second id bind checks, not the view wrapped by adLayout; bind
   * reuses one local for both.
   */
  @NonNull
  public final View avatarDivider;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView vipButton;

  @NonNull
  public final View linearLayout;

  @NonNull
  public final RadiusFrameLayout avatarLayout;

  @NonNull
  public final View linearLayout3;

  @NonNull
  public final ProgressBar initializeWaitProgressBar;

  @NonNull
  public final View juheAdLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final SwitchCompat modeSwitchV;

  @NonNull
  public final SwitchCompat modeSwitchV13;

  /**
   * Wraps the view found under the toolbar id; ToolbarBinding.bind resolves that view's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView userCoinTextView;

  @NonNull
  public final TextView userCoinTextView4;

  @NonNull
  public final TextView userCoinTextView5;

  @NonNull
  public final TextView userCoinTextView6;

  @NonNull
  public final TextView userCoinTextView7;

  @NonNull
  public final TextView userCoinTextView8;

  @NonNull
  public final TextView userCoinTextView9;

  @NonNull
  public final TextView userCoinTextView99;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final TextView nickName;

  /**
   * Takes thirty-four parameters in the same order bind passes them. With eighteen TextView
   * parameters in a row, swapping two compiles silently and wires the wrong view to a field.
   */
  public HomeProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull AdContainerNormalBinding adLayout, @NonNull View avatarDivider,
      @NonNull RadiusImageView image, @NonNull ImageView editButton,
      @NonNull ImageView settingButton, @NonNull ImageView vipButton, @NonNull View linearLayout,
      @NonNull RadiusFrameLayout avatarLayout, @NonNull View linearLayout3,
      @NonNull ProgressBar initializeWaitProgressBar, @NonNull View juheAdLayout,
      @NonNull RelativeLayout infoLayout, @NonNull SwitchCompat modeSwitchV,
      @NonNull SwitchCompat modeSwitchV13, @NonNull ToolbarBinding toolbar,
      @NonNull TextView userCoinTextView, @NonNull TextView userCoinTextView4,
      @NonNull TextView userCoinTextView5, @NonNull TextView userCoinTextView6,
      @NonNull TextView userCoinTextView7, @NonNull TextView userCoinTextView8,
      @NonNull TextView userCoinTextView9, @NonNull TextView userCoinTextView99,
      @NonNull TextView textView, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView14,
      @NonNull TextView avatarName, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.avatarDivider = avatarDivider;
    this.image = image;
    this.editButton = editButton;
    this.settingButton = settingButton;
    this.vipButton = vipButton;
    this.linearLayout = linearLayout;
    this.avatarLayout = avatarLayout;
    this.linearLayout3 = linearLayout3;
    this.initializeWaitProgressBar = initializeWaitProgressBar;
    this.juheAdLayout = juheAdLayout;
    this.infoLayout = infoLayout;
    this.modeSwitchV = modeSwitchV;
    this.modeSwitchV13 = modeSwitchV13;
    this.toolbar = toolbar;
    this.userCoinTextView = userCoinTextView;
    this.userCoinTextView4 = userCoinTextView4;
    this.userCoinTextView5 = userCoinTextView5;
    this.userCoinTextView6 = userCoinTextView6;
    this.userCoinTextView7 = userCoinTextView7;
    this.userCoinTextView8 = userCoinTextView8;
    this.userCoinTextView9 = userCoinTextView9;
    this.userCoinTextView99 = userCoinTextView99;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView14 = textView14;
    this.avatarName = avatarName;
    this.nickName = nickName;
  }

  /**
   * Returns the view passed to bind; when attachToParent is true, inflate's addView attaches this
   * same view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps one path into bind. parent
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558618, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The first view found is not kept as a field; it goes straight to
      // AdContainerNormalBinding.bind, and only the resulting binding is stored.
      id = 2131361900;
      View avatarDivider = rootView.findViewById(id);
      if (avatarDivider == null) {
        break missingId;
      }
      AdContainerNormalBinding binding_adLayout = AdContainerNormalBinding.bind(avatarDivider);

      id = 2131361939;
      // The local named avatarDivider is reused: it now takes the view for the next id, and that
      // second view is what the constructor stores as avatarDivider. If this one is absent, id
      // already holds the new value, so the message names it rather than the ad container's id.
      avatarDivider = rootView.findViewById(id);
      if (avatarDivider == null) {
        break missingId;
      }

      id = 2131362409;
      // Each typed lookup casts its result. A present view of another class fails with
      // ClassCastException before the null check can report it by name.
      RadiusImageView image = (RadiusImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131362411;
      ImageView editButton = (ImageView) rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = 2131362413;
      ImageView settingButton = (ImageView) rootView.findViewById(id);
      if (settingButton == null) {
        break missingId;
      }

      id = 2131362427;
      ImageView vipButton = (ImageView) rootView.findViewById(id);
      if (vipButton == null) {
        break missingId;
      }

      id = 2131363185;
      View linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363189;
      RadiusFrameLayout avatarLayout = (RadiusFrameLayout) rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = 2131363196;
      View linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131363209;
      ProgressBar initializeWaitProgressBar = (ProgressBar) rootView.findViewById(id);
      if (initializeWaitProgressBar == null) {
        break missingId;
      }

      // juheAdLayout is kept as a plain View, so its concrete class in the layout does not matter
      // to this binding.
      id = 2131363219;
      View juheAdLayout = rootView.findViewById(id);
      if (juheAdLayout == null) {
        break missingId;
      }

      // No lookup and no id change happen here. This cast throws ClassCastException if the root is
      // not a RelativeLayout, and any later missing-view report uses the next assigned id.
      RelativeLayout infoLayout = (RelativeLayout) rootView;

      id = 2131363474;
      // Both switches are looked up as SwitchCompat, so the layout must declare that class or a
      // subclass at these ids.
      SwitchCompat modeSwitchV = (SwitchCompat) rootView.findViewById(id);
      if (modeSwitchV == null) {
        break missingId;
      }

      id = 2131363475;
      SwitchCompat modeSwitchV13 = (SwitchCompat) rootView.findViewById(id);
      if (modeSwitchV13 == null) {
        break missingId;
      }

      id = 2131363523;
      // The toolbar container is found as a plain View, and only its binding is kept; a missing
      // one is reported like any other child.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131363581;
      // The text views from here on are looked up one by one in ascending id order. Whichever
      // first returns null ends the block and is the only one named in the exception.
      TextView userCoinTextView = (TextView) rootView.findViewById(id);
      if (userCoinTextView == null) {
        break missingId;
      }

      id = 2131363583;
      TextView userCoinTextView4 = (TextView) rootView.findViewById(id);
      if (userCoinTextView4 == null) {
        break missingId;
      }

      id = 2131363593;
      TextView userCoinTextView5 = (TextView) rootView.findViewById(id);
      if (userCoinTextView5 == null) {
        break missingId;
      }

      id = 2131363594;
      TextView userCoinTextView6 = (TextView) rootView.findViewById(id);
      if (userCoinTextView6 == null) {
        break missingId;
      }

      id = 2131363612;
      TextView userCoinTextView7 = (TextView) rootView.findViewById(id);
      if (userCoinTextView7 == null) {
        break missingId;
      }

      id = 2131363622;
      TextView userCoinTextView8 = (TextView) rootView.findViewById(id);
      if (userCoinTextView8 == null) {
        break missingId;
      }

      id = 2131363624;
      TextView userCoinTextView9 = (TextView) rootView.findViewById(id);
      if (userCoinTextView9 == null) {
        break missingId;
      }

      id = 2131363626;
      TextView userCoinTextView99 = (TextView) rootView.findViewById(id);
      if (userCoinTextView99 == null) {
        break missingId;
      }

      id = 2131363630;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363636;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363640;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131363645;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131363651;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131363658;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131363659;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      // FragmentUnregisteredBinding looks up this same id value as its action text, and 2131362411
      // above as its app logo.
      id = 2131363668;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131363670;
      TextView avatarName = (TextView) rootView.findViewById(id);
      if (avatarName == null) {
        break missingId;
      }

      id = 2131363671;
      TextView nickName = (TextView) rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The ad and toolbar bindings take the argument
      // slots for the views they wrap.
      return new HomeProfileBinding((RelativeLayout) rootView, binding_adLayout, avatarDivider,
          image, editButton, settingButton, vipButton, linearLayout, avatarLayout, linearLayout3,
          initializeWaitProgressBar, juheAdLayout, infoLayout, modeSwitchV, modeSwitchV13,
          binding_toolbar, userCoinTextView, userCoinTextView4, userCoinTextView5,
          userCoinTextView6, userCoinTextView7, userCoinTextView8, userCoinTextView9,
          userCoinTextView99, textView, textView3, textView4, textView5, textView9, textView10,
          textView11, textView14, avatarName, nickName);
    }
    // Runs only after a break: id holds the last id assigned, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
