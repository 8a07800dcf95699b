/*
 * Implements the empty ColorPicker interface and keeps a reference to the preference that created
 * it.
 */
package uk.co.galdetia.soundmachine;

class DialogPreferenceHolder implements ColorPicker {
    final ColorDialogPreference preference;

    DialogPreferenceHolder(ColorDialogPreference preference) {
        this.preference = preference;
    }
}
