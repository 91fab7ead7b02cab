/*
 * Rebuilds a PlaybackRange from a parcel written in ParcelUtil's tagged object layout. It reads
 * where the object ends, walks header ints until that position, keeps the three known fields and
 * skips anything else, then passes the end to checkEnd before building the range.
 */
package c.c.b.a.e.a.remote;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.shared.services.sdk.internal.ParcelUtil;

/**
 * Reads what PlaybackRange writes: start under tag 2, end under 3, duration under 4.
 */
public final class PlaybackRangeCreator implements Parcelable.Creator<PlaybackRange>
{
    @Override
    public final PlaybackRange createFromParcel(Parcel _parcel)
    {
        int _end = ParcelUtil.readObjectEnd(_parcel);
        int _start = 0;
        int _rangeEnd = 0;
        int _duration = 0;
        while (_parcel.dataPosition() < _end)
        {
            int _header = _parcel.readInt();
            // Only the low 16 bits of the header choose the field because of the char cast, but
            // the full header still goes to readInt or skipField. Unknown tags are passed over
            // rather than failing, and a field the parcel lacks stays 0.
            switch ((char) _header)
            {
                case 2:
                    _start = ParcelUtil.readInt(_parcel, _header);
                    break;
                case 3:
                    _rangeEnd = ParcelUtil.readInt(_parcel, _header);
                    break;
                case 4:
                    _duration = ParcelUtil.readInt(_parcel, _header);
                    break;
                default:
                    ParcelUtil.skipField(_parcel, _header);
            }
        }
        ParcelUtil.checkEnd(_parcel, _end);
        return new PlaybackRange(_start, _rangeEnd, _duration);
    }

    @Override
    public final PlaybackRange[] newArray(int n)
    {
        return new PlaybackRange[n];
    }
}
