/*
 * Opens PrivacyActivity with a CLEAR_TOP intent and checks its body text and its policy link,
 * which fires an ACTION_VIEW for the same address it shows. It also checks Agree, which starts
 * MainActivity and finishes, and Disagree, which only finishes. Disagree gets a second instance
 * because Agree has already finished the first.
 */
package com.peltemex.protractor.compass.bubblelevel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.peltemex.protractor.compass.bubblelevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the privacy screen with the intent the settings' privacy policy preference builds. */
    private PrivacyActivity start() {
        Intent intent = new Intent(app, PrivacyActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void policyLinkAgreeAndDisagree() {
        PrivacyActivity activity = start();
        assertEquals(app.getString(R.string.privacy_body), ((TextView) activity.findViewById(R.id.tv_privacy_body)).getText().toString());
        TextView link = activity.findViewById(R.id.tv_privacy_link);
        // The link's text is the same address the view intent must carry.
        assertEquals("https://example.org/privacy", link.getText().toString());

        link.performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/privacy", view.getDataString());
        // Following the link leaves the privacy screen open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_terms_agree).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        PrivacyActivity other = start();
        other.findViewById(R.id.btn_terms_disagree).performClick();
        // getNextStartedActivity removes intents as it returns them, so null here means Disagree
        // started nothing new.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
