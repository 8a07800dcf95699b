/*
 * Finds the action bar views in the activity's window decor by id, throws if the bar view, context
 * bar or container is missing, then applies the home-button, tab-placement and title settings.
 * Visibility depends on three flags: d() and e() set or clear forcedShown, and updateVisibility
 * combines all three flags with shouldShow. updateVisibility calls c(boolean) to show or
 * d(boolean) to hide, but only when the result differs from showing. Showing and hiding first
 * clear any running animation on g, may play slide animations, and then set visibility on g and on
 * the optional split container j. b() builds a themed context once and reuses it.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.internal.widget.ActionBarContainer;
import android.support.v7.internal.widget.ActionBarContextView;
import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.support.v7.internal.widget.ActionBarView;
import android.support.v7.internal.widget.ScrollingTabContainerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

class m extends a {
    private ActionBarOverlayLayout e;
    /**
     * Holds the tab container k while tabs are not embedded; init throws if this view is absent.
     */
    private ActionBarContainer containerView;
    private ActionBarView h;
    private ActionBarContextView i;
    /**
     * Split bar container; it may be null, so every use checks it first.
     */
    private ActionBarContainer j;
    /**
     * The group that show and hide animate and toggle; when there is no top_action_bar view it is
     * the same object as containerView.
     */
    private ViewGroup g;
    private ArrayList o = new ArrayList();
    final Handler handler = new Handler();


    private ArrayList l = new ArrayList();
    private int m = -1;

    /**
     * Tab container that setHasEmbeddedTabs moves between containerView and h; it is checked for
     * null before its visibility is changed.
     */
    private ScrollingTabContainerView k;
    private f activity;
    private Context context;
    private b callback;

    private boolean hiddenByIme;
    private boolean hiddenBySystem;

    private int r = 0;
    private boolean displayHomeAsUpSet;

    private boolean animationsEnabled;
    /**
     * Starts true, so a computed show does nothing until a hide has happened.
     */
    private boolean showing = true;
    private boolean forcedShown;

    /**
     * 1 when h reports a split bar at init time, otherwise 0.
     */
    private int contextDisplayMode;

    private boolean hasEmbeddedTabs;
    /**
     * Filled by b() on its first call; null means the theme has not been resolved yet.
     */
    private Context themedContext;

    public m(f activity, b callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
        // This must run after activity and context are assigned, because the view lookups and the
        // configuration read use them.
        init(this.activity);
    }

    private void init(f activity) {
        // The overlay layout is optional and is told about this bar only when it is found.
        e = (ActionBarOverlayLayout) activity.findViewById(android.support.v7.b.f.action_bar_overlay_layout);
        if (e != null) {
            e.setActionBar(this);
        }
        h = (ActionBarView) activity.findViewById(android.support.v7.b.f.action_bar);
        i = (ActionBarContextView) activity.findViewById(android.support.v7.b.f.action_context_bar);
        containerView = (ActionBarContainer) activity.findViewById(android.support.v7.b.f.action_bar_container);
        g = (ViewGroup) activity.findViewById(android.support.v7.b.f.top_action_bar);
        if (g == null) {
            g = containerView;
        }
        j = (ActionBarContainer) activity.findViewById(android.support.v7.b.f.split_action_bar);
        // h, i and containerView are required; g falls back to containerView and j is null-checked
        // wherever it is used.
        if (h == null || i == null || containerView == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " can only be used " +
                    "with a compatible window decor layout");
        }
        h.setContextView(i);
        contextDisplayMode = h.isSplitActionBar() ? 1 : 0;

        // Display option 4 is "home as up"
        final boolean homeAsUp = (h.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        if (homeAsUp) {
            displayHomeAsUpSet = true;
        }

        final android.support.v7.internal.view.a barConfig = android.support.v7.internal.view.a.a(context);
        // The home button is enabled when barConfig.f() is true or home-as-up is already set in
        // h's display options.
        a(barConfig.f() || homeAsUp);
        setHasEmbeddedTabs(barConfig.d());
        a(activity.getTitle());
    }

    // The bar is shown when forced, or when neither hide flag is set
    private static boolean shouldShow(boolean hiddenBySystem, boolean hiddenByIme, boolean forcedShown) {
        return forcedShown || !(hiddenByIme || hiddenBySystem);
    }

    /**
     * Places k in exactly one of its two hosts: in containerView when tabs are stacked, or in h
     * when tabs are embedded. The other host gets null, so k never has two parents.
     */
    private void setHasEmbeddedTabs(boolean hasEmbeddedTabs) {
        this.hasEmbeddedTabs = hasEmbeddedTabs;
        // Switch tab layout configuration if needed
        if (!hasEmbeddedTabs) {
            h.setEmbeddedTabView(null);
            containerView.setTabContainer(k);
        } else {
            containerView.setTabContainer(null);
            h.setEmbeddedTabView(k);
        }
        final boolean isInTabMode = c() == ActionBar.NAVIGATION_MODE_TABS;
        if (k != null) {
            if (isInTabMode) {
                k.setVisibility(View.VISIBLE);
            } else {
                k.setVisibility(View.GONE);
            }
        }
        // For example, stacked tabs in tab navigation mode give true; embedded tabs give false
        // whatever the mode.
        h.setCollapsable(!hasEmbeddedTabs && isInTabMode);
    }

    /**
     * This acts only when the computed visibility differs from showing, so repeated calls with
     * unchanged flags never restart an animation.
     */
    private void updateVisibility(boolean fromSystem) {
        if (shouldShow(hiddenBySystem, hiddenByIme, forcedShown)) {
            if (!showing) {
                showing = true;
                c(fromSystem);
            }
        } else {
            if (showing) {
                showing = false;
                d(fromSystem);
            }
        }
    }

    @Override
    public int a() {
        return h.getDisplayOptions();
    }

    /**
     * Reads the configuration again, so tab placement can switch between embedded and stacked
     * after a change such as rotation.
     */
    public void a(Configuration newConfig) {
        setHasEmbeddedTabs(android.support.v7.internal.view.a.a(context).d());
    }

    public void a(CharSequence title) {
        h.setTitle(title);
    }

    @Override
    public void a(boolean enabled) {
        h.setHomeButtonEnabled(enabled);
    }


    /**
     * Resolves actionBarWidgetTheme against the context's theme on the first call and returns the
     * same object afterwards.
     */
    @Override
    public Context b() {
        if (themedContext == null) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.support.v7.b.c.actionBarWidgetTheme, outValue, true);
            final int targetThemeRes = outValue.resourceId;
            // A resource id of 0 means the attribute resolved to no resource, so the plain context
            // is used unwrapped.
            if (targetThemeRes != 0) {
                themedContext = new ContextThemeWrapper(context, targetThemeRes);
            } else {
                themedContext = context;
            }
        }
        return themedContext;
    }

    /**
     * Turning animations off also stops any slide that is already running on g and j.
     */
    public void b(boolean animationsEnabled) {
        this.animationsEnabled = animationsEnabled;
        if (!this.animationsEnabled) {
            g.clearAnimation();
            if (j != null) {
                j.clearAnimation();
            }
        }
    }

    public int c() {
        return h.getNavigationMode();
    }

    public void c(boolean fromSystem) {
        // Clearing first cancels a hide animation that is still running, before the visibility
        // check.
        g.clearAnimation();
        if (g.getVisibility() == View.VISIBLE) {
            return;
        }

        // Slides play when animations are enabled or the change came from the system; otherwise
        // the visibility changes at once.
        final boolean animate = f() || fromSystem;
        if (animate) {
            final Animation barTopAnim = AnimationUtils.loadAnimation(context, android.support.v7.b.b.abc_slide_in_top);
            g.startAnimation(barTopAnim);
        }
        g.setVisibility(View.VISIBLE);

        // The split bar is checked on its own, so it is shown even if g was the view that needed
        // no change.
        if (j != null && j.getVisibility() != View.VISIBLE) {
            if (animate) {
                final Animation barSplitAnim = AnimationUtils.loadAnimation(context, android.support.v7.b.b.abc_slide_in_bottom);
                j.startAnimation(barSplitAnim);
            }
            j.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Setting forcedShown forces the bar shown whatever the hide flags say. Calling this again
     * while forcedShown is set does nothing.
     */
    void d() {
        if (!forcedShown) {
            forcedShown = true;
            updateVisibility(false);
        }
    }

    public void d(boolean fromSystem) {
        // Mirrors c(boolean): cancel any running animation, stop early if g is already GONE, then
        // slide out the top group and the optional split bar.
        g.clearAnimation();
        if (g.getVisibility() == View.GONE) {
            return;
        }

        final boolean animate = f() || fromSystem;
        if (animate) {
            Animation barTopAnim = AnimationUtils.loadAnimation(context, android.support.v7.b.b.abc_slide_out_top);
            g.startAnimation(barTopAnim);
        }
        g.setVisibility(View.GONE);

        if (j != null && j.getVisibility() != View.GONE) {
            if (animate) {
                Animation barSplitAnim = AnimationUtils.loadAnimation(context, android.support.v7.b.b.abc_slide_out_bottom);
                j.startAnimation(barSplitAnim);
            }
            j.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the force, so the two hide flags decide visibility again; if one of them is set, this
     * hides the bar.
     */
    void e() {
        if (forcedShown) {
            forcedShown = false;
            updateVisibility(false);
        }
    }


    boolean f() {
        return animationsEnabled;
    }
}
