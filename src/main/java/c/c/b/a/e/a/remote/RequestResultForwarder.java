/*
 * Bridges the session's callback to a pending request by wrapping the numeric status code and the
 * JSON reply as a StatusResult and handing it to the request's a method.
 */
package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.internal.RequestCallback;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Gives the session's answer to a request as that request's result.
 */
public final class RequestResultForwarder implements RequestCallback
{
    public RemoteMediaClient.RemoteRequest request;
    public RemoteMediaClient owner;

    public RequestResultForwarder(RemoteMediaClient.RemoteRequest _request, RemoteMediaClient _remoteMediaClient)
    {
        this.request = _request;
        this.owner = _remoteMediaClient;
    }

    @Override
    public final void onResult(int _statusCode, JSONObject _json)
    {
        // The Status is built from the code alone, and the JSON is passed along unchanged beside
        // it.
        this.request.a(new RemoteMediaClient.StatusResult(new Status(_statusCode), _json));
    }
}
