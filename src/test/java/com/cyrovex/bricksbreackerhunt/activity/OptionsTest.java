/*
 * Robolectric tests for the help, about, contact and share entries of the Options preference
 * screen. JUnit makes a new instance for each test, so each test gets its own activity, built by
 * the field initializer. click fires a preference's click listener directly and then drains the
 * main looper so that dialogs and started activities are recorded. Contact and each share button
 * start a chooser, and chosen unwraps the intent inside it.
 */
package com.cyrovex.bricksbreackerhunt.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Options' help, about, contact and share entries. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private final Options options = Robolectric.buildActivity(Options.class).setup().get();

    private void click(String key) {
        Preference preference = options.findPreference(key);
        // The listener is called directly, without a view click, and must return true to mark the
        // click as handled.
        assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
        shadowOf(getMainLooper()).idle();
    }

    /** Presses a button of the share dialog. */
    private void share(int which) {
        click("share");
        // Each call reopens the share dialog, so the latest dialog is the one just shown. which is
        // one of DialogInterface's BUTTON_ constants.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The intent inside the chooser Options started last. */
    private Intent chosen() {
        Intent chooser = shadowOf(options).getNextStartedActivity();
        // Fails unless a chooser was started. Its EXTRA_INTENT is the intent the user would pick
        // an app for.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void helpAndAboutDialogs() {
        click("help");
        assertEquals("Bricks Breaker Hunt Help", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click("about");
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bricks Breaker Hunt", shadowOf(about).getTitle());
        assertEquals("Developed by Example Games", shadowOf(about).getMessage());
    }

    @Test
    public void contactAndShareHandTheTextToEmailFacebookAndTextApps() {
        click("contact");
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"feedback@studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        String text = "Check out Bricks Breaker Hunt for Android! => "
                + "https://play.google.com/store/apps/details?id=com.cyrovex.bricksbreackerhunt";
        // The positive button sends the share text by e-mail with ACTION_SEND.
        share(DialogInterface.BUTTON_POSITIVE);
        Intent email = chosen();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));

        // The negative button sends an SMS through ACTION_SENDTO to an smsto: address, with the
        // same text in sms_body.
        share(DialogInterface.BUTTON_NEGATIVE);
        Intent sms = chosen();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(text, sms.getStringExtra("sms_body"));

        // no app here takes fb: addresses
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Sorry, couldn't launch Facebook", ShadowToast.getTextOfLatestToast());
    }
}
