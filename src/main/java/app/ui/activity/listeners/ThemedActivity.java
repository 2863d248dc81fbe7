/*
 * Base for the app's screens. Before the parent onCreate runs, it reads the default shared
 * preferences to choose the light or dark theme and keep-screen-on, locks portrait orientation and
 * stores the fullscreen setting for subclasses. The theme follows system night mode when that is
 * on, and the saved preference when it is off. It also offers helpers for replacing fragments,
 * checking the camera permission list and hiding the system bars through either the insets
 * controller or the older visibility flags.
 */
package app.ui.activity.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.peltemex.protractor.compass.bubblelevel.R;

import app.ads.InterstitialActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that applies theme and UI settings based on user preferences.
 * Also provides utility functions for fragment management, permissions, and system UI.
 */
public class ThemedActivity extends InterstitialActivity {

    /**
     * Set in onCreate. It stays "light" when night mode is undefined, and it can hold any other
     * string saved under key_pref_theme, in which case no theme is set.
     */
    public String themeName = "light";

    /**
     * hasCameraPermissions requires every entry here to be granted.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Assigned at the start of onCreate, so it is null before that.
     */
    public SharedPreferences settingPreferences;
    /**
     * Mirrors key_pref_keep_screen_on, which defaults to false.
     */
    public boolean keepScreenOn;
    /**
     * Overwritten in onCreate; the default true here applies only until then.
     */
    public boolean fullScreenView = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Load theme and settings from SharedPreferences
        settingPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Masking uiMode keeps only the night bits, for example UI_MODE_NIGHT_YES (0x20) or
        // UI_MODE_NIGHT_NO (0x10).
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // UI_MODE_NIGHT_UNDEFINED matches neither case, so themeName keeps its field value and no
        // theme is set here.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // String.valueOf turns a null result into the text "null", which matches neither
                // theme name.
                themeName = String.valueOf(settingPreferences.getString("key_pref_theme", "light"));
                if (Intrinsics.areEqual(themeName, "light")) {
                    setTheme(R.style.Theme_ProtrectorTool_NoActionBar_light);
                } else if (Intrinsics.areEqual(themeName, "dark")) {
                    setTheme(R.style.Theme_ProtrectorTool_NoActionBar_dark);
                }
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                // System night mode overrides the saved theme preference.
                themeName = "dark";
                setTheme(R.style.Theme_ProtrectorTool_NoActionBar_dark);
                break;
        }

        fullScreenView = settingPreferences.getBoolean("key_pref_full_screen_view", true);
        // The assignment inside the condition both stores the preference and branches on it. The
        // else branch clears any flag set earlier on the same window.
        if (keepScreenOn = settingPreferences.getBoolean("key_pref_keep_screen_on", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Runs after setTheme so that the chosen theme is in place before any view is created.
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces a fragment into a fragment container view.
     */
    public final void replaceFragment(Fragment fragment, int containerId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");

        transaction.replace(containerId, fragment);
        // commit schedules the replace to run later and throws if the activity's state has already
        // been saved.
        transaction.commit();
    }

    /**
     * Checks whether the app has all required camera permissions.
     */
    public final boolean hasCameraPermissions() {
        // An empty array would return true. With the single CAMERA entry, this checks that one
        // permission.
        for (String permission : CAMERA_PERMISSIONS) {
            // Permissions are granted per app, so checking against the base context gives the same
            // answer as the activity.
            if (ContextCompat.checkSelfPermission(getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides system navigation and status bars for immersive mode.
     */
    public final void hideSystemUi(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // API 30 and later use WindowInsetsController. If that controller is null, nothing changes
        // at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                // An edge swipe shows the bars for a moment without leaving immersive mode.
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                // The color is set before hiding, so bars shown briefly by a swipe use it.
                activity.getWindow().setNavigationBarColor(activity.getColor(R.color.color_transparent_10));
                controller.hide(WindowInsets.Type.systemBars());
            }
        } else {
            // The LAYOUT_ flags keep content laid out as if the bars were hidden, so it does not
            // move when they appear. IMMERSIVE keeps them hidden until the user swipes from an
            // edge.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;

            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            // Translucent navigation lets content draw behind the navigation bar when it
            // reappears.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
