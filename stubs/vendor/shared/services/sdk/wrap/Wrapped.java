// Stands in for the services SDK's wrapped-object handle (vendor.shared.services.sdk.wrap).
package vendor.shared.services.sdk.wrap;

public interface Wrapped
{
}
