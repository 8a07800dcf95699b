package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The context bar that takes the bar's place during an action mode; hidden until then.
 */
public class ActionBarContextView extends FrameLayout {
    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
