package android.support.v7.internal.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * The strip of navigation tabs, placed in the bar or below it.
 */
public class ScrollingTabContainerView extends HorizontalScrollView {
    public ScrollingTabContainerView(Context context) {
        super(context);
    }
}
