package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the bar view, and the tab strip below it when tabs are not embedded in the bar.
 */
public class ActionBarContainer extends LinearLayout {
    private ScrollingTabContainerView tabContainer;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabContainer(ScrollingTabContainerView tabView) {
        if (tabContainer != null) {
            removeView(tabContainer);
        }
        tabContainer = tabView;
        if (tabView != null) {
            addView(tabView);
        }
    }
}
