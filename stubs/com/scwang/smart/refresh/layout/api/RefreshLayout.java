// Stand-in for SmartRefreshLayout v2 (com.scwang.smart:refresh-layout-kernel); its served builds need android.support.
package com.scwang.smart.refresh.layout.api;

/** The refresh layout as its header and footer creators see it. */
public interface RefreshLayout {
  /** Sets the primary and accent colours of the header and footer from colour resources. */
  RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
