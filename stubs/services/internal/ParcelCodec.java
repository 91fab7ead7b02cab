// Stand-in for the services library's parcel helper: writes an interface as its binder.
package services.internal;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelCodec {
    public static void writeInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
