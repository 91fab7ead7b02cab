// Stand-in for the push-notification service's open result: the notification and the action taken on it.
package push;

public class OpenResult {
    public final PushNotification notification;
    public final PushAction action;

    public OpenResult(PushNotification notification, PushAction action) {
        this.notification = notification;
        this.action = action;
    }
}
