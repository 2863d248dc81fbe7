/*
 * Exercises MainActivity's mode list on a tall screen. Helpers set the connectivity state, start
 * the activity and idle 100 ms, fetch a row's view, and take the next started intent. The tests
 * cover the row contents with and without the native ad row at adapter position 3. They also cover
 * the interstitial flow, where a loading dialog runs for 1500 ms before the viewer starts, as well
 * as the exit dialog, the settings menu and which network transports add the ad row.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.peltemex.protractor.compass.bubblelevel.R;
import com.peltemex.protractor.compass.bubblelevel.application.OpenAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import app.ads.nativead.NativeAdAdapter;
import app.bindings.ItemCardBinding;
import app.ui.dialog.ExitDialog;
import app.ui.dialog.LoadingDialog;

/** The mode list, picking a mode with the interstitial, exit and settings, and the native-ad row rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {

    /**
     * Mode order as the list shows it; the index is also the "position" extra sent to the viewer.
     */
    private static final String[] TITLES = {"Plumb Mode", "Frame Mode", "Angle Adjustment",
            "Plane Angle Detection", "Bubble Level", "Compass View"};

    private final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    @Before
    public void reset() {
        // The interstitial flow reads the static flag, so it starts cleared in each test.
        OpenAppAd.adShowing = false;
    }

    /** Online through the given transport, or offline when it is negative. */
    private void network(int transport) {
        // A negative value means offline, modelled by clearing the active network info.
        if (transport < 0) {
            shadowOf(cm).setActiveNetworkInfo(null);
            return;
        }
        // Otherwise the active network gets capabilities with this single transport.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the ads that load after setup finish before the test reads the list or
        // interstitialAd.
        idle(100);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View row(MainActivity activity, int position) {
        // Throws NullPointerException if the position is not laid out.
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listShowsSixModesWithTheAdAsTheFourthRowWhenOnline() {
        // Wi-Fi first, then offline (-1); each pass builds a fresh activity, so the second list is
        // made while offline.
        for (int transport : new int[] {NetworkCapabilities.TRANSPORT_WIFI, -1}) {
            network(transport);
            MainActivity activity = start();
            assertTrue(activity.binding.toolbar.isShown());
            assertEquals(activity.getString(R.string.app_name), activity.binding.toolbar.getTitle().toString());
            assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
            RecyclerView list = activity.binding.recyclerView;
            // Online means six modes plus the ad row.
            int rows = transport >= 0 ? 7 : 6;
            assertEquals(rows, list.getAdapter().getItemCount());
            for (int row = 0; row < rows; row++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
                if (row == 3 && transport >= 0) {
                    ViewGroup container = holder.itemView.findViewById(R.id.ad_container);
                    assertTrue(container.getChildAt(0) instanceof NativeAdView);
                    continue;
                }
                // Rows past the ad shift back by one: row 4 shows TITLES[3] and row 6 shows
                // TITLES[5].
                int i = row > 3 && transport >= 0 ? row - 1 : row;
                ItemCardBinding card = ((NativeAdAdapter.NativeAdHolder.ModeHolder) holder).binding;
                assertEquals(TITLES[i], card.titleText.getText().toString());
                assertTrue(card.descriptionText.getText().length() > 0);
                assertNotNull(card.iconView.getDrawable());
                assertTrue(holder.itemView.isShown());
            }
        }
    }

    @Test
    public void pickShowsTheInterstitialThenTheViewerAndTheNextPickGoesStraight() {
        MainActivity activity = start();
        assertNotNull(activity.interstitialAd);
        // The first pick opens a LoadingDialog instead of starting the viewer at once.
        row(activity, 0).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // At 1499 ms nothing has started; the next millisecond (1500 ms in all) closes the dialog
        // and starts the viewer.
        idle(1499);
        assertNull(nextStarted());

        idle(1);
        assertFalse(loading.isShowing());
        // adShowing is back to false once the interstitial flow is over.
        assertFalse(OpenAppAd.adShowing);
        Intent viewer = nextStarted();
        assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("position", -1));
        assertEquals(TITLES[0], viewer.getStringExtra("title"));
        // The first pick carries no show_reverse_ad extra.
        assertFalse(viewer.hasExtra("show_reverse_ad"));

        // Gives the replacement interstitial time to load.
        idle(100);
        assertNotNull("a new interstitial is loaded", activity.interstitialAd);
        // Row 4 is mode 3 because the ad sits at row 3. This pick starts the viewer at once with
        // show_reverse_ad true; the latest dialog is still the old, closed one, so no new loading
        // dialog opened.
        row(activity, 4).performClick();
        viewer = nextStarted();
        assertEquals("the row after the ad", 3, viewer.getIntExtra("position", -1));
        assertEquals(TITLES[3], viewer.getStringExtra("title"));
        assertTrue(viewer.getBooleanExtra("show_reverse_ad", false));
        assertTrue(ShadowDialog.getLatestDialog() == loading && !loading.isShowing());
    }

    @Test
    public void backAsksToExitAndTheMenuOpensSettings() {
        MainActivity activity = start();
        // Back opens an ExitDialog instead of finishing.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        // Cancel closes the dialog and leaves the activity running; Exit on the second dialog
        // finishes it.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertFalse(exit.isShowing() || activity.isFinishing());

        activity.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_exit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());

        // A new activity, since the previous one is finishing.
        activity = start();
        Menu menu = activity.binding.toolbar.getMenu();
        assertEquals(activity.getString(R.string.settings), menu.getItem(0).getTitle().toString());
        // Item 0 is Settings; choosing it starts SettingsActivity and finishes MainActivity.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        Intent settings = nextStarted();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Position 3 only, and only while Wi-Fi or cellular is up as the list is made; a later change keeps the rows. */
    @Test
    public void nativeAdRowRule() {
        // Each case pairs the transport present when the list is built with whether the ad row is
        // expected; Ethernet and offline (-1) get none.
        Object[][] cases = {
                {NetworkCapabilities.TRANSPORT_WIFI, true},
                {NetworkCapabilities.TRANSPORT_CELLULAR, true},
                {NetworkCapabilities.TRANSPORT_ETHERNET, false},
                {-1, false},
        };
        for (Object[] c : cases) {
            network((Integer) c[0]);
            MainActivity activity = start();
            // Switches to the opposite kind of network after start, Ethernet when an ad was
            // expected and Wi-Fi when not, to show the row count is fixed when the list is made.
            network((Boolean) c[1] ? NetworkCapabilities.TRANSPORT_ETHERNET : NetworkCapabilities.TRANSPORT_WIFI);
            assertEquals(c[0] + " rows", (Boolean) c[1] ? 7 : 6, activity.modesAdapter.getItemCount());
            // View types are layout ids; only position 3 in an ad case uses the native banner
            // layout.
            for (int position = 0; position < 6; position++) {
                boolean ad = position == 3 && (Boolean) c[1];
                assertEquals(c[0] + " @" + position,
                        ad ? R.layout.item_layout_native_banner : R.layout.item_layout_modes,
                        activity.modesAdapter.getItemViewType(position));
            }
        }
    }
}
