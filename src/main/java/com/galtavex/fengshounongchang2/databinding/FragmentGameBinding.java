/*
 * Binds fragment_game.xml: a toolbar include, a result image, texts for the flower and its
 * description, three answer slots, five guess slots and three button texts. bind looks the views
 * up in declaration order and wraps the toolbar in its own binding. It stops at the first id it
 * cannot find and throws a NullPointerException that names it. Only when all fifteen lookups
 * succeed does it call the constructor, which just stores each view.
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
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The binding has fifteen final view fields plus the root, and none of them changes after
 * construction.
 */
public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvDesc;

  /**
   * These are the three answer slots, numbered from 1; their ids match the field names exactly.
   */
  @NonNull
  public final TextView tvAnswer1;

  @NonNull
  public final TextView tvAnswer2;

  @NonNull
  public final TextView tvAnswer3;

  /**
   * These are the five guess slots, tvGuess1 to tvGuess5, each with an id equal to its field name.
   */
  @NonNull
  public final TextView tvGuess1;

  @NonNull
  public final TextView tvGuess2;

  @NonNull
  public final TextView tvGuess3;

  @NonNull
  public final TextView tvGuess4;

  @NonNull
  public final TextView tvGuess5;

  /**
   * The three buttons are TextViews, so the layout must declare TextView or a subclass there, or
   * the cast in bind throws.
   */
  @NonNull
  public final TextView upBtn;

  @NonNull
  public final TextView personProfileBtn;

  @NonNull
  public final TextView nextBtn;

  /**
   * The constructor takes the views in the same order that bind finds them; building it directly
   * skips bind's null checks.
   */
  public FragmentGameBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbar,
      @NonNull ImageView ivResult,
      @NonNull TextView tvFlower,
      @NonNull TextView tvDesc,
      @NonNull TextView tvAnswer1,
      @NonNull TextView tvAnswer2,
      @NonNull TextView tvAnswer3,
      @NonNull TextView tvGuess1,
      @NonNull TextView tvGuess2,
      @NonNull TextView tvGuess3,
      @NonNull TextView tvGuess4,
      @NonNull TextView tvGuess5,
      @NonNull TextView upBtn,
      @NonNull TextView personProfileBtn,
      @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivResult = ivResult;
    this.tvFlower = tvFlower;
    this.tvDesc = tvDesc;
    this.tvAnswer1 = tvAnswer1;
    this.tvAnswer2 = tvAnswer2;
    this.tvAnswer3 = tvAnswer3;
    this.tvGuess1 = tvGuess1;
    this.tvGuess2 = tvGuess2;
    this.tvGuess3 = tvGuess3;
    this.tvGuess4 = tvGuess4;
    this.tvGuess5 = tvGuess5;
    this.upBtn = upBtn;
    this.personProfileBtn = personProfileBtn;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind sees its root; attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar include is checked first. If it is absent, the message names toolbar and
      // nothing else is looked up.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is wrapped in a ToolbarBinding as soon as it is found, before any of the
      // fourteen later lookups.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.ivResult;
      // Because of the explicit cast, a view of the wrong class under a found id throws
      // ClassCastException instead of the missing-id exception.
      ImageView ivResult = (ImageView) rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tvFlower;
      TextView tvFlower = (TextView) rootView.findViewById(id);
      if (tvFlower == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvAnswer1;
      TextView tvAnswer1 = (TextView) rootView.findViewById(id);
      if (tvAnswer1 == null) {
        break missingId;
      }

      id = R.id.tvAnswer2;
      TextView tvAnswer2 = (TextView) rootView.findViewById(id);
      if (tvAnswer2 == null) {
        break missingId;
      }

      id = R.id.tvAnswer3;
      TextView tvAnswer3 = (TextView) rootView.findViewById(id);
      if (tvAnswer3 == null) {
        break missingId;
      }

      id = R.id.tvGuess1;
      TextView tvGuess1 = (TextView) rootView.findViewById(id);
      if (tvGuess1 == null) {
        break missingId;
      }

      id = R.id.tvGuess2;
      TextView tvGuess2 = (TextView) rootView.findViewById(id);
      if (tvGuess2 == null) {
        break missingId;
      }

      id = R.id.tvGuess3;
      TextView tvGuess3 = (TextView) rootView.findViewById(id);
      if (tvGuess3 == null) {
        break missingId;
      }

      id = R.id.tvGuess4;
      TextView tvGuess4 = (TextView) rootView.findViewById(id);
      if (tvGuess4 == null) {
        break missingId;
      }

      id = R.id.tvGuess5;
      TextView tvGuess5 = (TextView) rootView.findViewById(id);
      if (tvGuess5 == null) {
        break missingId;
      }

      id = R.id.upBtn;
      TextView upBtn = (TextView) rootView.findViewById(id);
      if (upBtn == null) {
        break missingId;
      }

      id = R.id.personProfileBtn;
      TextView personProfileBtn = (TextView) rootView.findViewById(id);
      if (personProfileBtn == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = (TextView) rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the argument order must match the constructor's
      // parameter list.
      return new FragmentGameBinding((LinearLayout) rootView, binding_toolbar, ivResult, tvFlower,
          tvDesc, tvAnswer1, tvAnswer2, tvAnswer3, tvGuess1, tvGuess2, tvGuess3, tvGuess4,
          tvGuess5, upBtn, personProfileBtn, nextBtn);
    }
    // For example, if tvGuess3 is missing, id still holds R.id.tvGuess3 at the break, so the
    // message ends in id/tvGuess3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
