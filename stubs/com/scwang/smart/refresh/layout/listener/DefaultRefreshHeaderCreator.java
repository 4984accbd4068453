// Stand-in for SmartRefreshLayout v2 (com.scwang.smart:refresh-layout-kernel); its served builds need android.support.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Makes the header of every new SmartRefreshLayout. */
public interface DefaultRefreshHeaderCreator {
  RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
