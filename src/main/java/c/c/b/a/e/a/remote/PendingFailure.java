package c.c.b.a.e.a.remote;

import com.google.android.gms.common.api.Status;

/**
 * The failed result of an EmptyPendingResult, carrying the status it failed with.
 */
public final class PendingFailure implements RemoteMediaClient.RemoteResult
{
    public RemoteMediaClient.EmptyPendingResult pending;
    public final Status status;

    public PendingFailure(RemoteMediaClient.EmptyPendingResult _pending, Status _status)
    {
        this.pending = _pending;
        this.status = _status;
    }

    @Override
    public final Status a()
    {
        // status is final, so this always returns the status given at construction.
        return this.status;
    }
}
