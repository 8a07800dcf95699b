package android.support.v7.b;

/**
 * View ids of the bar decor, pinned in res/values/public.xml. The values must match the packaged
 * resources.
 */
public final class f {
    public static final int action_bar = 2131034112;
    public static final int action_bar_activity_content = 2131034113;
    public static final int action_bar_container = 2131034114;
    public static final int action_bar_overlay_layout = 2131034115;
    public static final int action_context_bar = 2131034116;
    public static final int split_action_bar = 2131034117;
    public static final int top_action_bar = 2131034118;
}
