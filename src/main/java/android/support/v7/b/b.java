package android.support.v7.b;

/**
 * Animation resource ids, pinned in res/values/public.xml. The values must match the packaged
 * resources.
 */
public final class b {
    public static final int abc_slide_in_bottom = 2130968576;
    public static final int abc_slide_in_top = 2130968577;
    public static final int abc_slide_out_bottom = 2130968578;
    public static final int abc_slide_out_top = 2130968579;
}
