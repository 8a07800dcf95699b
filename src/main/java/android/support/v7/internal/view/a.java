package android.support.v7.internal.view;

import android.content.Context;
import android.os.Build;

/**
 * Bar policy: how the bar is laid out for the given context.
 */
public class a {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static a a(Context context) {
        return new a(context);
    }

    // Tabs go in the bar itself when the screen is at least 480dp wide, as in landscape.
    public boolean d() {
        return context.getResources().getConfiguration().screenWidthDp >= 480;
    }

    // Apps written before Ice Cream Sandwich expect a clickable home button.
    public boolean f() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
