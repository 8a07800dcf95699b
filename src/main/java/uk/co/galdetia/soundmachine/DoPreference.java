package uk.co.galdetia.soundmachine;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: lists the preferences in res/xml/preferences.xml.
 */
public class DoPreference extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
