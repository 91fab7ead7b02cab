// Stands in for the Cast SDK's com.google.android.gms.cast.MediaInfo: what a media item is.
package com.google.android.gms.cast;

public final class MediaInfo
{
    /** Stream type: 1 buffered, 2 live. */
    public final int b;
    /** Duration in milliseconds. */
    public final long e;

    public MediaInfo(int streamType, long duration)
    {
        this.b = streamType;
        this.e = duration;
    }
}
