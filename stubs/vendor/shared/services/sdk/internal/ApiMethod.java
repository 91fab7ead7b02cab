// Stands in for the services SDK's API call (vendor.shared.services.sdk.internal): a pending result that a
// client runs against its connection.
package vendor.shared.services.sdk.internal;

import vendor.shared.services.sdk.common.api.ApiResult;
import vendor.shared.services.sdk.common.api.ServiceApi;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class ApiMethod<R extends ApiResult> extends BasePendingResult<R>
{
    public ApiMethod(GoogleApiClient client)
    {
        super(client);
    }

    /** Runs the call on the client's connection. */
    public abstract void onResultAvailable(ServiceApi.Client client);
}
