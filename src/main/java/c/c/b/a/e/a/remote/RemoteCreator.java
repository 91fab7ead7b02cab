/*
 * Rebuilds a RemoteConfig from a Parcel. It reads the object's end position, then reads tagged
 * fields until the data position reaches that end, picking two strings, a binder and a
 * RemoteExtras by tag id. newArray gives matching RemoteConfig arrays.
 */
package c.c.b.a.e.a.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.shared.services.sdk.internal.ParcelUtil;

public final class RemoteCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel _parcel)
    {
        int _position1 = ParcelUtil.readObjectEnd(_parcel);
        String _str1 = null;
        String _str2 = null;
        IBinder _iBinder = null;
        RemoteExtras _extras = null;
        // Missing fields stay null and unknown ids are skipped, so fields may arrive in any order
        // or be absent.
        while (_parcel.dataPosition() < _position1)
        {
            int _position = _parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id, so a header of
            // 0x00100002 selects case 2; the whole header still goes to the read helpers.
            switch ((char) _position)
            {
                case 2:
                {
                    _str1 = ParcelUtil.readString(_parcel, _position);
                    break;
                }
                case 3:
                {
                    _str2 = ParcelUtil.readString(_parcel, _position);
                    break;
                }
                case 4:
                {
                    _iBinder = ParcelUtil.readBinder(_parcel, _position);
                    break;
                }
                case 5:
                {
                    _extras = ParcelUtil.readParcelable(_parcel, _position, RemoteExtras.CREATOR);
                    break;
                }
                default:
                {
                    ParcelUtil.skipField(_parcel, _position);
                }
            }
        }
        ParcelUtil.checkEnd(_parcel, _position1);
        return new RemoteConfig(_str1, _str2, _iBinder, _extras);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new RemoteConfig[n];
    }
}
