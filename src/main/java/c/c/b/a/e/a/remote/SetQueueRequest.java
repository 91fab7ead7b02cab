/*
 * Runs the session's setQueue call as a remote request, passing the callback and optional JSON
 * while holding the owning client's shared lock.
 */
package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.internal.ApiConnection;
import vendor.shared.services.sdk.internal.RequestException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class SetQueueRequest extends RemoteMediaClient.RemoteRequest
{
    public RemoteMediaClient owner;
    public JSONObject        json;

    public SetQueueRequest(RemoteMediaClient _remoteMediaClient, GoogleApiClient _client, JSONObject _json)
    {
        // The qualified super call binds the request to its RemoteMediaClient.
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
                RemoteMediaClient.getSession(this.owner).setQueue(this.callback, this.json);
            }
            catch (IllegalStateException | RequestException ignored)
            {
                // IllegalStateException and RequestException both become a RequestFailure with
                // status 2100 handed to a.
                a(new RequestFailure(this, new Status(2100)));
            }
        }
    }
}
