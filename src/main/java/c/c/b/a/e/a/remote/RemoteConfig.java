/*
 * Sends two strings, a binder and a RemoteExtras through a parcel as one tagged object. CREATOR, a
 * RemoteCreator, is the reading side that rebuilds it.
 */
package c.c.b.a.e.a.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.shared.services.sdk.internal.BaseRemoteData;
import vendor.shared.services.sdk.internal.ParcelUtil;

public class RemoteConfig extends BaseRemoteData
{
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RemoteConfig> CREATOR = new RemoteCreator();
    public final String       first;
    public final String       second;
    public final IBinder      binder;
    public final RemoteExtras extras;

    public RemoteConfig(String _first, String _second, IBinder _binder, RemoteExtras _extras)
    {
        this.first = _first;
        this.second = _second;
        this.binder = _binder;
        this.extras = _extras;
    }

    /**
     * Writes the fields under tags 2 to 5, as RemoteCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int n)
    {
        // The start that beginObject returns is handed back to endObject after the last field, so
        // every field written between the two calls belongs to this object.
        int _start = ParcelUtil.beginObject(parcel);
        ParcelUtil.writeString(parcel, 2, first);
        ParcelUtil.writeString(parcel, 3, second);
        ParcelUtil.writeBinder(parcel, 4, binder);
        // The flags n pass on to the nested extras.
        ParcelUtil.writeParcelable(parcel, 5, extras, n);
        ParcelUtil.endObject(parcel, _start);
    }
}
