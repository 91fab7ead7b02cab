// Stands in for the services SDK's outlet of a channel session (vendor.shared.services.sdk.internal): sends
// the session's messages on to the device.
package vendor.shared.services.sdk.internal;

public interface MessageSink
{
    void sendMessage(String channelId, String message, long requestId);
}
