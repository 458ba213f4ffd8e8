/*
 * Thin wrapper over one private SharedPreferences file. Its typed getters fall back to 0, false or
 * a given default, and its setters write through apply. getInstance creates a new wrapper on each
 * call, and every wrapper reads and writes the same underlying file.
 */
package cydavo.robovoice.com.robovoice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (voice effect, sliders, language, rating counters, terms accepted, ads
 * removed), kept in one SharedPreferences file.
 */
public class PreferenceManager {

    private static final String PREFERENCES_NAME = "RoboVoicePreferences";
    private static final String KEY_REMOVE_ADS = "removeAds";

    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        // Uses the application context, so the wrapper keeps no reference to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance(Context context) {
        return new PreferenceManager(context);
    }

    public int getIntPreference(String key) {
        return getIntPreference(key, 0);
    }

    /**
     * A missing key returns defaultValue; a key stored with another type makes SharedPreferences
     * throw ClassCastException.
     */
    public int getIntPreference(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBooleanPreference(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getStringPreference(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * apply writes to disk in the background, while a read right after it already sees the new
     * value in memory.
     */
    public void savePreference(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void savePreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void savePreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * False until setRemoveAds(true) has been stored.
     */
    public boolean getRemoveAds() {
        return getBooleanPreference(KEY_REMOVE_ADS);
    }

    public void setRemoveAds(boolean removeAds) {
        savePreference(KEY_REMOVE_ADS, removeAds);
    }
}
