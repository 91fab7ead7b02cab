package c.c.b.a.e.a.remote;

import vendor.shared.services.sdk.internal.UpdateListener;

/**
 * The session calls this when a new status arrives: progress tasks are started or stopped, then every
 * StatusListener is told.
 */
public final class SessionUpdateHandler implements UpdateListener
{
    public RemoteMediaClient owner;

    public SessionUpdateHandler(RemoteMediaClient _remoteMediaClient)
    {
        this.owner = _remoteMediaClient;
    }

    @Override
    public final void onUpdate()
    {
        // This runs before the listeners, so they see the progress tasks already matched to the
        // new status. Listeners are then told in list order.
        RemoteMediaClient.updateListeners(this.owner);
        for (RemoteMediaClient.StatusListener _listener : this.owner.listeners)
        {
            _listener.onUpdate();
        }
    }
}
