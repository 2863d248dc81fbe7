/*
 * Drives ViewerActivity under Robolectric through its camera toggle, flash, freeze and permission
 * dialog, with a back camera registered through the CameraManager shadow, or none in one test.
 * Each test calls addBackCamera, when it wants a camera, before start, because the provider keeps
 * the cameras it found when it was made, and it grants CAMERA before or after start depending on
 * the path. start builds the activity and waits for the preview use case. click and
 * clickInPermissionDialog idle the main looper after each tap, and assertCamera checks that the
 * visible controls and the CameraX binding agree.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.provider.Settings;
import android.util.Size;
import android.view.SurfaceView;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import com.peltemex.protractor.compass.bubblelevel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bindings.ProtractorControlsBinding;
import app.ui.LandscapeBottomFragment;
import app.ui.dialog.PermissionDialog;

/**
 * The camera, permission, flash and freeze paths of ViewerActivity (position 0) with one back camera declared
 * through ShadowCameraManager, and once with none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewerCameraTest {
    /**
     * Its shadow grants CAMERA, and its package manager's shadow sets the rationale flag, both for
     * the whole test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start in every test; the helpers below read it rather than taking it as an argument.
     */
    private ViewerActivity activity;

    // ProcessCameraProvider outlives a test: a provider made earlier would keep the cameras it found then.
    @Before
    @After
    public void shutDownCameraProvider() {
        // shutdown returns a future that completes off the main thread, so await polls isDone
        // while advancing the looper and fails the test if it never completes.
        await(ProcessCameraProvider.shutdown()::isDone);
    }

    @Test
    public void cameraToggleBindsThePreviewAndUnbindsIt() {
        startWithCameraOn();
        // The preview use case asked PreviewView for its surface.
        assertTrue(activity.binding.previewView.getChildAt(0) instanceof SurfaceView);
        // A second tap on the same toggle turns the camera off: views hidden, cameraControl null
        // and the preview unbound.
        click(R.id.btn_camera_view);
        assertCamera(false);
    }

    @Test
    public void flashTurnsTheTorchOn() {
        startWithCameraOn();
        // The torch state comes from the default back camera, which is the camera addBackCamera
        // declared with FLASH_INFO_AVAILABLE set to true.
        LiveData<Integer> torch = activity.cameraProvider.getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA).getTorchState();
        assertEquals(TorchState.OFF, (int) torch.getValue());
        click(R.id.btn_flash);
        // The torch change arrives through CameraX's threads, so a single idle() is not enough and
        // await polls for it.
        await(() -> torch.getValue() == TorchState.ON);
    }

    @Test
    public void freezeUnbindsAndTurnsTheFlashOffUnfreezeBindsAgain() {
        startWithCameraOn();
        // The flash is turned on first so that the check on the flash toggle below shows that
        // freezing switches it off.
        click(R.id.btn_flash);
        click(R.id.btn_freeze);
        assertNull(activity.cameraControl);
        assertFalse(activity.cameraProvider.isBound(activity.preview));
        assertFalse(controls().flashToggle.isChecked());
        // Unfreezing restores the binding and cameraControl, but the test does not expect the
        // flash toggle to come back on.
        click(R.id.btn_freeze);
        assertNotNull(activity.cameraControl);
        assertTrue(activity.cameraProvider.isBound(activity.preview));
    }

    @Test
    public void withoutPermissionNoThanksTurnsTheCameraOffAllowRequestsCode10() {
        addBackCamera();
        start();
        // CAMERA has not been granted here, so the toggle opens the PermissionDialog instead of
        // binding.
        click(R.id.btn_camera_view);
        clickInPermissionDialog(R.id.btn_permission_no_thanks);
        assertCamera(false);

        click(R.id.btn_camera_view);
        clickInPermissionDialog(R.id.btn_permission_allow);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        // Robolectric does not answer a permission request by itself: the test grants CAMERA and
        // then delivers the result with the same code by hand.
        shadowOf(app).grantPermissions(CAMERA);
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertCamera(true);
    }

    @Test
    public void withARationaleDueAllowOpensTheAppSettingsAndTheResultTurnsTheCameraOn() {
        addBackCamera();
        start();
        // With a rationale due, Allow sends the user to the app's settings screen instead of
        // asking for the permission again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        click(R.id.btn_camera_view);
        clickInPermissionDialog(R.id.btn_permission_allow);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(CAMERA);
        // The result is RESULT_CANCELED, yet the camera is expected to turn on because CAMERA was
        // granted just before.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertCamera(true);
    }

    @Test
    public void withoutACameraTheBindFailureIsLoggedAndThePreviewHidden() {
        // No addBackCamera call, so the provider finds no camera and binding the preview fails.
        start();
        shadowOf(app).grantPermissions(CAMERA);
        click(R.id.btn_camera_view);
        assertEquals(View.INVISIBLE, activity.binding.previewView.getVisibility());
        assertNull(activity.cameraControl);
        assertTrue(ShadowLog.getLogsForTag("__ViewerActivity").stream()
                .anyMatch(log -> log.msg.startsWith("Use case binding failed")));
    }

    private void addBackCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        // Needed by flashTurnsTheTorchOn, which reads the torch state of this camera.
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // CameraX caps the preview at the display size that it saw first, maybe in another test class: two sizes.
        StreamConfigurationMapBuilder map = StreamConfigurationMapBuilder.newBuilder();
        for (Size size : new Size[]{new Size(640, 480), new Size(320, 240)}) {
            // Each of the two sizes is declared under all three format codes.
            map.addOutputSize(0x22, size).addOutputSize(0x23, size).addOutputSize(0x21, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
        // Registered under id "0". This has to happen before start, because the provider keeps the
        // cameras it found when it was made.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", characteristics);
    }

    // As MainActivity starts the viewer; CameraProviderRunnable then builds the preview use case.
    private void start() {
        // Position 0 and this title are the extras the activity reads for this mode.
        Intent intent = new Intent(app, ViewerActivity.class).putExtra("position", 0).putExtra("title", "Plumb Mode");
        activity = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        // The preview use case is built off the main thread, so start waits for it before any test
        // taps a control.
        await(() -> activity.preview != null);
        assertNotNull(activity.cameraProvider);
    }

    private void startWithCameraOn() {
        addBackCamera();
        start();
        // A camera is present but CAMERA is not granted yet, so the camera starts off; once it is
        // granted, the tap binds it directly without a dialog.
        assertCamera(false);
        shadowOf(app).grantPermissions(CAMERA);
        click(R.id.btn_camera_view);
        assertCamera(true);
    }

    // What the user sees of the camera: preview, flash and freeze cards, toggle, protractor colours; and the binding.
    private void assertCamera(boolean on) {
        ProtractorControlsBinding controls = controls();
        // Off means INVISIBLE, not GONE, for the preview and both cards.
        int shown = on ? View.VISIBLE : View.INVISIBLE;
        assertEquals(shown, activity.binding.previewView.getVisibility());
        assertEquals(shown, controls.flashCard.getVisibility());
        assertEquals(shown, controls.freezeCard.getVisibility());
        assertEquals(on, controls.cameraToggle.isChecked());
        int textColor = on ? R.color.m_gray_light : R.color.color_light_color_control_normal;
        // The colour of the protractor's X text paint follows the camera state: m_gray_light over
        // the preview, and the control colour otherwise.
        assertEquals(ContextCompat.getColor(activity, textColor), controls.protractorView.getPaintTextX().getColor());
        assertEquals(on, activity.cameraControl != null);
        assertEquals(on, activity.cameraProvider.isBound(activity.preview));
    }

    private ProtractorControlsBinding controls() {
        // The controls belong to the LandscapeBottomFragment in fragment_container, not to the
        // activity's own binding.
        return ((LandscapeBottomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).binding;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted, so the assertions that follow see its effects.
        idle();
    }

    private void clickInPermissionDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be a showing PermissionDialog before the tap, and it must be dismissed
        // after it.
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        dialog.findViewById(id).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper and does not move its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // CameraX answers from its own threads and through the main looper's clock.
    private static void await(BooleanSupplier done) {
        // At most 500 rounds, each moving the looper clock by 50 ms and sleeping 10 ms in real
        // time, which is about 25 s of looper time and about 5 s of wall time.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks the condition once more, so the test fails if the rounds ran out.
        assertTrue(done.getAsBoolean());
    }
}
