/*
 * Tests ViewerActivity's six modes: 0 plumb, 1 frame, 2 angle adjustment, 3 plane angle, 4 bubble
 * level and 5 compass. It adds accelerometer, orientation and magnetic sensors to the sensor
 * manager, launches with a position extra and sends events to the listeners registered for them.
 * OrientationSensorListenerTest.reset() runs before each test and each loop pass, because the bias
 * and final sensor values are static fields shared across activities. Drawn labels are captured by
 * a Canvas that records drawText calls. launch, start, feed and fragment are public static and
 * hold no instance state.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity;

import static app.sensor.OrientationSensorListener.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.InsetsController;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.ui.customView.ViewProtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sensor.OrientationSensorListenerTest;
import app.ui.BubbleLevelFragment;
import app.ui.CompassFragment;
import app.ui.LandscapeBottomFragment;
import app.ui.LandscapeTopFragment;
import app.bindings.CompassBinding;
import app.bindings.LevelBinding;
import app.bindings.ProtractorAltControlsBinding;
import app.bindings.ProtractorControlsBinding;

/** The viewer's six modes, refresh, full screen, the reverse ad on back and the protractor colours. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
    /**
     * Set again in each setUp, because every test gets a fresh application and sensor manager.
     */
    static Sensor acc, ori, mag;

    @Before
    public void setUp() {
        OrientationSensorListenerTest.reset();
        // Sensors must exist before the activity starts, or it has nothing to register for.
        acc = sensor(Sensor.TYPE_ACCELEROMETER);
        ori = sensor(Sensor.TYPE_ORIENTATION);
        mag = sensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Sensor sensor(int type) {
        Sensor s = ShadowSensor.newInstance(type);
        shadowOf(app().getSystemService(SensorManager.class)).addSensor(s);
        return s;
    }

    /** Sends an event to the listeners registered for this sensor (the activity's own one). */
    public static void feed(Sensor s, int times, float... values) {
        // Each event gets its own copy of the values, so repeated sends don't share one array.
        for (int i = 0; i < times; i++) {
            shadowOf(app().getSystemService(SensorManager.class))
                    .sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, values.clone()).build(), s);
        }
        // Runs work queued by the listeners without moving time forward.
        idle(0);
    }

    /** Starts the viewer as MainActivity does. */
    public static ActivityController<ViewerActivity> launch(int position, boolean reverseAd) {
        Intent intent = new Intent(app(), ViewerActivity.class).putExtra("position", position).putExtra("title", "Mode " + position);
        if (reverseAd) intent.putExtra("show_reverse_ad", true);
        ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class, intent).setup();
        // One second lets the mode's fragment and its layout settle before tests read views.
        idle(1000);
        return controller;
    }

    public static ViewerActivity start(int position) {
        return launch(position, false).get();
    }

    public static <T extends Fragment> T fragment(ViewerActivity a, Class<T> type) {
        // type.cast throws ClassCastException when the mode shows a different fragment.
        return type.cast(a.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts the protractor draws. */
    static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is recorded, in draw order;
        // other drawing goes to a Canvas with no bitmap.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void plumbAndFrameFollowTheAccelerometer() {
        // Plumb and frame both use LandscapeBottomFragment and differ only in protractorMode.
        for (int mode = 0; mode <= 1; mode++) {
            OrientationSensorListenerTest.reset();
            ViewerActivity a = start(mode);
            ViewProtractor protractor = fragment(a, LandscapeBottomFragment.class).binding.protractorView;
            assertEquals("Mode " + mode, a.binding.toolbar.getTitle());
            assertEquals(mode, protractor.protractorMode);
            // One sample; reset() cleared the history, so the other averaged samples count as
            // zero.
            feed(acc, 1, 5, 10, 0);
            // (5, 10) averaged over 5 samples is (1, 2): 63.4 degrees from the horizontal.
            assertEquals(List.of("63.4˚", "26.6˚"), drawnTexts(protractor).subList(0, 2));
        }
    }

    @Test
    public void angleAdjustmentFollowsTouch() {
        ViewerActivity a = start(2);
        ProtractorAltControlsBinding b = fragment(a, LandscapeTopFragment.class).binding;
        assertEquals(View.INVISIBLE, b.refreshCard.getVisibility());
        // Angle adjustment registers no sensor listener and hides the refresh card.
        assertFalse(shadowOf(a.getSystemService(SensorManager.class)).hasListener(a.mySensorManager));
        ViewProtractor p = b.protractorView;
        // Mirrors the protractor's geometry: radius is 0.95 × min(width, height / 2) and pad is
        // radius / 6. The touch lands 100 px right of and below (pad, height / 2), a 45° diagonal,
        // which gives 135.0˚ and 45.0˚.
        float radius = Math.round(Math.min(p.getMeasuredWidth(), p.getMeasuredHeight() / 2) * 0.95);
        int pad = (int) radius / 6;
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pad + 100, p.getMeasuredHeight() / 2 + 100, 0));
        assertEquals(List.of("135.0˚", "45.0˚"), drawnTexts(p).subList(0, 2));
    }

    @Test
    public void planeAngleMirrorsTheOrientationSensor() {
        ViewerActivity a = start(3);
        ProtractorAltControlsBinding b = fragment(a, LandscapeTopFragment.class).binding;
        assertEquals(View.VISIBLE, b.refreshCard.getVisibility());
        // The first value, 30, is shown as 330.0˚ (360 − 30) and 210.0˚ (180 + 30).
        feed(ori, 1, 30, 10, 5);
        assertEquals(List.of("330.0˚", "210.0˚"), drawnTexts(b.protractorView).subList(0, 2));
    }

    @Test
    public void bubbleLevelSizesTubesAndShowsTilt() {
        ViewerActivity a = start(4);
        LevelBinding b = fragment(a, BubbleLevelFragment.class).binding;
        // The tubes are 15% of the horizontal tube's width thick; for example, a width of 300
        // gives 45.
        int width = b.levelHorizontal.getWidth(), thick = (int) (width * 0.15);
        assertEquals(width, b.levelVertical.getLayoutParams().height);
        assertEquals(thick, b.levelVertical.getLayoutParams().width);
        assertEquals(thick, b.bubbleHorizontal.getLayoutParams().width);
        assertEquals((int) a.getResources().getDimension(R.dimen._40sdp), b.header.getPaddingTop());
        // The header is only as tall as that padding, so the tubes below it stay on screen.
        assertEquals(b.header.getPaddingTop(), b.header.getHeight());
        // Twenty identical samples so the smoothed reading settles on this input; lying flat reads
        // x 0° in green.
        feed(acc, 20, 0, 0, 9.8f);
        assertEquals("x 0°", b.xAngleText.getText().toString());
        assertEquals(0xFF00FF00, b.xAngleText.getCurrentTextColor());
        // 4.91 is about half of 9.8 on x, read as a 30° tilt, while y stays at 0°.
        feed(acc, 20, 4.91f, 0, 9.8f);
        assertEquals("x 30°", b.xAngleText.getText().toString());
        assertEquals("y 0°", b.yAngleText.getText().toString());
        assertEquals(0xFFFFFFFF, b.yAngleText.getCurrentTextColor());
    }

    @Test
    public void compassTurnsToTheAzimuth() {
        ViewerActivity a = start(5);
        CompassBinding b = fragment(a, CompassFragment.class).binding;
        // Ten flat accelerometer samples and ten magnetic samples together give an azimuth of 26°,
        // labelled NE, shown with a rotation animation.
        feed(acc, 10, 0, 0, 9.8f);
        feed(mag, 10, -10, 20, -40);
        assertEquals("26° NE", b.angleText.getText().toString());
        assertTrue(b.compassView.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void refreshSnapshotsTheAccelerometerBias() {
        ViewerActivity a = start(0);
        ProtractorControlsBinding b = fragment(a, LandscapeBottomFragment.class).binding;
        // One sample of y = 5, averaged over 5 samples, gives 1, and refresh stores that as
        // accBiasY. A second sample averages (5 + 5) / 5 = 2; minus the bias, that leaves 1.
        feed(acc, 1, 0, 5, 0);
        b.refreshButton.performClick();
        assertEquals(1f, accBiasY, 0f);
        feed(acc, 1, 0, 5, 0);
        assertEquals(1f, b.protractorView.getMY(), 1e-6f);
    }

    @Test
    public void refreshSnapshotsPerMode() {
        ViewerActivity a = start(2);
        // Rows are indexed by the mode given to refresh: modes 0 and 1 take only acc y, mode 3
        // takes acc x and z plus all magnetic values, and modes 2 and 4 take nothing.
        float[][] expected = { // accBias x y z, magBias x y z
                {0, 2, 0, 0, 0, 0}, {0, 2, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0}, {1, 0, 3, 4, 5, 6}, {0, 0, 0, 0, 0, 0}};
        for (int mode = 0; mode < expected.length; mode++) {
            OrientationSensorListenerTest.reset();
            // Known final values (1 to 6) make each copied field show up in the snapshot.
            accFinalX = 1; accFinalY = 2; accFinalZ = 3; magFinalX = 4; magFinalY = 5; magFinalZ = 6;
            // setValue on the shared view model runs the refresh observer synchronously on the
            // main thread.
            a.sharedViewModel.refresh.setValue(mode);
            assertArrayEquals("mode " + mode, expected[mode],
                    new float[]{accBiasX, accBiasY, accBiasZ, magBiasX, magBiasY, magBiasZ}, 0f);
        }
    }

    @Test
    public void fullScreenHidesBarsAndHidesThemAgainAfterARequest() {
        // The keep-screen-on preference is set first so the window flag can be checked.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("key_pref_keep_screen_on", true).commit();
        ActivityController<ViewerActivity> controller = launch(2, false);
        ViewerActivity a = controller.get();
        InsetsController insets = (InsetsController) a.getWindow().getInsetsController();
        int bars = WindowInsets.Type.systemBars();
        // In full screen the toolbar is _50sdp tall, not the action bar height used when full
        // screen is off.
        assertEquals(Math.round(a.getResources().getDimension(R.dimen._50sdp)), a.binding.toolbar.getLayoutParams().height);
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Gaining focus asks for the system bars to be hidden.
        controller.windowFocusChanged(true);
        assertEquals(0, insets.getRequestedVisibleTypes() & bars);
        // Bars shown by the system stay requested visible at 1900 ms and are hidden again by 2400
        // ms.
        a.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setVisible(bars, true).build());
        assertEquals(bars, insets.getRequestedVisibleTypes() & bars);
        idle(1900);
        assertEquals(bars, insets.getRequestedVisibleTypes() & bars);
        idle(500);
        assertEquals(0, insets.getRequestedVisibleTypes() & bars);
    }

    @Test
    public void backShowsTheReverseAdThenFinishes() {
        ViewerActivity a = launch(0, true).get();
        // With show_reverse_ad, Back opens the reverse ad dialog and waits 1500 ms before closing
        // it and finishing.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == a.getReverseAdDialog() && dialog.isShowing());
        assertFalse(a.isFinishing());
        idle(1500);
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());

        // Without the extra, Back finishes at once and no dialog is made.
        ViewerActivity plain = start(0);
        plain.onBackPressed();
        assertNull(plain.getReverseAdDialog());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void protractorColoursFollowThemeAndCamera() {
        ViewProtractor light = fragment(start(0), LandscapeBottomFragment.class).binding.protractorView;
        assertEquals(color(R.color.protractor_normal), light.getPaintSmallLines().getColor());
        assertEquals(color(R.color.color_light_color_control_normal), light.getPaintTextX().getColor());
        // The theme is read when the viewer starts, so a second viewer is needed to see the dark
        // colours.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("key_pref_theme", "dark").commit();
        ProtractorControlsBinding dark = fragment(start(0), LandscapeBottomFragment.class).binding;
        assertEquals(color(R.color.protractor_activated), dark.protractorView.getPaintSmallLines().getColor());
        assertEquals(color(R.color.protractor_activated), dark.protractorView.getPaintTextX().getColor());
        // Permission is granted first, so the camera toggle turns on the camera and greys the
        // protractor.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        dark.cameraToggle.performClick();
        idle(100);
        assertEquals(color(R.color.m_gray_light), dark.protractorView.getPaintSmallLines().getColor());
        assertEquals(color(R.color.m_gray_light), dark.protractorView.getPaintTextX().getColor());
    }

    static int color(int id) {
        // Resolves the colour with the application's context.
        return ContextCompat.getColor(app(), id);
    }
}
