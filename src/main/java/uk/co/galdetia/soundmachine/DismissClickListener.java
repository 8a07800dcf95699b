/*
 * A click listener that dismisses the dialog it was given; MainActivity attaches it to the OK
 * button of the info dialog.
 */
package uk.co.galdetia.soundmachine;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;


    DismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
