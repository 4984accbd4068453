/*
 * Binds activity_market.xml. The bottom bar include becomes its own MarketBottomBarBinding, and
 * the ViewPager2 is looked up by id. bind checks each id in order and throws, naming the first one
 * that is missing. Both inflate overloads end in bind.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galtavex.fengshounongchang2.R;

/**
 * Holds the market activity views: the page switcher and the bottom bar. The root (id root) is
 * also the container the pages open over.
 */
public final class ActivityMarketBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MarketBottomBarBinding bottomBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is public, so a caller can also assemble the binding from views it already
   * holds, without any lookups.
   */
  public ActivityMarketBinding(@NonNull FrameLayout rootView,
      @NonNull MarketBottomBarBinding bottomBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout: with no parent, the root's layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The included bottom bar is wrapped in its own binding right after it is found, before the
      // view pager is looked up.
      MarketBottomBarBinding binding_bottomBar = MarketBottomBarBinding.bind(bottomBar);

      id = R.id.viewPager;
      // The generic findViewById infers ViewPager2 from the target, so no cast is written.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMarketBinding((FrameLayout) rootView, binding_bottomBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
