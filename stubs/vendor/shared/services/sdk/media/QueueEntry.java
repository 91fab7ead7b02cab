// Stands in for the services SDK's queue item (vendor.shared.services.sdk.media): one media in the player's queue.
package vendor.shared.services.sdk.media;

import com.google.android.gms.cast.MediaInfo;

public final class QueueEntry
{
    public final int id;
    public final MediaInfo media;

    public QueueEntry(int id, MediaInfo media)
    {
        this.id = id;
        this.media = media;
    }
}
