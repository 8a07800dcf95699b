/*
 * A Runnable that puts an image button back to its up image and redraws it; MainActivity.playSound
 * posts one 600 ms after showing the down image.
 */
package uk.co.galdetia.soundmachine;

import android.widget.ImageButton;

class ButtonResetTask implements Runnable {
    final MainActivity activity;
    private final ImageButton button;

    ButtonResetTask(MainActivity activity, ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setImageResource(R.drawable.button_up);
        button.invalidate();
    }
}
