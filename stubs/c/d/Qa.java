// Stand-in for the push-notification service's entry point: e(context) starts a builder that
// registers the app's handlers; opened(...) and received(...) are the one way in, where whoever
// plays the service hands over a notification.
package c.d;

import android.content.Context;

import push.OpenResult;
import push.PushManager;
import push.PushNotification;

public final class Qa {
    static PushManager.OpenedHandler openedHandler;
    static PushManager.ReceivedHandler receivedHandler;

    public static b_2 e(Context context) {
        return new b_2();
    }

    public static void opened(OpenResult result) {
        if (openedHandler != null) openedHandler.onOpened(result);
    }

    public static void received(PushNotification notification) {
        if (receivedHandler != null) receivedHandler.onReceived(notification);
    }

    public static final class b_2 {
        PushManager.OpenedHandler opened;
        PushManager.ReceivedHandler received;

        public b_2 a(PushManager.OpenedHandler handler) {
            opened = handler;
            return this;
        }

        public b_2 a(PushManager.ReceivedHandler handler) {
            received = handler;
            return this;
        }

        public void a() {
            openedHandler = opened;
            receivedHandler = received;
        }
    }
}
