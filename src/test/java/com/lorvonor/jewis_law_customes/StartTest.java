/*
 * Checks where the launcher leads and checks the privacy screen. The first test confirms that the
 * launcher is MainActivity running under MyApplication, with the full-screen ad already created,
 * and that each home button starts its screen. The second checks that the policy text has tappable
 * links that open a view intent, and that back finishes the screen.
 */
package com.lorvonor.jewis_law_customes;

import static com.lorvonor.jewis_law_customes.Screens.launch;
import static com.lorvonor.jewis_law_customes.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.lorvonor.jewis_law_customes.activity.BookMarkActivity;
import com.lorvonor.jewis_law_customes.activity.CategoryItemActivity;
import com.lorvonor.jewis_law_customes.activity.MainActivity;
import com.lorvonor.jewis_law_customes.activity.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWhoseButtonsOpenEachScreen() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof MainActivity);
        assertTrue(home.getApplication() instanceof MyApplication);
        // full_Ads is a static field, and it must already be set once the home screen is up.
        assertTrue(MyApplication.full_Ads != null);

        // tap reuses the same home activity for each button and opens whatever screen that press
        // started.
        assertTrue(tap(home, R.id.btn_laws) instanceof CategoryItemActivity);
        assertTrue(tap(home, R.id.btn_bookmarks) instanceof BookMarkActivity);
        assertTrue(tap(home, R.id.btn_privacy) instanceof PrivacyPolicyActivity);
    }

    @Test
    public void privacyPolicyShowsFormattedTextWithLinksThatCanBeTapped() throws Exception {
        Activity privacy = tap(launch(), R.id.btn_privacy);
        TextView text = privacy.findViewById(R.id.privacy_text);
        assertTrue(text.getText().toString().startsWith("Privacy Policy"));
        // LinkMovementMethod is what passes taps on the text down to the link spans.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);

        // The text must hold at least one URLSpan, so its links are real spans and not just
        // visible text.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertTrue(links.length > 0);
        // Clicking a URLSpan starts an ACTION_VIEW intent with the span's URL as data, which the
        // shadow records instead of opening it.
        links[0].onClick(text);
        Intent opened = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(links[0].getURL(), opened.getDataString());

        // The back image finishes the privacy screen.
        privacy.findViewById(R.id.back_img).performClick();
        assertTrue(privacy.isFinishing());
    }
}
