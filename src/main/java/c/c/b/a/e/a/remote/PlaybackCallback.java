package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.common.api.ApiResult;
import vendor.shared.services.sdk.common.api.ResultListener;
import vendor.shared.services.sdk.internal.RemoteSessionState;
import vendor.shared.services.sdk.internal.RequestTracker;

import com.google.android.gms.common.api.Status;

public final class PlaybackCallback implements ResultListener
{
    public RemoteMediaClient.ApiClientHolder outer;
    public final long      requestId;

    @Override
    public final void onResult(ApiResult _result)
    {
        Status _status = (Status) _result;
        // A status for which g() is false is reported to every request tracker, with the request
        // id and that status code.
        if (!_status.g())
        {
            RemoteSessionState _session = RemoteMediaClient.getSession(this.outer.getOwner());
            long _requestId = this.requestId;
            int _statusCode = _status.f;
            for (RequestTracker _tracker : _session.trackers)
            {
                _tracker.onComplete(_requestId, _statusCode, null);
            }
        }
    }

    /**
     * _requestId is the id of the sent request, later passed to the trackers when the result is a failure.
     */
    public PlaybackCallback(RemoteMediaClient.ApiClientHolder _outer, long _requestId)
    {
        this.outer = _outer;
        this.requestId = _requestId;
    }
}
