/*
 * Opens the privacy screen when a preference in the settings fragment is clicked. The fragment's
 * context is used both to build and to start the intent.
 */
package app.ui.activity.listeners;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.peltemex.protractor.compass.bubblelevel.ui.activity.PrivacyActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    public PrivacyPolicyClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference pref) {
        Fragment fragmentHost = fragment;
        Intrinsics.checkNotNullParameter(fragmentHost, "this$0");
        Intent intent = new Intent(fragmentHost.requireContext(), PrivacyActivity.class);
        // CLEAR_TOP finishes activities above an existing PrivacyActivity in the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragmentHost.requireContext().startActivity(intent);
        // Returning true marks the click as handled.
        return true;
    }
}
