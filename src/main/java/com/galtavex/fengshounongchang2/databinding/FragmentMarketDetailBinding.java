/*
 * Gives typed access to the views of a layout whose root is a CoordinatorLayout. inflate creates
 * the tree and passes its root to bind. bind resolves seven children in a fixed order, casts the
 * root and calls the constructor. No included layout is nested here, so every field holds a plain
 * view. A child that cannot be found stops bind with a NullPointerException naming its id.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lechuan.midunovel.view.R;

public final class FragmentMarketDetailBinding implements ViewBinding {
  /**
   * Declared with the fully qualified name, but it is the same CoordinatorLayout class the
   * constructor and bind use through the import.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbar;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The view found for this field must be the appcompat Toolbar; a platform Toolbar at that id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores all eight arguments as given; bind supplies them in this exact order, so a new field
   * needs a matching parameter and argument.
   */
  public FragmentMarketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingtoolbar,
      @NonNull ImageView coverIv, @NonNull PhotoView photoView,
      @NonNull RelativeLayout relativeLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingtoolbar = collapsingtoolbar;
    this.coverIv = coverIv;
    this.photoView = photoView;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind searches; attaching
    // to parent is done separately below.
    View root = inflater.inflate(2131558568, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the block.
    int id;
    // Lookups run in field order, so when several views are missing only the first one is named in
    // the error.
    missingId: {
      id = 2131361931;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = 2131362040;
      CollapsingToolbarLayout collapsingtoolbar = rootView.findViewById(id);
      if (collapsingtoolbar == null) {
        break missingId;
      }

      id = 2131362469;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = 2131363216;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131363217;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131363523;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // tv_content is taken from the imported R class instead of a raw number; it must match the
      // layout's id for the lookup to succeed.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new FragmentMarketDetailBinding((CoordinatorLayout) rootView, appbar,
          collapsingtoolbar, coverIv, photoView, relativeLayout, toolbar, tvContent);
    }
    // Example: if coverIv is null, id is 2131362469 when the block is left, and the exception text
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
