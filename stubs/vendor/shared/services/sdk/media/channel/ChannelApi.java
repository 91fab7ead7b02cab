// Stands in for the services SDK's message channel to a media device (vendor.shared.services.sdk.media.channel).
// The device is not rebuilt: Impl keeps what is sent to it in `sent`, and whoever plays the device answers with
// fromDevice, which reaches the receiver set for that client and channel. A send on a channel with no receiver
// set (not opened) fails with NOT_OPEN.
package vendor.shared.services.sdk.media.channel;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.shared.services.sdk.common.api.ApiResult;
import vendor.shared.services.sdk.common.api.PendingApiResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public interface ChannelApi
{
    final class Impl implements ChannelApi
    {
        public static final int NOT_OPEN = 2005;
        public final List<String> sent = new CopyOnWriteArrayList<String>();
        private final Map<List<Object>, MessageReceiver> receivers = new ConcurrentHashMap<List<Object>, MessageReceiver>();

        /** A real channel fails with IOException when the device cannot be reached; this one always reaches it. */
        public void setMessageReceiver(GoogleApiClient client, String channelId, MessageReceiver receiver) throws IOException
        {
            this.receivers.put(Arrays.<Object>asList(client, channelId), receiver);
        }

        public void removeMessageReceiver(GoogleApiClient client, String channelId) throws IOException
        {
            this.receivers.remove(Arrays.<Object>asList(client, channelId));
        }

        public PendingApiResult<Status> sendMessage(GoogleApiClient client, String channelId, String message)
        {
            BasePendingResult<Status> result = new BasePendingResult<Status>(client)
            {
                @Override
                public Status a(Status status)
                {
                    return status;
                }
            };
            Status status = new Status(NOT_OPEN);
            if (this.receivers.containsKey(Arrays.<Object>asList(client, channelId)))
            {
                this.sent.add(message);
                status = new Status(0);
            }
            // a(Status) would make a failed result; a(ApiResult) sets it.
            result.a((ApiResult) status);
            return result;
        }

        /** The device sends a message; false when no receiver is set for that client and channel. */
        public boolean fromDevice(GoogleApiClient client, String channelId, String message)
        {
            MessageReceiver receiver = this.receivers.get(Arrays.<Object>asList(client, channelId));
            if (receiver != null)
            {
                receiver.onMessageReceived(channelId, message);
            }
            return receiver != null;
        }
    }
}
