/*
 * Binds fragment_categroy.xml, whose root holds four category text views looked up by id. bind
 * fetches them one at a time in a fixed order and throws a NullPointerException naming the first
 * id it does not find. A binding therefore exists only when all four views were present.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/**
 * Each field is final and set once by the constructor, so the views it names stay fixed for the
 * binding's life.
 */
public final class FragmentCategroyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView grassProjectBtn;

  @NonNull
  public final TextView timberProjectBtn;

  @NonNull
  public final TextView succulentProjectBtn;

  @NonNull
  public final TextView foliageProjectBtn;

  public FragmentCategroyBinding(@NonNull LinearLayout rootView, @NonNull TextView grassProjectBtn,
      @NonNull TextView timberProjectBtn, @NonNull TextView succulentProjectBtn,
      @NonNull TextView foliageProjectBtn) {
    this.rootView = rootView;
    this.grassProjectBtn = grassProjectBtn;
    this.timberProjectBtn = timberProjectBtn;
    this.succulentProjectBtn = succulentProjectBtn;
    this.foliageProjectBtn = foliageProjectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategroyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to one shared error path. id
    // is set before each lookup so that this path reports the right view.
    missingId: {
      id = R.id.grassProjectBtn;
      TextView grassProjectBtn = (TextView) rootView.findViewById(id);
      if (grassProjectBtn == null) {
        break missingId;
      }

      id = R.id.timberProjectBtn;
      TextView timberProjectBtn = (TextView) rootView.findViewById(id);
      if (timberProjectBtn == null) {
        break missingId;
      }

      id = R.id.succulentProjectBtn;
      TextView succulentProjectBtn = (TextView) rootView.findViewById(id);
      if (succulentProjectBtn == null) {
        break missingId;
      }

      id = R.id.foliageProjectBtn;
      TextView foliageProjectBtn = (TextView) rootView.findViewById(id);
      if (foliageProjectBtn == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded; the root must be a LinearLayout
      // or this cast throws.
      return new FragmentCategroyBinding((LinearLayout) rootView, grassProjectBtn, timberProjectBtn,
          succulentProjectBtn, foliageProjectBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
