/*
 * Looks up a media item in MediaDetails. findFirstItem returns the head of the details' item list,
 * and findItemForRange passes a playback range's start into that same lookup. The inner
 * LookupHolder forwards both lookups to its enclosing ItemLookup and wraps that instance in a
 * Wrapper from createAdapter.
 */
package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.common.items.MediaItem;
import vendor.shared.services.sdk.media.MediaDetails;
import vendor.shared.services.sdk.wrap.Wrapped;
import vendor.shared.services.sdk.wrap.Wrapper;

public class ItemLookup
{
    @Deprecated
    public MediaItem findFirstItem(MediaDetails _details, int _start)
    {
        // Null details, a null item list and an empty list all give null.
        if (_details != null && (_details.items != null && !_details.items.isEmpty()))
        {
            return _details.items.get(0);
        }
        return null;
    }

    /**
     * range must be non-null, because its start is read before the lookup.
     */
    public MediaItem findItemForRange(MediaDetails _details, PlaybackRange range)
    {
        return this.findFirstItem(_details, range.start);
    }

    public ItemLookup()
    {
        new LookupHolder();
    }

    final class LookupHolder extends LookupInterface.Base
    {
        public ItemLookup outer;

        public LookupHolder()
        {
            this.outer = ItemLookup.this;
        }

        @Override
        public final Wrapped createAdapter()
        {
            return new Wrapper<>(this.outer);
        }

        public final MediaItem findFirstItem(MediaDetails _details, int _start)
        {
            return this.outer.findFirstItem(_details, _start);
        }

        public final MediaItem findItemForRange(MediaDetails _details, PlaybackRange range)
        {
            return this.outer.findItemForRange(_details, range);
        }
    }
}
