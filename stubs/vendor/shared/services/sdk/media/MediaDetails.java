// Stands in for the services SDK's media details (vendor.shared.services.sdk.media): a media's items (images).
package vendor.shared.services.sdk.media;

import java.util.List;

import vendor.shared.services.sdk.common.items.MediaItem;

public class MediaDetails
{
    public List<MediaItem> items;
}
