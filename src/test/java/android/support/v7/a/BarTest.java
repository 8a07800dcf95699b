/*
 * Robolectric tests of the bar: where the decor puts the bar and the activity layout, the refusal
 * of a window that lacks the decor, how the bar container's visibility and slide animation follow
 * the hide and show calls, and what the policy answers for tabs and the home button.
 */
package android.support.v7.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v7.internal.view.a;
import android.view.View;
import android.view.animation.TranslateAnimation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uk.co.galdetia.soundmachine.MainActivity;
import uk.co.galdetia.soundmachine.R;

@RunWith(RobolectricTestRunner.class)
public class BarTest {

    @Test
    public void theActivityLayoutSitsInTheDecorUnderTheBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View pads = activity.findViewById(R.id.MainScreen);
        // The pads' parent must be the decor's content frame, which shows the layout was inflated
        // into the decor instead of replacing it.
        assertEquals(android.support.v7.b.f.action_bar_activity_content, ((View) pads.getParent()).getId());
        View bar = activity.findViewById(android.support.v7.b.f.action_bar);
        assertEquals(android.support.v7.b.f.action_bar_container, ((View) bar.getParent()).getId());
        assertTrue(activity.getSupportActionBar() instanceof m);
    }

    @Test
    public void aWindowWithoutTheDecorIsRefused() {
        // f does not override onCreate, so setup() leaves the window without the decor layout that
        // only its setContentView inflates.
        f activity = Robolectric.buildActivity(f.class).setup().get();
        try {
            new m(activity, activity);
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("compatible window decor"));
        }
    }

    @Test
    public void hideAndShowSlideOnlyWhenAnimatedOrAskedBySystem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        m bar = (m) activity.getSupportActionBar();
        View container = activity.findViewById(android.support.v7.b.f.action_bar_container);
        assertEquals(0, bar.a());
        assertEquals(0, bar.c());
        assertSame(activity, bar.b());

        // With b(true), both the hide and the following show are expected to leave a
        // TranslateAnimation on the container.
        bar.b(true);
        bar.d(false);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(container.getAnimation() instanceof TranslateAnimation);
        bar.c(false);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getAnimation() instanceof TranslateAnimation);

        // After b(false) the test expects no animation on the container and a hide with none,
        // while c(true) still slides.
        bar.b(false);
        assertNull(container.getAnimation());
        bar.d(false);
        assertEquals(View.GONE, container.getVisibility());
        assertNull(container.getAnimation());
        bar.c(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getAnimation() instanceof TranslateAnimation);

        // Forcing the bar shown, and letting go, leave a shown bar as it is.
        bar.b(false);
        bar.d();
        bar.e();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertNull(container.getAnimation());
    }

    @Test
    public void policyEmbedsTabsOnWideScreensAndLeavesHomeOffForNewApps() {
        // The single-type import makes a the policy class here, not this package's bar class; the
        // default screen is under 480dp and the target SDK is at least Ice Cream Sandwich, so both
        // answers are false.
        assertFalse(a.a(RuntimeEnvironment.getApplication()).d());
        assertFalse(a.a(RuntimeEnvironment.getApplication()).f());
        // At 600dp, d() checks 600 >= 480 and returns true.
        RuntimeEnvironment.setQualifiers("w600dp");
        assertTrue(a.a(RuntimeEnvironment.getApplication()).d());
    }
}
