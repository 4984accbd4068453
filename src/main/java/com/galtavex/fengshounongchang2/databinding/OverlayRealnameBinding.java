/*
 * Wraps the real-name overlay layout. inflate creates the FrameLayout tree and attaches it only
 * when asked. bind passes the root to the constructor, which finds the name field, the ID-number
 * field and the submit button.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/** The real-name form: name, ID number and the submit button. */
public final class OverlayRealnameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final View btnSubmit;

  /**
   * The lookups are not checked, so an id absent from the layout leaves its field null. The cast
   * in bind throws ClassCastException if the root is not a FrameLayout.
   */
  private OverlayRealnameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.etName = rootView.findViewById(R.id.et_name);
    this.etIdCard = rootView.findViewById(R.id.et_id_card);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRealnameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRealnameBinding bind(@NonNull View rootView) {
    return new OverlayRealnameBinding((FrameLayout) rootView);
  }
}
