package android.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The bar itself: shows the title and keeps the state that m sets and reads.
 */
public class ActionBarView extends TextView {
    private ActionBarContextView contextView;
    private ScrollingTabContainerView embeddedTabView;
    private boolean homeButtonEnabled;
    private boolean collapsable;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContextView(ActionBarContextView view) {
        contextView = view;
    }

    // Whether the bar is split, with its actions in split_action_bar; the decor has none.
    public boolean isSplitActionBar() {
        return false;
    }

    // No display option is set, so home-as-up (4) is off.
    public int getDisplayOptions() {
        return 0;
    }

    // Standard navigation (0): no list, no tabs (2).
    public int getNavigationMode() {
        return 0;
    }

    public void setHomeButtonEnabled(boolean enabled) {
        homeButtonEnabled = enabled;
    }

    public void setEmbeddedTabView(ScrollingTabContainerView tabs) {
        embeddedTabView = tabs;
    }

    public void setCollapsable(boolean collapsable) {
        this.collapsable = collapsable;
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }
}
