/*
 * Parcels an extras object that carries no data. Reading skips whatever fields the parcel holds,
 * so a parcel whose writer added fields still reads, and it yields a new empty instance.
 */
package c.c.b.a.e.a.remote;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.shared.services.sdk.internal.BaseRemoteData;
import vendor.shared.services.sdk.internal.ParcelUtil;

/**
 * The extras a RemoteConfig carries; it has no fields of its own yet, so it travels as an empty object.
 */
public class RemoteExtras extends BaseRemoteData
{
    public static final Parcelable.Creator<RemoteExtras> CREATOR = new Parcelable.Creator<RemoteExtras>()
    {
        @Override
        public RemoteExtras createFromParcel(Parcel _parcel)
        {
            int _end = ParcelUtil.readObjectEnd(_parcel);
            while (_parcel.dataPosition() < _end)
            {
                // Each header is read and its field skipped, so every pass moves the position
                // toward the end.
                ParcelUtil.skipField(_parcel, _parcel.readInt());
            }
            ParcelUtil.checkEnd(_parcel, _end);
            return new RemoteExtras();
        }

        @Override
        public RemoteExtras[] newArray(int n)
        {
            return new RemoteExtras[n];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int n)
    {
        // Beginning and ending at once writes an object with no fields in it.
        ParcelUtil.endObject(parcel, ParcelUtil.beginObject(parcel));
    }
}
