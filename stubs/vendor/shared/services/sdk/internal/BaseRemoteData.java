// Stands in for the services SDK's base of parcelable data (vendor.shared.services.sdk.internal).
package vendor.shared.services.sdk.internal;

import android.os.Parcelable;

public abstract class BaseRemoteData implements Parcelable
{
    @Override
    public int describeContents()
    {
        return 0;
    }
}
