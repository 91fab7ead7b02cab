// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApiClient: the client that runs
// API calls against its connection to the services (a plain local connection here).
package com.google.android.gms.common.api;

import vendor.shared.services.sdk.internal.ApiConnection;
import vendor.shared.services.sdk.internal.ApiMethod;

public class GoogleApiClient
{
    public final ApiConnection connection = new ApiConnection();

    /** Runs the method against the connection; a client that is not connected throws IllegalStateException. */
    public void a(ApiMethod<?> method)
    {
        if (!this.connection.isConnected())
        {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        method.onResultAvailable(this.connection);
    }
}
