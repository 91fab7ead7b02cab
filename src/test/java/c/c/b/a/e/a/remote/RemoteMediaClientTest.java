/*
 * Exercises RemoteMediaClient against a RemoteSessionState and a ChannelApi.Impl whose sent list
 * records each JSON message sent to the device and whose fromDevice feeds replies back. Each test
 * attaches an api client and usually registers the message receiver on it before sending. A
 * GET_STATUS request stays pending until a MEDIA_STATUS reply with a matching requestId arrives.
 * That reply also updates listeners and starts progress ticks on the main looper, which the tests
 * advance with idleFor. Failure cases cover a missing client, a missing sink, a disconnected
 * client and a channel that is not open.
 */
package c.c.b.a.e.a.remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import vendor.shared.services.sdk.common.api.PendingApiResult;
import vendor.shared.services.sdk.internal.RemoteSessionState;
import vendor.shared.services.sdk.media.channel.ChannelApi;

@RunWith(RobolectricTestRunner.class)
public class RemoteMediaClientTest
{
    /**
     * Replies are sent on this namespace, which must match the session's, or the client would not
     * receive them.
     */
    private static final String CHANNEL = "urn:media";
    private final RemoteSessionState session = new RemoteSessionState(CHANNEL);
    private final ChannelApi.Impl device = new ChannelApi.Impl();
    private final GoogleApiClient api = new GoogleApiClient();
    private RemoteMediaClient remote;

    @Before
    public void setUp()
    {
        remote = new RemoteMediaClient(session, device);
        // The shared client starts connected; the failure test disconnects it to reach the second
        // 2100 case.
        api.connection.connect();
    }

    /**
     * The listener runs during registration only if the result has already completed; otherwise
     * the array stays empty and null is returned, which the status-reply test uses to see a
     * request still pending.
     */
    private static Status statusOf(PendingApiResult<?> result)
    {
        Status[] status = new Status[1];
        result.setResultListener(r -> status[0] = r.a());
        return status[0];
    }

    private String sent(int i) throws Exception
    {
        // Parses the i-th message in send order and returns its type field.
        return new JSONObject(device.sent.get(i)).getString("type");
    }

    private boolean reply(GoogleApiClient client, long requestId, int playbackStatus)
    {
        // Replies use a stream position of 10000 ms unless another is given.
        return reply(client, requestId, playbackStatus, 10000L);
    }

    private boolean reply(GoogleApiClient client, long requestId, int playbackStatus, long position)
    {
        // Every reply reports a 60000 ms duration; the returned boolean is whether fromDevice
        // delivered the message to a registered receiver.
        return device.fromDevice(client, CHANNEL, "{\"type\":\"MEDIA_STATUS\",\"requestId\":" + requestId
                + ",\"status\":{\"playbackStatus\":" + playbackStatus + ",\"streamPosition\":" + position
                + ",\"media\":{\"duration\":60000}}}");
    }

    @Test
    public void withNoClientRequestStatusFailsWith17AndSendsNothing()
    {
        // With no client attached, the request completes at once with 17 and nothing is sent.
        assertEquals(17, statusOf(remote.requestStatus()).f);
        assertTrue(device.sent.isEmpty());
    }

    @Test
    public void statusReplyCompletesRequestAndReachesListeners() throws Exception
    {
        remote.attachClient(api);
        remote.registerMessageReceiver();
        int[] updates = {0};
        remote.addListener(() -> updates[0]++);
        List<long[]> progress = new ArrayList<>();
        remote.addProgressListener((position, duration) -> progress.add(new long[] {position, duration}), 1000L);

        PendingApiResult<RemoteMediaClient.RemoteResult> result = remote.requestStatus();
        // requestStatus itself fires the listeners once, before any reply arrives.
        assertEquals(1, updates[0]);
        assertEquals("GET_STATUS", sent(0));
        assertNull(statusOf(result));

        // The reply echoes the requestId read from the sent message so it matches the pending
        // request; playback status 2 is what makes isPlaying true.
        assertTrue(reply(api, new JSONObject(device.sent.get(0)).getLong("requestId"), 2));
        assertTrue(statusOf(result).g());
        assertEquals(2, updates[0]);
        assertEquals(2, remote.getMediaStatus().playbackStatus);
        assertTrue(remote.isPlaying());
        assertEquals(60000L, remote.getStreamDuration());
        // playing media reaches the progress listeners at once, then on each interval
        assertArrayEquals(new long[] {10000L, 60000L}, progress.get(0));

        // Advancing the looper's clock by one interval runs one tick, and the approximate position
        // grows by the elapsed time: 10000 + 1000 = 11000.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(11000L, remote.getApproximateStreamPosition());
        assertArrayEquals(new long[] {11000L, 60000L}, progress.get(1));
    }

    @Test
    public void togglePlaybackLoadsWhilePlayingOrBufferingElseUpdatesQueue() throws Exception
    {
        remote.attachClient(api);
        remote.registerMessageReceiver();
        // The first toggle happens before any status and sends QUEUE_UPDATE; after a status of 2,
        // and then of 4, each toggle sends LOAD.
        remote.togglePlayback();
        // A requestId of 0 matches no pending request, but the status still updates the client's
        // media state.
        reply(api, 0, 2);
        remote.togglePlayback();
        reply(api, 0, 4);
        remote.togglePlayback();
        assertEquals("QUEUE_UPDATE", sent(0));
        assertEquals("LOAD", sent(1));
        assertEquals("LOAD", sent(2));
    }

    @Test
    public void requestThatCannotBeSentFailsWith2100()
    {
        remote.attachClient(api);
        // With no sink the request cannot be sent and fails with 2100; the sink is then restored
        // to the client's own messageSink so the disconnect alone causes the second failure.
        session.sink = null;
        assertEquals(2100, statusOf(remote.requestStatus()).f);
        session.sink = remote.messageSink;
        api.connection.disconnect();
        assertEquals(2100, statusOf(remote.requestStatus()).f);
        assertTrue(device.sent.isEmpty());
    }

    @Test
    public void sendTheChannelFailsEndsTheTrackedRequest()
    {
        remote.attachClient(api);
        // No registerMessageReceiver: the channel is not open, so the send fails.
        assertEquals(ChannelApi.Impl.NOT_OPEN, statusOf(remote.requestStatus()).f);
        // The request is tracked before the send, and the failed send must remove that tracker so
        // nothing is left waiting for a reply.
        assertTrue(session.trackers.isEmpty());
    }

    @Test
    public void progressListenersTickAgainAfterSwitchingClients() throws Exception
    {
        remote.attachClient(api);
        remote.registerMessageReceiver();
        List<String> progress = new ArrayList<>();
        remote.addProgressListener((position, duration) -> progress.add(position + "/" + duration), 1000L);
        // A playing status sends one progress update at once, then one per 1000 ms tick.
        reply(api, 0, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("10000/60000", "11000/60000"), progress);

        GoogleApiClient other = new GoogleApiClient();
        other.connection.connect();
        // The listener list is cleared only after the switch, so exactly four entries below show
        // that the ticks restarted on the new client and that no timer from the old one still adds
        // updates.
        remote.attachClient(other);
        remote.registerMessageReceiver();
        progress.clear();
        reply(other, 0, 2, 20000L);
        assertTrue(remote.isPlaying());
        // 3000 ms gives three ticks after the immediate update: 20000, 21000, 22000 and 23000.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("20000/60000", "21000/60000", "22000/60000", "23000/60000"), progress);
    }

    @Test
    public void attachingAnotherClientTakesTheReceiverOffTheOldOne() throws Exception
    {
        remote.attachClient(api);
        remote.registerMessageReceiver();
        GoogleApiClient other = new GoogleApiClient();
        // The second client is never connected, yet the final reply to it is still delivered once
        // the receiver is registered.
        remote.attachClient(other);
        // Attaching the other client alone takes the receiver off the old one, before any new
        // registration.
        assertFalse(reply(api, 0, 2));
        remote.registerMessageReceiver();
        assertTrue(reply(other, 0, 2));
    }
}
