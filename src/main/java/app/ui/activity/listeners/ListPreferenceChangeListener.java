/*
 * Keeps a list preference's summary in step with a newly chosen value by showing the label of the
 * matching entry.
 */
package app.ui.activity.listeners;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class ListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public static final ListPreferenceChangeListener INSTANCE = new ListPreferenceChangeListener();

    @Override
    public final boolean onPreferenceChange(Preference pref, Object value) {
        String selected = value.toString();
        if (pref instanceof ListPreference) {
            ListPreference lp = (ListPreference) pref;
            int index = lp.findIndexOfValue(selected);
            // An unknown value (index −1) clears the summary.
            lp.setSummary(index >= 0 ? lp.getEntries()[index] : null);
        }
        // Returning true lets the new value be saved, including for preferences that are not
        // lists.
        return true;
    }
}
