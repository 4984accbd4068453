// Stand-in for SmartRefreshLayout v2 (com.scwang.smart:refresh-footer-ball); its served builds need android.support.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

/** The load-more footer view. */
public class BallPulseFooter extends View implements RefreshFooter {
  public BallPulseFooter(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }
}
