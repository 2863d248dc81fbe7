/*
 * Drives SettingsActivity and its SettingsFragment preference list. start() sets the network to
 * Wi-Fi or none, launches with CLEAR_TOP, then idles a second so the banner ad can load. row()
 * reaches preferences by their fixed list position. The tests check the theme and version
 * summaries, banner visibility, privacy, and back/up navigation to MainActivity. They also check
 * that the switches take effect in ViewerActivity, how the theme summary follows its value, and
 * that night mode locks the theme choice.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.peltemex.protractor.compass.bubblelevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts Settings the way MainActivity's menu does, with Wi-Fi up or no network at all. */
    private SettingsActivity start(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (online) {
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        } else {
            // Offline needs both: the default network marked inactive and no active network info.
            shadowOf(cm).setDefaultNetworkActive(false);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        Intent intent = new Intent(app, SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // One second lets the banner ad finish loading before the banner is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static SettingsActivity.SettingsFragment fragment(SettingsActivity activity) {
        // The fragment lives in the R.id.settings container.
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** The preference list's row at a position: 0 theme, 1 full screen, 2 keep screen on, 3 privacy, 4 version. */
    private static View row(SettingsActivity activity, int position) {
        RecyclerView list = fragment(activity).getListView();
        // Positions follow the order in the comment above; a new preference before one of them
        // shifts every later index.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String summary(View row) {
        return ((TextView) row.findViewById(android.R.id.summary)).getText().toString();
    }

    @Test
    public void settingsScreenShowsStoredThemeVersionBannerAndOpensPrivacy() {
        // commit() writes synchronously, so the stored "dark" is read when the screen builds and
        // shows as "Dark".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_pref_theme", "dark").commit();
        SettingsActivity activity = start(true);

        assertEquals("Dark", summary(row(activity, 0)));
        assertEquals("1.0 is current app version", summary(row(activity, 4)));
        ViewGroup banner = activity.findViewById(R.id.container_banner_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container's first child is the AdView.
        assertTrue(((AdView) banner.getChildAt(0)).isLoaded());

        row(activity, 3).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void switchesReachTheViewer() {
        SettingsActivity activity = start(true);
        // Each click flips its switch from the default. The viewer then reports fullScreenView
        // false, a toolbar of the theme's action bar height and the keep-screen-on flag set.
        row(activity, 1).performClick();
        row(activity, 2).performClick();

        Intent intent = new Intent(app, ViewerActivity.class).putExtra("position", 2).putExtra("title", "Angle");
        ViewerActivity viewer = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        TypedValue actionBarSize = new TypedValue();
        viewer.getTheme().resolveAttribute(android.R.attr.actionBarSize, actionBarSize, true);
        // The expected toolbar height is the theme's actionBarSize converted to pixels for this
        // display.
        int expected = TypedValue.complexToDimensionPixelSize(actionBarSize.data, viewer.getResources().getDisplayMetrics());
        assertFalse(viewer.fullScreenView);
        assertEquals(expected, viewer.findViewById(R.id.toolbar).getLayoutParams().height);
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void offlineHidesTheBanner() {
        ViewGroup banner = start(false).findViewById(R.id.container_banner_ad);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void backAndUpReturnToMain() {
        for (boolean up : new boolean[]{false, true}) {
            SettingsActivity activity = start(true);
            if (up) {
                ViewGroup toolbar = activity.findViewById(R.id.toolbar);
                // The Up button is the toolbar's ImageButton child, so each one found is clicked.
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
                }
            } else {
                activity.onBackPressed();
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            // The flags must be exactly CLEAR_TOP, with no others added.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void themeSummaryFollowsTheChosenValue() {
        ListPreference theme = fragment(start(true)).findPreference("key_pref_theme");
        // "sepia" is not a listed value; the listener still accepts it, but the summary becomes
        // null.
        String[][] cases = {{"dark", "Dark"}, {"light", "Light"}, {"sepia", null}};
        for (String[] c : cases) {
            // callChangeListener runs the fragment's listener without saving; true means the
            // change was accepted.
            assertTrue(theme.callChangeListener(c[0]));
            assertEquals(c[0], c[1], theme.getSummary() == null ? null : theme.getSummary().toString());
        }
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeLocksTheThemeChoice() {
        SettingsActivity activity = start(true);
        ListPreference theme = fragment(activity).findPreference("key_pref_theme");
        assertFalse(theme.isEnabled());
        assertFalse(row(activity, 0).isEnabled());
        assertNull(theme.getOnPreferenceChangeListener());
    }
}
