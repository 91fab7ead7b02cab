/*
 * Runs the session's load call as a remote request, passing the request callback and optional JSON
 * while holding the owning client's shared lock.
 */
package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.internal.ApiConnection;
import vendor.shared.services.sdk.internal.RequestException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class LoadMediaRequest extends RemoteMediaClient.RemoteRequest
{
    public RemoteMediaClient owner;
    public JSONObject json;

    public LoadMediaRequest(RemoteMediaClient _remoteMediaClient, GoogleApiClient _client, JSONObject _json)
    {
        // The qualified super call is required because RemoteRequest is an inner class of
        // RemoteMediaClient, and it binds the request to that client.
        _remoteMediaClient.super(_client);
        this.owner = _remoteMediaClient;
        this.json = _json;
    }

    @Override
    public final void onExecute(ApiConnection _connection)
    {
        synchronized (RemoteMediaClient.getLock(this.owner))
        {
            try
            {
                RemoteMediaClient.getSession(this.owner).load(this.callback, this.json);
            }
            catch (RequestException ignored)
            {
                // A RequestException becomes a RequestFailure with status 2100 handed to a, rather
                // than leaving onExecute.
                a(new RequestFailure(this, new Status(2100)));
            }
        }
    }
}
