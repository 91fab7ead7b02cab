// Stands in for the services SDK's media status (vendor.shared.services.sdk.media): the player's state as the
// device reports it in a status message's "status" object (times in milliseconds).
package vendor.shared.services.sdk.media;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlayerStatus
{
    /** 1 idle, 2 playing, 3 paused, 4 buffering. */
    public final int playbackStatus;
    public final int playerStateCode;
    public final boolean autoplay;
    /** The queue entry loading next, 0 for none. */
    public final int pendingEntryId;
    public final MediaInfo media;
    private final double playbackRate;
    private final long streamPosition;
    private final List<QueueEntry> entries = new ArrayList<QueueEntry>();

    public PlayerStatus(JSONObject json)
    {
        this.playbackStatus = json.optInt("playbackStatus", 1);
        this.playerStateCode = json.optInt("playerStateCode");
        this.autoplay = json.optBoolean("autoplay");
        this.pendingEntryId = json.optInt("pendingEntryId");
        this.playbackRate = json.optDouble("playbackRate", 1.0d);
        this.streamPosition = json.optLong("streamPosition");
        this.media = mediaOf(json.optJSONObject("media"));
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++)
        {
            JSONObject item = items.optJSONObject(i);
            this.entries.add(new QueueEntry(item.optInt("id"), mediaOf(item.optJSONObject("media"))));
        }
    }

    private static MediaInfo mediaOf(JSONObject json)
    {
        return json == null ? null : new MediaInfo(json.optInt("streamType", 1), json.optLong("duration"));
    }

    /** The queue entry with that id, or null. */
    public QueueEntry getEntry(int id)
    {
        for (QueueEntry entry : this.entries)
        {
            if (entry.id == id)
            {
                return entry;
            }
        }
        return null;
    }

    public double getPlaybackRate()
    {
        return this.playbackRate;
    }

    public long getStreamPosition()
    {
        return this.streamPosition;
    }
}
