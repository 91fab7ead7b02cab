// Stands in for the services SDK's result type (vendor.shared.services.sdk.common.api): anything a call gives back.
package vendor.shared.services.sdk.common.api;

import com.google.android.gms.common.api.Status;

public interface ApiResult
{
    /** The result's status. */
    Status a();
}
