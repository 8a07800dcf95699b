/*
 * Robolectric tests of the sound-pad app from its launcher entry: the pads and titled bar on
 * start, which sound each slot holds, playback and the timed pressed image on a tap, the options
 * menu items, and the colour preference from wheel to stored value to pad background. Most tests
 * start with launch(), which also waits for sound loading; the menu tests then go through pick(),
 * and the colour test chains openSettings() and pickColour(). Resource ids for pads, icons and
 * sounds are looked up by name, so they follow a numbering scheme rather than R constants.
 */
package uk.co.galdetia.soundmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by each launch(), so a test can drive the lifecycle of its latest activity, as the
     * colour test does after storing a pick.
     */
    private ActivityController<?> controller;

    /**
     * Starts the manifest's launcher activity with its launcher intent, as the home screen does,
     * and waits for SoundLoader to fill the last slot.
     */
    MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so a changed launcher entry fails
        // here or at the MainActivity cast below.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, intent).setup();
        MainActivity activity = (MainActivity) controller.get();
        // Polls for up to 10000 ms; a zero in slot 15 counts as not loaded, and on timeout the
        // activity is returned anyway, so later play checks fail instead.
        long end = SystemClock.uptimeMillis() + 10000;
        while (activity.soundIds[15] == 0 && SystemClock.uptimeMillis() < end) {
            Thread.sleep(10);
        }
        return activity;
    }

    /** Opens the options menu with the MENU key and picks the item. */
    static void pick(MainActivity activity, int itemId) {
        View decor = activity.getWindow().getDecorView();
        // A full MENU down and up pair is sent so the window prepares its options panel before an
        // item is chosen.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ShadowLooper.idleMainLooper();
        // Runs the item with this id as if tapped in the panel; the looper is idled after so
        // posted work such as a started activity or shown dialog is in place.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Resources.getIdentifier returns 0 for an unknown name, so a misnamed view or sound shows up
     * as a failed comparison rather than an exception here.
     */
    static int res(String type, String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, "uk.co.galdetia.soundmachine");
    }

    /**
     * Pad 5, for example, maps to the raw resource named s5.
     */
    static int raw(int pad) {
        return res("raw", "s" + pad);
    }

    static int imageOf(MainActivity activity, int buttonId) {
        // Reads the resource id the button's current drawable was created from, which lets tests
        // tell button_up from button_down.
        return shadowOf(((ImageButton) activity.findViewById(buttonId)).getDrawable()).getCreatedFromResId();
    }

    static int background(MainActivity activity) {
        // The cast requires the pad screen's background to be a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.MainScreen).getBackground()).getColor();
    }

    @Test
    public void startShowsSixteenPadsUnderTheTitledBarOnTheSavedColour() throws Exception {
        MainActivity activity = launch();
        ViewGroup pads = activity.findViewById(R.id.MainScreen);
        assertEquals(16, pads.getChildCount());
        for (int n = 1; n <= 16; n++) {
            // For n = 5 the names are ImageButton05 and i5; each pad starts up and its icon shows
            // its own number.
            assertEquals(R.drawable.button_up, imageOf(activity, res("id", String.format("ImageButton%02d", n))));
            TextView icon = activity.findViewById(res("id", "i" + n));
            assertEquals(String.valueOf(n), icon.getText().toString());
        }
        TextView bar = activity.findViewById(android.support.v7.b.f.action_bar);
        assertEquals("Sound pads", bar.getText().toString());
        int[] barAt = new int[2];
        int[] padsAt = new int[2];
        bar.getLocationInWindow(barAt);
        pads.getLocationInWindow(padsAt);
        // The bar must have height and its bottom edge must be at or above the top of the pads.
        assertTrue(bar.getHeight() > 0 && barAt[1] + bar.getHeight() <= padsAt[1]);
        // No colour is stored yet, so this is the default.
        assertEquals(Color.RED, background(activity));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("colour", Color.BLUE).commit();
        // commit() writes before the second launch, which reads the stored blue.
        assertEquals(Color.BLUE, background(launch()));
    }

    @Test
    public void loaderFillsSlotIWithSoundIPlusOne() throws Exception {
        MainActivity activity = launch();
        for (int i = 0; i < 16; i++) {
            // Clearing before each play keeps an earlier slot's sound from satisfying the check;
            // slot 0 must play s1 and slot 15 s16.
            shadowOf(activity.soundPool).clearPlayed();
            activity.soundPool.play(activity.soundIds[i], 1f, 1f, 1, 0, 1f);
            assertTrue("slot " + i, shadowOf(activity.soundPool).wasResourcePlayed(raw(i + 1)));
        }
    }

    @Test
    public void tappingAPadOrItsNumberPlaysItAndPressesItFor600Ms() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.ImageButton05).performClick();
        activity.findViewById(R.id.i12).performClick();
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(raw(5)));
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(raw(12)));
        // Neither tap may fall back to pad 1, so the number i12 is tied to pad 12.
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(raw(1)));
        assertEquals(R.drawable.button_down, imageOf(activity, R.id.ImageButton05));
        assertEquals(R.drawable.button_down, imageOf(activity, R.id.ImageButton12));
        // Both taps happen at the same clock time, so at 599 ms pad 12 is still down and one more
        // millisecond, 600 in all, brings both pads up.
        ShadowLooper.idleMainLooper(599, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.button_down, imageOf(activity, R.id.ImageButton12));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(R.drawable.button_up, imageOf(activity, R.id.ImageButton05));
        assertEquals(R.drawable.button_up, imageOf(activity, R.id.ImageButton12));

        // Another view plays nothing and leaves pad 1 up.
        activity.playSound(activity.findViewById(R.id.MainScreen));
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(raw(1)));
        assertEquals(R.drawable.button_up, imageOf(activity, R.id.ImageButton01));
    }

    @Test
    public void settingsOpensTheColourPreference() throws Exception {
        DoPreference settings = openSettings(launch());
        assertTrue(settings.findPreference("colour") instanceof ColorDialogPreference);
    }

    /**
     * Robolectric records the started intent without starting it, so the settings activity is
     * built by hand from that same intent.
     */
    static DoPreference openSettings(MainActivity activity) {
        pick(activity, R.id.action_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoPreference.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DoPreference.class, started).setup().get();
    }

    /**
     * Opens the colour dialog from its list row, touches the wheel (if given), and closes with the button.
     * Returns the colour that the wheel's centre showed before the finger lifted.
     */
    static int pickColour(DoPreference settings, int button, float... xy) {
        // Row 0 is clicked, so the colour preference must be the first item in the list.
        settings.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View wheel = find(dialog.getWindow().getDecorView());
        // Touches and the pixel read share the column at half the width and the row at y 100,
        // taken as the wheel's centre.
        int centreX = wheel.getWidth() / 2;
        for (int i = 0; i < xy.length; i += 2) {
            // Coordinates come in dx, dy pairs from the centre; the first pair is a press and the
            // rest are moves, so 0, 84, 0, -84 presses below the centre and drags above it.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, centreX + xy[i], 100 + xy[i + 1], 0));
        }
        Bitmap shown = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        // The wheel is drawn while the finger is still down, so the returned pixel is the preview
        // before release.
        wheel.draw(new Canvas(shown));
        if (xy.length > 0) {
            // A lift is sent only when a press was made, so a call with no coordinates just opens
            // and closes the dialog.
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return shown.getPixel(centreX, 100);
    }

    static View find(View view) {
        // Depth-first search returning the first ColorWheelView found, or null when the tree has
        // none.
        if (view instanceof ColorWheelView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColourPickedOnTheWheelIsStoredOnOkAndShownOnThePads() throws Exception {
        MainActivity activity = launch();
        DoPreference settings = openSettings(activity);
        // Straight down on the ring is a quarter turn: halfway from magenta to blue.
        assertEquals(Color.rgb(128, 0, 255), pickColour(settings, DialogInterface.BUTTON_NEGATIVE, 0, 84));
        // Cancel must store nothing.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("colour"));
        // OK without a touch keeps the shown colour, not the cancelled pick.
        assertEquals(Color.RED, pickColour(settings, DialogInterface.BUTTON_POSITIVE));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("colour"));

        // A drag ends straight up, three quarters round: halfway from green to yellow.
        int picked = Color.rgb(128, 255, 0);
        assertEquals(picked, pickColour(settings, DialogInterface.BUTTON_POSITIVE, 0, 84, 0, -84));
        assertEquals(picked, PreferenceManager.getDefaultSharedPreferences(activity).getInt("colour", 0));
        // Running the activity back through restart and resume makes it show the stored colour
        // without a new launch.
        controller.pause().stop().restart().start().resume();
        assertEquals(picked, background(activity));

        // Pressing the centre turns the preview back to red.
        assertEquals(Color.RED, pickColour(settings, DialogInterface.BUTTON_POSITIVE, 0, 0));
        // The centre press is stored as red too, not only previewed.
        assertEquals(Color.RED, PreferenceManager.getDefaultSharedPreferences(activity).getInt("colour", 0));
    }

    @Test
    public void infoShowsTheDialogAndItsOkClosesIt() throws Exception {
        MainActivity activity = launch();
        pick(activity, R.id.action_info);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's own OK button must dismiss it.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quitFinishesTheActivity() throws Exception {
        MainActivity activity = launch();
        pick(activity, R.id.action_quit);
        // Quit only has to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
