// Stand-in for SmartRefreshLayout v2 (com.scwang.smart:refresh-layout-kernel); its served builds need android.support.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * A vertical layout that puts the header made by the default header creator above its content and
 * the footer made by the default footer creator below it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

  private static DefaultRefreshHeaderCreator sHeaderCreator;
  private static DefaultRefreshFooterCreator sFooterCreator;

  protected RefreshHeader mRefreshHeader;
  protected RefreshFooter mRefreshFooter;
  protected int[] mPrimaryColors;

  public SmartRefreshLayout(Context context) {
    this(context, null);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
    sHeaderCreator = creator;
  }

  public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
    sFooterCreator = creator;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (sHeaderCreator != null) {
      mRefreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
      // The header gets zero height and this stub handles no drag, so it never shows, unlike the
      // library, which reveals it on pull-down.
      addView(mRefreshHeader.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
    if (sFooterCreator != null) {
      mRefreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
      addView(mRefreshFooter.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
    applyColors();
  }

  @Override
  public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
    mPrimaryColors = new int[primaryColorId.length];
    for (int i = 0; i < primaryColorId.length; i++) {
      mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
    }
    applyColors();
    return this;
  }

  private void applyColors() {
    if (mPrimaryColors == null || mPrimaryColors.length == 0) {
      return;
    }
    if (mRefreshHeader != null) {
      // Only the first color becomes a background here; the library hands the colors to the
      // header's and footer's setPrimaryColors.
      mRefreshHeader.getView().setBackgroundColor(mPrimaryColors[0]);
    }
    if (mRefreshFooter != null) {
      mRefreshFooter.getView().setBackgroundColor(mPrimaryColors[0]);
    }
  }
}
