/*
 * A 16-button sound pad. onCreate creates a SoundPool and starts SoundLoader on a background
 * thread to fill soundIds. playSound maps the clicked view to one of 16 slots, shows that button's
 * down image, plays its sound and posts a ButtonResetTask that restores the up image after 600 ms.
 * onResume applies the background colour from the default preferences each time the activity comes
 * to the front, such as after returning from settings. The menu opens the settings screen, opens
 * an info dialog or finishes the activity.
 */
package uk.co.galdetia.soundmachine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class MainActivity extends android.support.v7.a.f {
    /**
     * Created with a limit of one stream playing at a time.
     */
    public SoundPool soundPool;
    /**
     * Index i holds the sound id for button i + 1. SoundLoader fills the array on another thread,
     * so a slot stays 0 until its load call returns.
     */
    public int [] soundIds;
    int colour;
    /**
     * Set to the activity itself before the loader starts, because SoundLoader reads it.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
        soundIds = new int[16];
        // Started only after soundPool and soundIds exist, because the loader writes into both.
        new Thread(new SoundLoader(this)).start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnv;
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(MainActivity.this, DoPreference.class));
                returnv = true;
                break;
            case R.id.action_info:
                // A new dialog is built each time the item is chosen; its OK button dismisses it.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.info);
                Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

                dialogButton.setOnClickListener(new DismissClickListener(this, dialog));


                dialog.show();
                returnv = true;
                break;
            // There is no break here, so after finish() the item also goes to the superclass, and
            // that result is returned.
            case R.id.action_quit:
                finish();
            default:
                returnv = super.onOptionsItemSelected(item);
                break;
        }
        return returnv;
    }




    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses the same key and the same red default that the colour dialog starts from.
        colour = prefs.getInt("colour", Color.RED);
        View mainScreen = findViewById(R.id.MainScreen);
        mainScreen.setBackgroundColor(colour);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds; onCreate makes a new pool.
        soundPool.release();
    }

    /**
     * Each case accepts two ids, i<n> and ImageButton<n>, and both lead to slot n - 1. For
     * example, R.id.i3 shows the down image on ImageButton03 and plays soundIds[2]. For an id that
     * matches no case, imv stays ImageButton01, no sound plays, and only the reset task is posted.
     */
    public void playSound(View view){

        ImageButton imv = (ImageButton) findViewById(R.id.ImageButton01);
        switch (view.getId()){
            case R.id.i1:case R.id.ImageButton01:
                imv = (ImageButton) findViewById(R.id.ImageButton01);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                // Both channels at volume 0.99, priority 1, no loop (0) and normal rate (1f).
                soundPool.play(soundIds[0], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i2:case R.id.ImageButton02:
                imv = (ImageButton) findViewById(R.id.ImageButton02);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[1], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i3:case R.id.ImageButton03:
                imv = (ImageButton) findViewById(R.id.ImageButton03);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[2], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i4:case R.id.ImageButton04:
                imv = (ImageButton) findViewById(R.id.ImageButton04);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[3], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i5:case R.id.ImageButton05:
                imv = (ImageButton) findViewById(R.id.ImageButton05);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[4], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i6:case R.id.ImageButton06:
                imv = (ImageButton) findViewById(R.id.ImageButton06);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[5], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i7:case R.id.ImageButton07:
                imv = (ImageButton) findViewById(R.id.ImageButton07);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[6], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i8:case R.id.ImageButton08:
                imv = (ImageButton) findViewById(R.id.ImageButton08);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[7], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i9:case R.id.ImageButton09:
                imv = (ImageButton) findViewById(R.id.ImageButton09);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[8], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i10:case R.id.ImageButton10:
                imv = (ImageButton) findViewById(R.id.ImageButton10);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[9], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i11:case R.id.ImageButton11:
                imv = (ImageButton) findViewById(R.id.ImageButton11);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[10], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i12:case R.id.ImageButton12:
                imv = (ImageButton) findViewById(R.id.ImageButton12);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[11], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i13:case R.id.ImageButton13:
                imv = (ImageButton) findViewById(R.id.ImageButton13);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[12], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i14:case R.id.ImageButton14:
                imv = (ImageButton) findViewById(R.id.ImageButton14);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[13], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i15:case R.id.ImageButton15:
                imv = (ImageButton) findViewById(R.id.ImageButton15);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[14], 0.99f, 0.99f, 1, 0, 1f);
                break;
            case R.id.i16:case R.id.ImageButton16:
                imv = (ImageButton) findViewById(R.id.ImageButton16);
                imv.setImageResource(R.drawable.button_down);
                imv.invalidate();
                soundPool.play(soundIds[15], 0.99f, 0.99f, 1, 0, 1f);
                break;
        }
        // Each press posts its own reset task. For example, presses at 0 ms and 400 ms on the same
        // button restore the up image at 600 ms, only 200 ms after the second press.
        imv.postDelayed(new ButtonResetTask(this, imv), 600);
    }
}
