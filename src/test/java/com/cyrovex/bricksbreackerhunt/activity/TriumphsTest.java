package com.cyrovex.bricksbreackerhunt.activity;

import android.content.Intent;

import com.cyrovex.bricksbreackerhunt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Triumphs from Home's button, on to Scores, and back, before any ad has loaded. */
@RunWith(RobolectricTestRunner.class)
public class TriumphsTest {

    @Test
    public void opensFromHomeLeadsToScoresAndBackClosesIt() {
        Home home = HomeTest.start(new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // The Triumphs button is looked up by its label among rootLayout's children.
        HomeTest.press(home, HomeTest.button(home, "Triumphs"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Triumphs.class.getName(), opened.getComponent().getClassName());

        // created only, with the main looper not run: no ad has loaded yet
        Triumphs triumphs = Robolectric.buildActivity(Triumphs.class, opened).create().get();
        // With the looper not run, the g_2 stub has not finished any load, so isLoaded() is still
        // false.
        triumphs.findViewById(R.id.scores_button).performClick();
        assertEquals(Scores.class.getName(), shadowOf(triumphs).getNextStartedActivity().getComponent().getClassName());

        triumphs.onBackPressed();
        assertTrue(triumphs.isFinishing());
    }
}
