// Stands in for the services SDK's media channel session (vendor.shared.services.sdk.internal). Requests go to the
// device as JSON messages {"type", "requestId", ...} through the sink and are tracked until answered; the device
// answers with {"type": "MEDIA_STATUS", "requestId": the request answered (0 for none), "status": {...}} (see
// PlayerStatus), which updates the status and calls the update handler; going inactive drops the status and calls it too.
package vendor.shared.services.sdk.internal;

import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vendor.shared.services.sdk.media.PlayerStatus;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteSessionState
{
    public static final String TAG = "MediaControlChannel";
    /** The code a request ends with when the session drops it. */
    public static final int CANCELED = 2002;

    public interface Clock
    {
        long now();
    }

    public final String channelId;
    public MessageSink sink;
    public UpdateListener updateHandler;
    public PlayerStatus status;
    /** The clock's time of the last status, 0 before any. */
    public long lastUpdateTime;
    public Clock clock = SystemClock::elapsedRealtime;
    public final List<RequestTracker> trackers = new CopyOnWriteArrayList<RequestTracker>();
    private long lastRequestId;

    public RemoteSessionState(String channelId)
    {
        this.channelId = channelId;
    }

    public MediaInfo getMediaInfo()
    {
        return this.status == null ? null : this.status.media;
    }

    public void load(RequestCallback callback, JSONObject json) throws RequestException
    {
        send(callback, "LOAD", "customData", json);
    }

    public void seek(RequestCallback callback, long position, int resumeState, JSONObject json) throws RequestException
    {
        JSONObject message = message("SEEK", "customData", json);
        try
        {
            message.put("currentTime", position).put("resumeState", resumeState);
        }
        catch (JSONException e)
        {
            throw new RequestException(e.getMessage());
        }
        send(callback, message);
    }

    public void setQueue(RequestCallback callback, JSONObject json) throws RequestException
    {
        send(callback, "QUEUE_UPDATE", "customData", json);
    }

    public void requestStatus(RequestCallback callback) throws RequestException
    {
        send(callback, "GET_STATUS", "customData", null);
    }

    private void send(RequestCallback callback, String type, String key, JSONObject value) throws RequestException
    {
        send(callback, message(type, key, value));
    }

    private static JSONObject message(String type, String key, JSONObject value)
    {
        try
        {
            return new JSONObject().put("type", type).put(key, value);
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /** Tracks the request under a new id and sends it; with no sink it cannot send and throws. */
    private synchronized void send(RequestCallback callback, JSONObject message) throws RequestException
    {
        if (this.sink == null)
        {
            throw new RequestException("No sink to send through");
        }
        long requestId = ++this.lastRequestId;
        try
        {
            message.put("requestId", requestId);
        }
        catch (JSONException e)
        {
            throw new RequestException(e.getMessage());
        }
        this.trackers.add(new RequestTracker(this, requestId, callback));
        this.sink.sendMessage(this.channelId, message.toString(), requestId);
    }

    /** A message from the device; a status updates status and lastUpdateTime and ends the request it answers. */
    public void onMessage(String message)
    {
        JSONObject json;
        try
        {
            json = new JSONObject(message);
            if (!"MEDIA_STATUS".equals(json.optString("type")))
            {
                return;
            }
            this.status = new PlayerStatus(json.getJSONObject("status"));
        }
        catch (JSONException e)
        {
            Log.w(TAG, "Message is malformed: " + message);
            return;
        }
        this.lastUpdateTime = this.clock.now();
        long requestId = json.optLong("requestId");
        for (RequestTracker tracker : this.trackers)
        {
            tracker.onComplete(requestId, 0, json);
        }
        if (this.updateHandler != null)
        {
            this.updateHandler.onUpdate();
        }
    }

    /** Going inactive forgets the device's last status, which no longer holds, and reports that as an update. */
    public void setActive(boolean active)
    {
        if (!active && this.status != null)
        {
            this.status = null;
            this.lastUpdateTime = 0L;
            if (this.updateHandler != null)
            {
                this.updateHandler.onUpdate();
            }
        }
    }

    /** Ends every tracked request with CANCELED. */
    public void clearRequests()
    {
        for (RequestTracker tracker : this.trackers)
        {
            tracker.onComplete(tracker.requestId, CANCELED, null);
        }
    }

    /** With no sink nothing sent can be answered any more, so the tracked requests end. */
    public void onSinkCleared()
    {
        clearRequests();
    }
}
