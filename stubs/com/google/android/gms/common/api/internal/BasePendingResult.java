// Stands in for Google Play services' com.google.android.gms.common.api.internal.BasePendingResult: a result
// that is set once it is known and handed to the listener set on it.
package com.google.android.gms.common.api.internal;

import vendor.shared.services.sdk.common.api.ApiResult;
import vendor.shared.services.sdk.common.api.PendingApiResult;
import vendor.shared.services.sdk.common.api.ResultListener;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult<R extends ApiResult> implements PendingApiResult<R>
{
    private ApiResult result;
    private ResultListener listener;

    /** The client the result belongs to; results are handed on at once here, so it is not kept. */
    public BasePendingResult(GoogleApiClient client)
    {
    }

    /** Makes the failed result for the status. */
    public abstract R a(Status status);

    /** Sets the result and hands it to the listener, if one is set. */
    public final synchronized void a(ApiResult result)
    {
        this.result = result;
        if (this.listener != null)
        {
            this.listener.onResult(result);
        }
    }

    @Override
    public final synchronized void setResultListener(ResultListener listener)
    {
        this.listener = listener;
        if (this.result != null)
        {
            listener.onResult(this.result);
        }
    }
}
