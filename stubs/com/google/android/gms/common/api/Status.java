// Stands in for Google Play services' com.google.android.gms.common.api.Status: a call's status code.
package com.google.android.gms.common.api;

import vendor.shared.services.sdk.common.api.ApiResult;

public final class Status implements ApiResult
{
    /** The status code; 0 or below is success. */
    public final int f;

    public Status(int code)
    {
        this.f = code;
    }

    /** True on success. */
    public boolean g()
    {
        return this.f <= 0;
    }

    @Override
    public Status a()
    {
        return this;
    }
}
