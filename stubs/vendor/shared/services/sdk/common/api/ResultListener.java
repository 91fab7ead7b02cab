// Stands in for the services SDK's result callback (vendor.shared.services.sdk.common.api).
package vendor.shared.services.sdk.common.api;

public interface ResultListener
{
    void onResult(ApiResult result);
}
