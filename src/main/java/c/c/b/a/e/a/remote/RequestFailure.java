package c.c.b.a.e.a.remote;

import com.google.android.gms.common.api.Status;

/**
 * The failed result of a request, carrying the status it failed with.
 */
public final class RequestFailure implements RemoteMediaClient.RemoteResult
{
    public RemoteMediaClient.RemoteRequest request;
    /**
     * Final, so a() always returns the status given at construction.
     */
    public final Status status;

    public RequestFailure(RemoteMediaClient.RemoteRequest _request, Status _status)
    {
        this.request = _request;
        this.status = _status;
    }

    @Override
    public final Status a()
    {
        return this.status;
    }
}
