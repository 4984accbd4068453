/*
 * Binds the views of one inflated layout whose root is a RelativeLayout. inflate builds the tree
 * and passes the root to bind. bind first wraps an included view in an ActionBarBinding, then
 * finds the banner, the two recycler views and a text view, and passes them all to the
 * constructor. A missing child stops bind with a NullPointerException naming its id.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;
import com.youth.banner.Banner;

public final class FragmentMarketHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding built by ActionBarBinding.bind from the included view, not the included view
   * itself.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final RecyclerView menuRv;

  @NonNull
  public final TextView moreBtn;

  public FragmentMarketHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull Banner bannerView, @NonNull RecyclerView dataRv,
      @NonNull RecyclerView menuRv, @NonNull TextView moreBtn) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bannerView = bannerView;
    this.dataRv = dataRv;
    this.menuRv = menuRv;
    this.moreBtn = moreBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; with
    // attachment requested, the inflater would return the parent.
    View root = inflater.inflate(2131558569, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    missingId: {
      // The included view is looked up first, by an id from the imported R class, and wrapped
      // right after its null check.
      id = R.id.action_bar;
      View actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = 2131361941;
      Banner bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131363328;
      RecyclerView dataRv = rootView.findViewById(id);
      if (dataRv == null) {
        break missingId;
      }

      id = 2131363333;
      RecyclerView menuRv = rootView.findViewById(id);
      if (menuRv == null) {
        break missingId;
      }

      id = 2131363738;
      TextView moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found; a root of another
      // class throws ClassCastException here.
      return new FragmentMarketHomeBinding((RelativeLayout) rootView, binding_actionBar, bannerView,
          dataRv, menuRv, moreBtn);
    }
    // Example: if bannerView is found but dataRv is null, id is 2131363328 and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
