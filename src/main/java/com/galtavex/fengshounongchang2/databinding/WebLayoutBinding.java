/*
 * Wraps the web page layout, whose root is a LinearLayout. inflate builds it, bind hands the root
 * to the constructor, and the constructor wraps the included toolbar and finds the web view.
 */
package com.galtavex.fengshounongchang2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtavex.fengshounongchang2.R;

/** The web page screen: the toolbar and the WebView. */
public final class WebLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private WebLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // ToolbarBinding.bind checks the toolbar's own views and throws naming the first one absent.
    // The web_view lookup on the next line is unchecked and can leave webView null.
    this.toolbar = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
    this.webView = rootView.findViewById(R.id.web_view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    return new WebLayoutBinding((LinearLayout) rootView);
  }
}
