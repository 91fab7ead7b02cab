/*
 * Runs the session's seek call as a remote request, passing the callback, target position, resume
 * state and optional JSON while holding the owning client's shared lock.
 */
package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.internal.ApiConnection;
import vendor.shared.services.sdk.internal.RequestException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class SeekRequest extends RemoteMediaClient.RemoteRequest
{
    public RemoteMediaClient owner;
    public long              position;
    public int               resumeState;
    public JSONObject        json;

    public SeekRequest(RemoteMediaClient _remoteMediaClient, GoogleApiClient _client, long _position, int _resumeState, JSONObject _json)
    {
        // The qualified super call is required because RemoteRequest is an inner class of
        // RemoteMediaClient, and it ties the request to that client.
        _remoteMediaClient.super(_client);
        this.owner = _remoteMediaClient;
        this.position = _position;
        this.resumeState = _resumeState;
        this.json = _json;
    }

    @Override
    public final void onExecute(ApiConnection _connection)
    {
        synchronized (RemoteMediaClient.getLock(this.owner))
        {
            try
            {
                // The position, the resume state and the optional JSON are passed to the session as they
                // are, with no range checks here.
                RemoteMediaClient.getSession(this.owner).seek(this.callback, this.position, this.resumeState, this.json);
            }
            catch (IllegalStateException | RequestException ignored)
            {
                // Either an IllegalStateException or a RequestException from the session becomes a
                // RequestFailure with status 2100 handed to a.
                a(new RequestFailure(this, new Status(2100)));
            }
        }
    }
}
