/*
 * Runs a request on a connection by asking the owner's session for its status, passing this
 * request's callback so the answer returns here. If the session throws RequestException, the
 * request fails with status 2100 instead.
 */
package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.internal.ApiConnection;
import vendor.shared.services.sdk.internal.RequestException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class StatusRequest extends RemoteMediaClient.RemoteRequest
{
    public RemoteMediaClient owner;

    public StatusRequest(RemoteMediaClient _remoteMediaClient, GoogleApiClient _client)
    {
        // The qualified super call is needed because RemoteRequest is an inner class of
        // RemoteMediaClient, so each request is bound to its client instance.
        _remoteMediaClient.super(_client);
        this.owner = _remoteMediaClient;
    }

    @Override
    public final void onExecute(ApiConnection _connection)
    {
        // Asks for the status under the client's lock, like the other requests.
        synchronized (RemoteMediaClient.getLock(this.owner))
        {
            try
            {
                RemoteMediaClient.getSession(this.owner).requestStatus(this.callback);
            }
            catch (RequestException ignored)
            {
                a(new RequestFailure(this, new Status(2100)));
            }
        }
    }
}
