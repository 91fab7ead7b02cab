/*
 * On each received push notification, logs the "customkey" value from the payload data. If the
 * data or the key is missing, nothing is logged.
 */
package app.notify;

import android.util.Log;

import push.PushManager;
import push.PushNotification;

import org.json.JSONObject;

public class CustomKeyReceivedHandler implements PushManager.ReceivedHandler {
    @Override
    public void onReceived(PushNotification result) {
        JSONObject data = result.payload.data;
        if (data != null) {
            String customKey = data.optString("customkey", null);
            if (customKey != null) Log.i("OneSignalExample", "customkey set with value: " + customKey);
        }
    }
}
