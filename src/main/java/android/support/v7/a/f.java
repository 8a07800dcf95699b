package android.support.v7.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

/**
 * Activity with the bar: its layout goes inside the bar decor, and m is bound to that decor.
 */
public class f extends Activity implements b {
    private m bar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(android.support.v7.b.h.abc_action_bar_decor);
        final ViewGroup content = (ViewGroup) findViewById(android.support.v7.b.f.action_bar_activity_content);
        getLayoutInflater().inflate(layoutResID, content);
        // m looks its views up in the decor, so it is created only once the decor is in place.
        bar = new m(this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bar.a(newConfig);
    }

    public a getSupportActionBar() {
        return bar;
    }
}
