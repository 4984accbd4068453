/*
 * Binds fragment_fill_code.xml: a toolbar include, the code input and the confirm view. The
 * constructor looks up each view directly, once, when bind runs.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * The page where the inviter's code is entered.
 */
public final class FragmentFillCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText etCode;

  /**
   * This field is typed as plain View, so the layout may use any view class for the confirm
   * control.
   */
  @NonNull
  public final View btnOk;

  private FragmentFillCodeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.etCode = rootView.findViewById(R.id.et_code);
    this.btnOk = rootView.findViewById(R.id.btn_ok);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is not attached during inflation, so bind receives its own root. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fill_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillCodeBinding bind(@NonNull View rootView) {
    return new FragmentFillCodeBinding((LinearLayout) rootView);
  }
}
