// Stand-in for SmartRefreshLayout v2 (com.scwang.smart:refresh-layout-kernel); its served builds need android.support.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

/** The view shown below the content while loading more. */
public interface RefreshFooter {
  View getView();
}
