/*
 * Loads the 16 raw sounds into the activity's SoundPool in a fixed order and stores each returned
 * id in the matching slot of soundIds. It runs on the thread that onCreate starts, so the loads do
 * not block the UI thread. Until a slot's load call returns, that slot holds 0, so an early press
 * passes 0 to play.
 */
package uk.co.galdetia.soundmachine;

class SoundLoader implements Runnable {
    final MainActivity activity;
    SoundLoader(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // The order keeps index i, resource s(i+1) and button i + 1 together; each load is given
        // priority 1.
        activity.soundIds[0] = activity.soundPool.load(activity.context, R.raw.s1, 1);
        activity.soundIds[1] = activity.soundPool.load(activity.context, R.raw.s2, 1);
        activity.soundIds[2] = activity.soundPool.load(activity.context, R.raw.s3, 1);
        activity.soundIds[3] = activity.soundPool.load(activity.context, R.raw.s4, 1);
        activity.soundIds[4] = activity.soundPool.load(activity.context, R.raw.s5, 1);
        activity.soundIds[5] = activity.soundPool.load(activity.context, R.raw.s6, 1);
        activity.soundIds[6] = activity.soundPool.load(activity.context, R.raw.s7, 1);
        activity.soundIds[7] = activity.soundPool.load(activity.context, R.raw.s8, 1);
        activity.soundIds[8] = activity.soundPool.load(activity.context, R.raw.s9, 1);
        activity.soundIds[9] = activity.soundPool.load(activity.context, R.raw.s10, 1);
        activity.soundIds[10] = activity.soundPool.load(activity.context, R.raw.s11, 1);
        activity.soundIds[11] = activity.soundPool.load(activity.context, R.raw.s12, 1);
        activity.soundIds[12] = activity.soundPool.load(activity.context, R.raw.s13, 1);
        activity.soundIds[13] = activity.soundPool.load(activity.context, R.raw.s14, 1);
        activity.soundIds[14] = activity.soundPool.load(activity.context, R.raw.s15, 1);
        activity.soundIds[15] = activity.soundPool.load(activity.context, R.raw.s16, 1);
    }
}
