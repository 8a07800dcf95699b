/*
 * A preference dialog that shows a ColorWheelView starting from the stored "colour" int, or red
 * when that is unset. The wheel writes the picked colour into selectedColor, and the colour is
 * persisted only when the dialog closes with OK.
 */
package uk.co.galdetia.soundmachine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class ColorDialogPreference extends DialogPreference {

    /**
     * 0 means no pick was made; every wheel colour is fully opaque, so a real pick is never 0.
     */
    int selectedColor = 0;
    private ColorPicker picker = null;

    public ColorDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // When the user selects "OK", persist the new value
        if (positiveResult && (selectedColor != 0)) {
            persistInt(selectedColor);
        }

        super.onDialogClosed(positiveResult);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        picker = new DialogPreferenceHolder(this);
        // A pick from an earlier, cancelled opening is not kept.
        selectedColor = 0;
        final SharedPreferences prefs = getSharedPreferences();
        int initialColour = prefs.getInt("colour", Color.RED);
        builder.setView(new ColorWheelView(this, getContext(), picker, initialColour));

        super.onPrepareDialogBuilder(builder);
    }

}
