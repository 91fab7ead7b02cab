/*
 * Builds notifications from JSON payloads and hands them to Qa.opened and Qa.received, then checks
 * what the app does with them. An opened notification must start Home from the application
 * context, carrying the payload's extras; creating Home from that intent then shows which screen
 * Home starts next. Action-button taps raise a toast, and a received notification logs its custom
 * key under a fixed tag.
 */
package app.notify;

import android.app.Application;
import android.content.Intent;

import c.d.Qa;

import com.cyrovex.bricksbreackerhunt.WordSearchApp;
import com.cyrovex.bricksbreackerhunt.activity.Home;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import push.OpenResult;
import push.PushAction;
import push.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notifications handed in through the push stand-in reach the handlers WordSearchApp registered at start. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null json gives a notification with a null payload; the start is read from the
     * application's shadow, because the handler starts Home from the app context and not from an
     * activity.
     */
    private Intent open(String json, PushAction.ActionType type, String actionId) throws Exception {
        Qa.opened(new OpenResult(new PushNotification(json == null ? null : new JSONObject(json)),
                new PushAction(type, actionId)));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        return home;
    }

    private Intent homeStarts(Intent home) {
        // Only onCreate runs on the new Home; the returned intent is whatever Home starts from it,
        // or null if it starts nothing.
        return shadowOf(Robolectric.buildActivity(Home.class, home).create().get()).getNextStartedActivity();
    }

    @Test
    public void rateUsOpensHomeThenStorePage() throws Exception {
        // The handlers are only in place if the manifest's application class is WordSearchApp, so
        // the later checks depend on this one.
        assertTrue(app instanceof WordSearchApp);
        Intent home = open("{\"activityToBeOpened\":\"RateUs\"}", PushAction.ActionType.Opened, null);
        assertEquals("RateUs", home.getStringExtra("activityToBeOpened"));
        // Home turns the RateUs value into a store details page for the app's own package.
        assertEquals("http://play.google.com/store/apps/details?id=com.cyrovex.bricksbreackerhunt",
                homeStarts(home).getDataString());
    }

    @Test
    public void clickBannerOpensHomeThenRedirect() throws Exception {
        // The redirectPackage value, here a web address, becomes the data of an ACTION_VIEW intent
        // that Home starts.
        Intent home = open("{\"activityToBeOpened\":\"ClickBanner\",\"redirectPackage\":\"https://example.com/a\"}",
                PushAction.ActionType.Opened, null);
        Intent redirect = homeStarts(home);
        assertEquals(Intent.ACTION_VIEW, redirect.getAction());
        assertEquals("https://example.com/a", redirect.getDataString());
    }

    @Test
    public void actionButtonsToast() throws Exception {
        // A null payload and an empty object give the same kind of toast, so the text depends only
        // on the action id, as "<id> Button was pressed".
        open(null, PushAction.ActionType.ActionTaken, "ActionOne");
        assertEquals("ActionOne Button was pressed", ShadowToast.getTextOfLatestToast());
        open("{}", PushAction.ActionType.ActionTaken, "ActionTwo");
        assertEquals("ActionTwo Button was pressed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receivedCustomKeyIsLogged() throws Exception {
        Qa.received(new PushNotification(new JSONObject("{\"customkey\":\"abc\"}")));
        // The logged line repeats the payload's customkey value after a fixed prefix.
        assertTrue(ShadowLog.getLogsForTag("OneSignalExample").stream()
                .anyMatch(l -> l.msg.equals("customkey set with value: abc")));
    }
}
