package c.c.b.a.e.a.remote;

import android.os.Binder;

import vendor.shared.services.sdk.common.items.MediaItem;
import vendor.shared.services.sdk.media.MediaDetails;
import vendor.shared.services.sdk.wrap.Wrapped;

/**
 * Looks up a media item; Base is the binder side that an implementation extends.
 */
public interface LookupInterface
{
    MediaItem findFirstItem(MediaDetails _details, int _start);

    MediaItem findItemForRange(MediaDetails _details, PlaybackRange range);

    Wrapped createAdapter();

    /**
     * Abstract and empty: a subclass supplies the three lookups and any transaction handling.
     */
    abstract class Base extends Binder implements LookupInterface
    {
    }
}
