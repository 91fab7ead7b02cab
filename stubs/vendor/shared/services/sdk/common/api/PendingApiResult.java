// Stands in for the services SDK's pending result (vendor.shared.services.sdk.common.api): a result to come.
package vendor.shared.services.sdk.common.api;

public interface PendingApiResult<R extends ApiResult>
{
    /** The listener gets the result once it is set, at once if it already is. */
    void setResultListener(ResultListener listener);
}
