/*
 * A runner written as a test. The loop in start launches an intent, captures its screen and any
 * consent dialog, clicks Allow when that dialog is showing, and then moves on to the next activity
 * the app started. The loop ends when no activity was started. Each launch and each click idles
 * the main looper for five seconds of virtual time, so posted work has run before the next step.
 */
package com.peltemex.protractor.compass.bubblelevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): Robolectric plays Android's part. It starts the manifest's launcher activity, taps
 * Allow on the consent dialog, follows each activity that the app starts by itself, and for each screen prints the
 * activity's name and visible texts and saves a PNG under target/screens/. The device has no network, so the
 * mode list shows all six modes (online, row 3 holds the native ad).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network leaves the app offline for the whole run.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity activity = launch(next);
            // The latest dialog may belong to an earlier screen, so only one that is still showing
            // counts.
            Dialog consent = ShadowDialog.getLatestDialog();
            // Allow is looked up before show, while the dialog is known to be showing.
            View allow = consent == null || !consent.isShowing() ? null : consent.findViewById(R.id.btn_consent_allow);
            show(activity, consent);
            if (allow != null) {
                allow.performClick();
                // Five seconds covers BrandActivity's 2000 ms delay, so the activity it opens has
                // started before the queue is read.
                idle();
            }
            // Takes the oldest started intent not yet taken; null ends the loop, so an activity
            // that starts nothing is the last screen.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create through resume, so the layout and bindings exist before idling.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static void show(Activity activity, Dialog dialog) throws Exception {
        String name = activity.getClass().getSimpleName();
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            collectTexts(dialogView, texts);
            // Centres the dialog by moving the canvas half the size difference: a 720 by 1280
            // screen and a 600 by 400 dialog give 60, 440.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use. The file is named after the activity's simple name,
        // so a second screen of the same class overwrites the first PNG.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + "  (" + file + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any of its ancestors is not visible, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
