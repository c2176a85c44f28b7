package com.garvafen.mylabproject1;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preference screen that the options menu's sound item opens: the sound, music and hints
 * switches, over the default SharedPreferences that every screen reads.
 */
public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
