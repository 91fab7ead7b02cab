// Stands in for the services SDK's field-tagged parcel format (vendor.shared.services.sdk.internal). An object is
// a header (tag 0x4F45) and its length, then fields; each field is a header with its tag in the low 16 bits and
// its length in the high 16 bits, or 0xFFFF there and the length in the next int. Readers skip unknown fields
// and check that an object ends where its length says.
package vendor.shared.services.sdk.internal;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil
{
    private static final int OBJECT = 0x4F45;

    /** Writes the object's header; returns where its contents start, for endObject. */
    public static int beginObject(Parcel parcel)
    {
        return begin(parcel, OBJECT);
    }

    public static void endObject(Parcel parcel, int start)
    {
        end(parcel, start);
    }

    public static void writeInt(Parcel parcel, int tag, int value)
    {
        int start = begin(parcel, tag);
        parcel.writeInt(value);
        end(parcel, start);
    }

    public static void writeString(Parcel parcel, int tag, String value)
    {
        int start = begin(parcel, tag);
        parcel.writeString(value);
        end(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int tag, IBinder value)
    {
        int start = begin(parcel, tag);
        parcel.writeStrongBinder(value);
        end(parcel, start);
    }

    /** A null value writes no field, so it reads back as absent. */
    public static void writeParcelable(Parcel parcel, int tag, Parcelable value, int flags)
    {
        if (value != null)
        {
            int start = begin(parcel, tag);
            value.writeToParcel(parcel, flags);
            end(parcel, start);
        }
    }

    /** Reads an object's header; returns the position where the object ends. */
    public static int readObjectEnd(Parcel parcel)
    {
        int header = parcel.readInt();
        if ((char) header != OBJECT)
        {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int length = length(parcel, header);
        return parcel.dataPosition() + length;
    }

    public static int readInt(Parcel parcel, int header)
    {
        int end = fieldEnd(parcel, header);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static String readString(Parcel parcel, int header)
    {
        int end = fieldEnd(parcel, header);
        String value = parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header)
    {
        int end = fieldEnd(parcel, header);
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator)
    {
        int end = fieldEnd(parcel, header);
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static void skipField(Parcel parcel, int header)
    {
        parcel.setDataPosition(fieldEnd(parcel, header));
    }

    /** Refuses an object whose reading did not stop exactly at its end. */
    public static void checkEnd(Parcel parcel, int end)
    {
        if (parcel.dataPosition() != end)
        {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int begin(Parcel parcel, int tag)
    {
        parcel.writeInt(0xFFFF0000 | tag);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start)
    {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int length(Parcel parcel, int header)
    {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    private static int fieldEnd(Parcel parcel, int header)
    {
        int length = length(parcel, header);
        return parcel.dataPosition() + length;
    }
}
