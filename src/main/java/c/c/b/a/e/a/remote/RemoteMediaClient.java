/*
 * Drives one remote media session. The constructor wires a RemoteSessionState to this client's
 * message sink and update handler, attachClient swaps the API client, and registerMessageReceiver
 * routes channel messages into the session. Commands are RemoteRequest subclasses that runRequest
 * submits through the client; each notifies the status listeners and then calls the session while
 * holding the shared lock, the same lock the state getters take. Progress listeners are grouped by
 * interval into PendingProgressTask runnables that updateListeners posts on a main-looper handler
 * while media is active and removes when it is not.
 */
package c.c.b.a.e.a.remote;

import android.os.Handler;
import android.os.Looper;

import support.base.util.internal.checks.Checks;

import vendor.shared.services.sdk.common.api.ApiResult;
import vendor.shared.services.sdk.common.api.PendingApiResult;
import vendor.shared.services.sdk.common.api.ServiceApi;
import vendor.shared.services.sdk.internal.ApiConnection;
import vendor.shared.services.sdk.internal.ApiMethod;
import vendor.shared.services.sdk.internal.MessageSink;
import vendor.shared.services.sdk.internal.RemoteSessionState;
import vendor.shared.services.sdk.internal.RequestCallback;
import vendor.shared.services.sdk.internal.UpdateListener;
import vendor.shared.services.sdk.media.PlayerStatus;
import vendor.shared.services.sdk.media.QueueEntry;
import vendor.shared.services.sdk.media.channel.ChannelApi;
import vendor.shared.services.sdk.media.channel.MessageReceiver;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RemoteMediaClient
        implements MessageReceiver
{
    public GoogleApiClient client;
    /**
     * Copy-on-write, so RemoteRequest can iterate listeners on delivery while main-thread callers
     * add or remove them without a ConcurrentModificationException.
     */
    public final List<StatusListener> listeners = new CopyOnWriteArrayList<StatusListener>();
    /**
     * One task per distinct interval, keyed by that interval and created on demand by
     * addProgressListener.
     */
    public final Map<Long, PendingProgressTask> progressTasks;
    /**
     * Guards session reads in the getters and the session calls made by request subclasses, which
     * reach it through getLock.
     */
    public final Object lock;
    /**
     * Bound to the main looper, so progress runnables run on the main thread, where the getters'
     * main-thread checks pass.
     */
    public final Handler handler;
    /**
     * Installed as the session's sink; attachClient sets and clears the API client it sends
     * through.
     */
    public final ApiClientHolder messageSink;
    public final ChannelApi channelApi;
    public final RemoteSessionState session;

    static
    {
        String _TAG = RemoteSessionState.TAG;
    }

    /**
     * The session is checked non-null before it is stored, then given a SessionUpdateHandler for
     * this client and this client's ApiClientHolder as its sink, so session messages leave through
     * ApiClientHolder.sendMessage on the attached client.
     */
    public RemoteMediaClient(RemoteSessionState _session, ChannelApi _channelApi)
    {
        // This map is built and thrown away; progressTasks is the map that is kept.
        new ConcurrentHashMap<>();
        this.progressTasks = new ConcurrentHashMap<Long, PendingProgressTask>();
        this.lock = new Object();
        this.handler = new Handler(Looper.getMainLooper());
        this.messageSink = new ApiClientHolder();
        this.channelApi = _channelApi;
        Checks.checkNotNull(_session);
        this.session = _session;
        this.session.updateHandler = new SessionUpdateHandler(this);
        this.session.sink = this.messageSink;
        if (this.session.sink == null)
        {
            this.session.onSinkCleared();
        }
    }

    /**
     * Run by addProgressListener; for every task it first brings posting in line with
     * isMediaActive, then gives a posted task's listeners one immediate report.
     */
    public static void updateListeners(RemoteMediaClient _remoteMediaClient)
    {
        for (PendingProgressTask task : _remoteMediaClient.progressTasks.values())
        {
            if (_remoteMediaClient.isMediaActive() && !task.scheduled)
            {
                // Removing first keeps at most one copy of the runnable on the handler queue.
                getHandler(task.owner).removeCallbacks(task.task);
                task.scheduled = true;
                getHandler(task.owner).postDelayed(task.task, task.interval);
            }
            else if (!_remoteMediaClient.isMediaActive() && task.scheduled)
            {
                // Removing the queued post ends the chain, since the runnable reposts itself only
                // when it runs.
                getHandler(task.owner).removeCallbacks(task.task);
                task.scheduled = false;
            }
            // Only scheduled tasks with playing, buffering, paused or pending media get through here,
            // and the inner check then drops buffering and paused, so playing and pending-entry media
            // reach the listeners.
            if (task.scheduled && (_remoteMediaClient.isPlaying() || _remoteMediaClient.isBuffering() || _remoteMediaClient.isPaused() || _remoteMediaClient.hasPendingEntry()))
            {
                // buffering or paused listeners get no progress update
                if (!_remoteMediaClient.isBuffering() && !_remoteMediaClient.isPaused())
                {
                    // Iterating a copy keeps this loop intact if a listener changes the task's set
                    // during onProgress.
                    Set<ProgressListener> listenersCopy = new HashSet<ProgressListener>(task.listeners);
                    if (_remoteMediaClient.isPlaying())
                    {
                        Iterator<ProgressListener> iterator = listenersCopy.iterator();
                        while (iterator.hasNext())
                        {
                            ProgressListener listener = iterator.next();
                            // Example: rate 1.0, stored position 10000 and 2000 elapsed since the
                            // last update report 12000, with getStreamDuration's value.
                            listener.onProgress(_remoteMediaClient.getApproximateStreamPosition(), _remoteMediaClient.getStreamDuration());
                        }
                        continue;
                    }
                    if (_remoteMediaClient.hasPendingEntry())
                    {
                        Checks.checkMainThread("Must be called from the main thread.");
                        // The pending entry is looked up by pendingEntryId; listeners get position
                        // 0 and the entry media's e field, and none is notified when the status,
                        // the entry or its media is null.
                        PlayerStatus mediaStatus = _remoteMediaClient.getMediaStatus();
                        QueueEntry item;
                        if (mediaStatus == null)
                            item = null;
                        else
                            item = mediaStatus.getEntry(mediaStatus.pendingEntryId);
                        if (item != null && item.media != null)
                        {
                            Iterator<ProgressListener> iterator = listenersCopy.iterator();
                            while (iterator.hasNext())
                            {
                                ProgressListener listener = iterator.next();
                                listener.onProgress(0L, item.media.e);
                            }
                        }
                        continue;
                    }
                    Iterator<ProgressListener> iterator = listenersCopy.iterator();
                    while (iterator.hasNext())
                    {
                        ProgressListener listener = iterator.next();
                        listener.onProgress(0L, 0L);
                    }
                }
            }
        }
    }

    public static void resetState(RemoteMediaClient _remoteMediaClient)
    {
    }

    /**
     * Static accessors let request classes, callbacks and progress tasks reach this client's
     * listeners, lock, session, channel API and handler.
     */
    public static List getListeners(RemoteMediaClient _remoteMediaClient)
    {
        return _remoteMediaClient.listeners;
    }

    public static Object getLock(RemoteMediaClient _remoteMediaClient)
    {
        return _remoteMediaClient.lock;
    }

    public static RemoteSessionState getSession(RemoteMediaClient _remoteMediaClient)
    {
        return _remoteMediaClient.session;
    }

    public static ChannelApi getChannelApi(RemoteMediaClient _remoteMediaClient)
    {
        return _remoteMediaClient.channelApi;
    }

    public static Handler getHandler(RemoteMediaClient _remoteMediaClient)
    {
        return _remoteMediaClient.handler;
    }

    /**
     * Switching clients tears the old one down first: the session is deactivated and its requests
     * cleared, this receiver is removed from the old client's channel, the sink's client is
     * cleared and every handler post is dropped. Passing the client already attached does nothing;
     * passing null detaches without attaching another.
     */
    public final void attachClient(GoogleApiClient _client)
    {
        if (client != _client)
        {
            if (client != null)
            {
                session.setActive(false);
                session.clearRequests();
                // An IOException from removing the receiver is ignored so the rest of the teardown
                // still runs.
                try
                {
                    Checks.checkMainThread("Must be called from the main thread.");
                    ((ChannelApi.Impl) this.channelApi).removeMessageReceiver(this.client, this.session.channelId);
                }
                catch (IOException ignored)
                {
                }
                this.messageSink.apiClient = null;
                // Dropping every post also stops the progress runnables queued while the old
                // client was attached.
                this.handler.removeCallbacksAndMessages(null);
            }
            this.client = _client;
            if (this.client != null)
            {
                this.messageSink.apiClient = this.client;
                return;
            }
        }
    }

    /**
     * Submits through the client's a and returns the same request on every path, so it can serve
     * as the pending result. An IllegalStateException completes the request with the
     * RequestFailure its a(Status) builds for status 2100; any other Throwable is dropped.
     */
    public final RemoteRequest runRequest(RemoteRequest _request)
    {
        try
        {
            try
            {
                this.client.a(_request);
                return _request;
            }
            catch (IllegalStateException ignored)
            {
                _request.a(_request.a(new Status(2100)));
                return _request;
            }
        }
        catch (Throwable ignored)
        {
        }
        return _request;
    }

    /**
     * Null is ignored; the list allows duplicates, so a listener added twice is notified twice.
     */
    public void addListener(StatusListener _statusListener)
    {
        Checks.checkMainThread("Must be called from the main thread.");
        if (_statusListener != null)
        {
            this.listeners.add(_statusListener);
        }
    }

    /**
     * Removes one occurrence; null is ignored.
     */
    public void removeListener(StatusListener _statusListener)
    {
        Checks.checkMainThread("Must be called from the main thread.");
        if (_statusListener != null)
        {
            this.listeners.remove(_statusListener);
        }
    }

    /**
     * Callers below treat a null status as no media.
     */
    public PlayerStatus getMediaStatus()
    {
        synchronized (this.lock)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            return this.session.status;
        }
    }

    public MediaInfo getMediaInfo()
    {
        synchronized (this.lock)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            return this.session.getMediaInfo();
        }
    }

    /**
     * Extrapolates the last reported position. With media info and a non-zero lastUpdateTime, a
     * non-zero rate and playbackStatus 2, it adds elapsed time times rate. Example: position
     * 10000, rate 1.0, last update 5000, clock 7000 gives 12000, cut to e 11000 when e is positive
     * and smaller; a negative sum becomes 0. Otherwise it returns the stored position, or 0
     * without media info or update time.
     */
    public long getApproximateStreamPosition()
    {
        synchronized (this.lock)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            RemoteSessionState _session = this.session;
            MediaInfo _mediaInfo = _session.getMediaInfo();
            if (_mediaInfo != null && _session.lastUpdateTime != 0L)
            {
                double _rate = _session.status.getPlaybackRate();
                long _streamPosition = _session.status.getStreamPosition();
                int _playbackStatus = _session.status.playbackStatus;
                if (_rate != 0.0d && _playbackStatus == 2)
                {
                    long _streamDuration = _mediaInfo.e;
                    long _elapsed = _session.clock.now() - _session.lastUpdateTime;
                    // A clock behind lastUpdateTime counts as no elapsed time rather than
                    // subtracting.
                    if (_elapsed < 0L)
                    {
                        _elapsed = 0L;
                    }
                    if (_elapsed != 0L)
                    {
                        double d = _elapsed;
                        Double.isNaN(d);
                        try {
                            Double.isNaN(d);
                            _streamPosition = (long) (d * _rate) + _streamPosition;//approximate stream position
                        } catch (Throwable _error) {
                            throw new IllegalMonitorStateException();
                        }
                        return _streamDuration > 0L && _streamPosition > _streamDuration ? _streamDuration : (_streamPosition >= 0L ? _streamPosition : 0L);
                    }
                    // Zero elapsed returns the stored position without the clamp above.
                    return _streamPosition;
                }
                else
                {
                    return _streamPosition;
                }
            }
            else
            {
                return 0L;
            }
        }
    }

    /**
     * Returns the media info's e field, or 0 when there is no media info.
     */
    public long getStreamDuration()
    {
        synchronized (this.lock)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            MediaInfo _mediaInfo = this.session.getMediaInfo();
            if (_mediaInfo != null)
            {
                return _mediaInfo.e;
            }
            return 0L;
        }
    }

    /**
     * playbackStatus 4; false with no status.
     */
    public boolean isBuffering()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        PlayerStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && mediaStatus.playbackStatus == 4;
    }

    /**
     * True only when media info exists and its b field is 2; isPaused relies on it.
     */
    public boolean isLiveStream()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        MediaInfo _mediaInfo = getMediaInfo();
        return _mediaInfo != null && _mediaInfo.b == 2;
    }

    /**
     * A pendingEntryId of 0 counts as no pending entry.
     */
    public boolean hasPendingEntry()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        PlayerStatus _mediaStatus = getMediaStatus();
        return _mediaStatus != null && _mediaStatus.pendingEntryId != 0;
    }

    /**
     * Gives 1 without a status. getMediaStatus takes the same lock again, which Java's reentrant
     * monitors allow on this thread.
     */
    public int getPlaybackStatus()
    {
        synchronized (this.lock)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            PlayerStatus _mediaStatus = getMediaStatus();
            return _mediaStatus != null ? _mediaStatus.playbackStatus : 1;
        }
    }

    /**
     * Gives 0 without a status; isPaused compares it with 2 for live media.
     */
    public int getPlayerStateCode()
    {
        synchronized (this.lock)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            PlayerStatus _mediaStatus = getMediaStatus();
            return _mediaStatus != null ? _mediaStatus.playerStateCode : 0;
        }
    }

    /**
     * Paused means playbackStatus 3, or, for media isLiveStream accepts, a player state code of 2
     * whatever the playback status.
     */
    public boolean isPaused()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        PlayerStatus _mediaStatus = getMediaStatus();
        return _mediaStatus != null && (_mediaStatus.playbackStatus == 3 || this.isLiveStream() && this.getPlayerStateCode() == 2);
    }

    /**
     * playbackStatus 2, the value getApproximateStreamPosition requires before extrapolating.
     */
    public boolean isPlaying()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        PlayerStatus mediaStatus = getMediaStatus();
        return mediaStatus != null && (mediaStatus.playbackStatus == 2);
    }

    public boolean isAutoplay()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        PlayerStatus _mediaStatus = getMediaStatus();
        return _mediaStatus != null && _mediaStatus.autoplay;
    }

    /**
     * Any of the four states counts; updateListeners uses this to decide whether progress tasks
     * stay posted.
     */
    public boolean isMediaActive()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        return this.isBuffering() || isPlaying() || isPaused() || hasPendingEntry();
    }

    /**
     * Without a client it returns emptyResult, already given a PendingFailure with status 17;
     * otherwise a StatusRequest is submitted and returned as the pending result.
     */
    public PendingApiResult<RemoteResult> requestStatus()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        if (!this.hasClient()) {
            return emptyResult();
        }
        StatusRequest _request = new StatusRequest(this, this.client);
        runRequest(_request);
        return _request;
    }

    /**
     * Playback status 4 or 2 sends a LoadMediaRequest with null JSON; any other status, including
     * 1 with no media status, sends a SetQueueRequest with null JSON. Without a client nothing is
     * sent.
     */
    public void togglePlayback()
    {
        Checks.checkMainThread("Must be called from the main thread.");
        int _playbackStatus = this.getPlaybackStatus();
        if (_playbackStatus == 4 || _playbackStatus == 2)
        {
            Checks.checkMainThread("Must be called from the main thread.");
            if (!hasClient()) emptyResult();
            else this.runRequest(new LoadMediaRequest(this, this.client, null));
            return;
        }
        Checks.checkMainThread("Must be called from the main thread.");
        if (!hasClient()) emptyResult();
        else this.runRequest(new SetQueueRequest(this, this.client, null));
    }

    /**
     * Registers this client as receiver for the session's channel on the current client, so
     * messages reach onMessageReceived; without a client it does nothing. The cast requires the
     * channel API to be a ChannelApi.Impl.
     */
    public final void registerMessageReceiver() throws IOException {
        GoogleApiClient _client = this.client;
        if (_client != null) {
            Checks.checkMainThread("Must be called from the main thread.");
            ((ChannelApi.Impl) this.channelApi).setMessageReceiver(_client, this.session.channelId, this);
        }
    }

    public final boolean hasClient() {
        return this.client != null;
    }

    @Override
    public void onMessageReceived(String _channelId, String _message) {
        // Every message goes to the session, whatever channel id arrives with it.
        this.session.onMessage(_message);
    }

    /**
     * Listeners registered with one interval share one task, which updateListeners starts while media is active.
     */
    public void addProgressListener(ProgressListener _listener, long _interval) {
        // The listener set is a HashSet, so adding one listener twice at the same interval keeps
        // one copy; a different interval gets its own task.
        PendingProgressTask _task = this.progressTasks.get(_interval);
        if (_task == null) {
            _task = new PendingProgressTask(_interval);
            this.progressTasks.put(_interval, _task);
        }
        _task.listeners.add(_listener);
        updateListeners(this);
    }

    public interface ProgressListener {
        void onProgress(long position, long duration);
    }

    /**
     * Holds one interval's listeners and the self-reposting runnable; scheduled is the flag
     * updateListeners reads and sets when it posts or removes that runnable.
     */
    final class PendingProgressTask {

        public long interval;
        public Set<ProgressListener> listeners;
        public Runnable task;
        public RemoteMediaClient owner;
        public boolean scheduled;

        PendingProgressTask(long _interval) {
            this.interval = _interval;
            this.listeners = new HashSet<ProgressListener>();
            this.owner = RemoteMediaClient.this;
            // Reports progress to the listeners, then runs again after the interval.
            this.task = new Runnable() {
                @Override
                public void run() {
                    for (ProgressListener _listener : listeners) {
                        _listener.onProgress(owner.getApproximateStreamPosition(), owner.getStreamDuration());
                    }
                    getHandler(owner).postDelayed(this, interval);
                }
            };
        }
    }

    /**
     * Base for commands. onResultAvailable casts the delivered client to ApiConnection, notifies
     * each status listener, then calls the subclass's onExecute with it. Subclasses hand callback,
     * a RequestResultForwarder bound to this request and client, to their session call.
     */
    public abstract class RemoteRequest extends ApiMethod {

        public RemoteMediaClient outer;
        public final boolean silent;
        public RequestCallback callback;

        /**
         * Builds the failure result for a status; runRequest uses it for status 2100.
         */
        @Override
        public final ApiResult a(Status status) {
            return new RequestFailure(this, status);
        }

        @Override
        public final void onResultAvailable(ServiceApi.Client client) {
            ApiConnection connection = (ApiConnection) client;
            // silent is final and set false in the constructor, so listeners are notified before
            // every onExecute.
            if (!silent) {
                for (UpdateListener listener : (List<UpdateListener>) RemoteMediaClient.getListeners(outer)) {
                    listener.onUpdate();
                }
            }
            onExecute(connection);
        }

        public abstract void onExecute(ApiConnection connection);

        public RemoteRequest(GoogleApiClient googleApiClient) {
            super(googleApiClient);
            this.outer = RemoteMediaClient.this;
            silent = false;
            this.callback = new RequestResultForwarder(this, RemoteMediaClient.this);
        }
    }


    public interface RemoteResult extends ApiResult {
    }
    public interface StatusListener extends UpdateListener {}

    static final class StatusResult implements RemoteResult {

        public final Status status;

        @Override
        public final Status a() {
            return status;
        }

        public StatusResult(Status status, JSONObject jsonObject) {
            this.status = status;
        }
    }

    /**
     * Lets callers without a client still get a pending result, completed with a PendingFailure
     * for status 17.
     */
    public static PendingApiResult<RemoteResult> emptyResult() {
        EmptyPendingResult emptyPendingResult = new EmptyPendingResult();
        emptyPendingResult.a(new PendingFailure(emptyPendingResult, new Status(17)));
        return emptyPendingResult;
    }

    static final class EmptyPendingResult extends BasePendingResult {
        @Override
        public final ApiResult a(Status status) {
            return new PendingFailure(this, status);
        }

        public EmptyPendingResult() {
            super(null);
        }
    }

    public final class ApiClientHolder implements MessageSink {

        public long lastUpdateTime;
        /**
         * Null while no client is attached; sendMessage passes it to the channel API as it stands.
         */
        public GoogleApiClient apiClient;

        public ApiClientHolder() {
            this.lastUpdateTime = 0L;
        }

        // sends the session's message on the channel; the send's result goes to PlaybackCallback
        @Override
        public void sendMessage(String _channelId, String _message, long _requestId) {
            ((ChannelApi.Impl) getChannelApi(RemoteMediaClient.this)).sendMessage(this.apiClient, _channelId, _message)
                    .setResultListener(new PlaybackCallback(this, _requestId));
        }

        // gives callbacks outside this class access to the owning client
        RemoteMediaClient getOwner() {
            return RemoteMediaClient.this;
        }
    }
}
