// Stands in for the services SDK's channel message callback (vendor.shared.services.sdk.media.channel).
package vendor.shared.services.sdk.media.channel;

public interface MessageReceiver
{
    void onMessageReceived(String channelId, String message);
}
