/*
 * Immutable playback range of start, end and duration ints that writes itself into a Parcel as one
 * tagged object through ParcelUtil.
 */
package c.c.b.a.e.a.remote;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.shared.services.sdk.internal.BaseRemoteData;
import vendor.shared.services.sdk.internal.ParcelUtil;

public class PlaybackRange extends BaseRemoteData
{
    public static final Parcelable.Creator<PlaybackRange> CREATOR = new PlaybackRangeCreator();
    public final int    start;
    public final int    duration;
    public final int    end;

    @Override
    public void writeToParcel(Parcel parcel, int n)
    {
        // endObject needs the position that beginObject returned to close the object; tags 2, 3
        // and 4 carry start, end and duration.
        int _objectStart = ParcelUtil.beginObject(parcel);
        ParcelUtil.writeInt(parcel, 2, start);
        ParcelUtil.writeInt(parcel, 3, end);
        ParcelUtil.writeInt(parcel, 4, duration);
        ParcelUtil.endObject(parcel, _objectStart);
    }

    public PlaybackRange(int _start, int _end, int _duration)
    {
        this.start = _start;
        this.end = _end;
        this.duration = _duration;
    }
}
