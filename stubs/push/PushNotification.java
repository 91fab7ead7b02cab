// Stand-in for the push-notification service's notification: its payload's custom data.
package push;

import org.json.JSONObject;

public class PushNotification {
    public final Payload payload;

    public PushNotification(JSONObject data) {
        payload = new Payload(data);
    }

    public static class Payload {
        public final JSONObject data;

        public Payload(JSONObject data) {
            this.data = data;
        }
    }
}
