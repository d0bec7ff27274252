/*
 * A ListView that replaces the vertical over-scroll limit with its own pull distance. The distance
 * is given in density-independent units and stored in pixels.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView {

  private int mOverScrollPullAmount;

  public PullableListView(Context context) {
    super(context);
  }

  public PullableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPullableListView();
  }

  public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(21)
  public PullableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Scales the stored value by screen density and truncates it, so 20 at density 2.0 becomes 40
   * pixels. A second call would scale the value again, so it runs once after each new assignment.
   * When the two-argument constructor calls it on the default of zero, the result stays zero.
   */
  private void initPullableListView() {
    mOverScrollPullAmount = (int) (getContext().getResources().getDisplayMetrics().density * mOverScrollPullAmount);
  }

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
    // If this condition holds, the framework handles the over-scroll using mOverScrollPullAmount
    // as the vertical limit in place of maxOverScrollY. Otherwise the list scrolls smoothly back
    // to its first row and reports that it clamped.
    if (((deltaY > 0) && (deltaY - scrollRangeY >= 0)) || (scrollRangeY >= 0)) {
      return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
              scrollRangeX, scrollRangeY, maxOverScrollX, mOverScrollPullAmount, isTouchEvent);
    }
    smoothScrollToPosition(0);
    return true;
  }

  public void setOverScrollPullAmount(int amount) {
    mOverScrollPullAmount = amount;
    initPullableListView();
  }

}
