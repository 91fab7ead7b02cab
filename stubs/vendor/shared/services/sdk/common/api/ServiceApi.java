// Stands in for the services SDK's API description (vendor.shared.services.sdk.common.api); Client is a
// connection to the service that API calls run against.
package vendor.shared.services.sdk.common.api;

public interface ServiceApi
{
    interface Client
    {
    }
}
