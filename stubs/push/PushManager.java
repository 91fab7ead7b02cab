// Stand-in for the push-notification service's handler interfaces; Qa holds the registered ones.
package push;

public final class PushManager {
    public interface OpenedHandler {
        void onOpened(OpenResult result);
    }

    public interface ReceivedHandler {
        void onReceived(PushNotification notification);
    }
}
