/*
 * Checks the theme and keep-screen-on handling of ThemedActivity on each activity the app starts.
 * Preferences are written to the default SharedPreferences before each start, start builds
 * whichever activity class the intent names, and the resolved colorPrimary shows which theme was
 * applied. Only activities that have an entry in appIntents are covered.
 */
package app.ui.activity.listeners;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.MainActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.PrivacyActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.SettingsActivity;
import com.peltemex.protractor.compass.bubblelevel.ui.activity.ViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ThemedActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static ThemedActivity start(Intent intent) throws ClassNotFoundException {
        // asSubclass makes the test fail at once if an intent names an activity that is not a
        // ThemedActivity.
        Class<? extends ThemedActivity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(ThemedActivity.class);
        // setup drives the activity through create, start and resume, so the theme and the window
        // flags are in place when they are read.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int primaryColour(ThemedActivity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute's references are followed, so data holds the final
        // colour value.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    private void storePreferences(String theme, boolean keepScreenOn) {
        // commit writes at once, unlike apply, so the activity started next reads the new values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("key_pref_theme", theme).putBoolean("key_pref_keep_screen_on", keepScreenOn).commit();
    }

    /** Each activity started with the intent the app builds for it. */
    private Intent[] appIntents() {
        return new Intent[]{
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                new Intent(app, MainActivity.class),
                new Intent(app, ViewerActivity.class).putExtra("position", 2).putExtra("title", "Angle"),
                new Intent(app, SettingsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                new Intent(app, PrivacyActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)};
    }

    @Test
    public void darkPreferenceThemesEveryActivity() throws Exception {
        storePreferences("dark", false);
        for (Intent intent : appIntents()) {
            ThemedActivity activity = start(intent);
            // The class name is the message, so a failure names the activity that was themed
            // wrongly.
            assertEquals(intent.getComponent().getClassName(), "dark", activity.themeName);
            assertEquals(intent.getComponent().getClassName(), app.getColor(R.color.primary_night), primaryColour(activity));
        }
    }

    /**
     * The night qualifier puts resources in night mode; the stored light preference must still
     * give dark.
     */
    @Test
    @Config(qualifiers = "night")
    public void nightModeIsDarkWhateverThePreference() throws Exception {
        storePreferences("light", false);
        // Index 4 is the PrivacyActivity intent.
        ThemedActivity activity = start(appIntents()[4]);
        assertEquals("dark", activity.themeName);
        assertEquals(app.getColor(R.color.primary_night), primaryColour(activity));
    }

    @Test
    public void unknownThemeSetsNoTheme() throws Exception {
        // A name with no matching theme is still stored in themeName, but no theme is set, so
        // colorPrimary stays the default primary.
        storePreferences("sepia", false);
        ThemedActivity activity = start(appIntents()[4]);
        assertEquals("sepia", activity.themeName);
        assertEquals(app.getColor(R.color.primary), primaryColour(activity));
    }

    @Test
    public void keepScreenOnFlagFollowsThePreference() throws Exception {
        for (boolean keepOn : new boolean[]{true, false}) {
            storePreferences("light", keepOn);
            ThemedActivity activity = start(appIntents()[4]);
            // Keeps only FLAG_KEEP_SCREEN_ON out of the window's flags.
            int flag = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            assertEquals(keepOn, flag != 0);
            // The field and the window flag must agree with the preference on both passes.
            assertEquals(keepOn, activity.keepScreenOn);
        }
    }
}
