/*
 * Handles a tapped push notification. Every path starts Home from the application context with
 * NEW_TASK and REORDER_TO_FRONT. "RateUs" and "ClickBanner" data add extras that tell Home what to
 * open. After that, if the user pressed an action button, its id is logged, and two known ids also
 * show a toast.
 */
package app.notify;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import push.OpenResult;
import push.PushAction;
import push.PushManager;

import com.cyrovex.bricksbreackerhunt.WordSearchApp;
import com.cyrovex.bricksbreackerhunt.activity.Home;

import org.json.JSONObject;

public class NotificationOpenedHandler implements PushManager.OpenedHandler {
    @Override
    public void onOpened(OpenResult result) {
        PushAction.ActionType action = result.action.type;

        JSONObject data = result.notification.payload.data;

        Intent intent;
        if (data != null) {
            String activityToBeOpened = data.optString("activityToBeOpened", null);
            String quoteId = data.optString("quote_id", null);
            String type = data.optString("type", null);
            String itemId = data.optString("ItemID", null);
            String name = data.optString("Name", null);
            // optBoolean defaults to false, so a missing "value" key fails the first check.
            Boolean value = data.optBoolean("value", false);
            String redirectTo = data.optString("redirectPackage", null);

            // All six fields must be present and "value" must be true; this branch opens Home with
            // no extras, the same as the fallback.
            if (activityToBeOpened != null && quoteId != null && type != null && name != null && value && itemId != null
                    && activityToBeOpened.equals("ActivityQuotes")) {
                intent = new Intent(WordSearchApp.appContext, Home.class);
                // NEW_TASK is required to start an activity from a non-activity context;
                // REORDER_TO_FRONT brings an existing Home forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                WordSearchApp.appContext.startActivity(intent);
            } else {
                if (activityToBeOpened != null && activityToBeOpened.equals("RateUs")) {
                    intent = new Intent(WordSearchApp.appContext, Home.class);
                    intent.putExtra("activityToBeOpened", "RateUs");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    WordSearchApp.appContext.startActivity(intent);
                } else if (activityToBeOpened != null && activityToBeOpened.equals("ClickBanner") && redirectTo != null) {
                    Log.i("OneSignalExample", "customkey set with value: " + activityToBeOpened);
                    intent = new Intent(WordSearchApp.appContext, Home.class);
                    intent.putExtra("activityToBeOpened", "ClickBanner");
                    // Home must read this exact key string.
                    intent.putExtra("rediectto", redirectTo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    WordSearchApp.appContext.startActivity(intent);
                } else {
                    intent = new Intent(WordSearchApp.appContext, Home.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    WordSearchApp.appContext.startActivity(intent);
                }
            }
        } else {
            // With no payload data, Home opens with no extras.
            intent = new Intent(WordSearchApp.appContext, Home.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            WordSearchApp.appContext.startActivity(intent);
        }

        // This runs after Home has started, so a button press both opens Home and is handled here.
        if (action == PushAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionId);

            if (result.action.actionId.equals("ActionOne")) {
                Toast.makeText(WordSearchApp.appContext, "ActionOne Button was pressed", Toast.LENGTH_LONG).show();
            } else if (result.action.actionId.equals("ActionTwo")) {
                Toast.makeText(WordSearchApp.appContext, "ActionTwo Button was pressed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
