// Stand-in for SmartRefreshLayout v2 (com.scwang.smart:refresh-header-radar); its served builds need android.support.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/** The pull-to-refresh header view. */
public class BezierRadarHeader extends View implements RefreshHeader {
  public BezierRadarHeader(Context context) {
    super(context);
  }

  @Override
  public View getView() {
    return this;
  }
}
