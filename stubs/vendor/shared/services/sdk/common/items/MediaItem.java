// Stands in for the services SDK's media item (vendor.shared.services.sdk.common.items), e.g. an image of a media.
package vendor.shared.services.sdk.common.items;

public class MediaItem
{
}
