// Stands in for the services SDK's request tracker (vendor.shared.services.sdk.internal): waits for the answer
// to one request of a session and ends it once.
package vendor.shared.services.sdk.internal;

import org.json.JSONObject;

public final class RequestTracker
{
    public final RemoteSessionState session;
    public final long requestId;
    public final RequestCallback callback;

    public RequestTracker(RemoteSessionState session, long requestId, RequestCallback callback)
    {
        this.session = session;
        this.requestId = requestId;
        this.callback = callback;
    }

    /** Ends the request when requestId is its own and it is still tracked. */
    public void onComplete(long requestId, int statusCode, JSONObject json)
    {
        if (requestId == this.requestId && this.session.trackers.remove(this))
        {
            this.callback.onResult(statusCode, json);
        }
    }
}
