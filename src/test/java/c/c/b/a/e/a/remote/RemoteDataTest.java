/*
 * Round-trips PlaybackRange and RemoteConfig through Parcels and their CREATORs, and builds raw
 * parcels with ParcelUtil's object framing to check how reading copes with it. A field id the
 * reader does not know is stepped over, while a length that ends inside a field makes the read
 * throw BadParcelableException. The last test checks that ItemLookup returns the first media item,
 * or null when there are none.
 */
package c.c.b.a.e.a.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.shared.services.sdk.common.items.MediaItem;
import vendor.shared.services.sdk.internal.ParcelUtil;
import vendor.shared.services.sdk.media.MediaDetails;

@RunWith(RobolectricTestRunner.class)
public class RemoteDataTest
{
    private static Parcel written(Parcelable data)
    {
        // The obtained parcel is written and rewound but never recycled, which is harmless inside
        // a test.
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because writing leaves the position at the end, and a CREATOR
        // reads from the current position.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void rangeAndConfigComeBackEqualThroughTheirCreators()
    {
        PlaybackRange range = PlaybackRange.CREATOR.createFromParcel(written(new PlaybackRange(1, 2, 3)));
        // Comparing as lists reports all three fields in one message; the order matches the
        // constructor's arguments.
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(range.start, range.end, range.duration));

        IBinder binder = new Binder();
        RemoteConfig config = RemoteConfig.CREATOR.createFromParcel(written(new RemoteConfig("a", "b", binder, new RemoteExtras())));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(config.first, config.second));
        // The binder must come back as the very object written, not a copy.
        assertSame(binder, config.binder);
        assertNotNull(config.extras);
    }

    @Test
    public void unknownFieldIsSkipped()
    {
        Parcel parcel = Parcel.obtain();
        // beginObject returns the object's starting position, and endObject uses it to close the
        // object, so both calls must wrap the fields.
        int start = ParcelUtil.beginObject(parcel);
        // RemoteConfig has no field 9, so the reader must step over it and still reach field 3.
        ParcelUtil.writeString(parcel, 9, "newer field");
        ParcelUtil.writeString(parcel, 3, "b");
        ParcelUtil.endObject(parcel, start);
        parcel.setDataPosition(0);
        RemoteConfig config = RemoteConfig.CREATOR.createFromParcel(parcel);
        assertEquals("b", config.second);
        // The config's first value was never written, so it stays null rather than picking up the
        // skipped string.
        assertNull(config.first);
    }

    @Test(expected = BadParcelableException.class)
    public void objectWhoseEndDoesNotMatchIsRefused()
    {
        Parcel parcel = written(new PlaybackRange(1, 2, 3));
        // The object's length (after its header) now ends inside its last field.
        parcel.setDataPosition(4);
        parcel.writeInt(30);
        parcel.setDataPosition(0);
        // Reading must throw rather than return a partly read range.
        PlaybackRange.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void lookupGivesTheFirstItemOrNull()
    {
        ItemLookup lookup = new ItemLookup();
        MediaDetails details = new MediaDetails();
        // New MediaDetails holds no items, so the lookup yields null whatever the range.
        assertNull(lookup.findItemForRange(details, new PlaybackRange(0, 0, 0)));
        MediaItem first = new MediaItem();
        details.items = Arrays.asList(first, new MediaItem());
        // With two items and a nonzero range, the first item still comes back, so the range's
        // values do not affect the choice.
        assertSame(first, lookup.findItemForRange(details, new PlaybackRange(5, 9, 4)));
    }
}
