// Stands in for the support library's internal argument and thread checks (support.base.util.internal.checks).
package support.base.util.internal.checks;

import android.os.Looper;

public final class Checks
{
    public static <T> T checkNotNull(T reference)
    {
        if (reference == null)
        {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void checkMainThread(String message)
    {
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            throw new IllegalStateException(message);
        }
    }
}
