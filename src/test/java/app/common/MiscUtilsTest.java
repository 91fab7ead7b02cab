/*
 * Checks MiscUtils' helpers against hand-worked values under Robolectric. It covers protobuf-style
 * encoded field sizes, a record written through OutputBuffer, a binder transaction that carries a
 * wrapper, reading a wrapper back from a parcel, and the error helpers.
 */
package app.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;

import services.dynamic.ObjectWrapper;
import services.internal.OutputBuffer;
import services.internal.RemoteProxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** MiscUtils' helpers that reach the services types, each on real input. */
@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

    @Test
    public void fieldSizesAreEncodedSizesPlusTheAddend() {
        // Field 1 holding 150: a one-byte tag and a two-byte varint; a negative int takes ten bytes.
        assertEquals(3 + 4, MiscUtils.intSizePlus(150, 1, 4));
        // As an int, -1 is sign-extended to 64 bits, so its varint needs ten bytes. Field 2's tag
        // takes one byte, and the addend 0 adds nothing.
        assertEquals(1 + 10, MiscUtils.intSizePlus(-1, 2, 0));
        // Field 16 needs a two-byte tag; 2^35 a six-byte varint.
        assertEquals(2 + 6, MiscUtils.longSizePlus(1L << 35, 16, 0));
    }

    @Test
    public void recordIsWrittenAndFlushed() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Field 1 = 150 is written, and the call returns 7, which is 3 + 4.
        assertEquals(7, MiscUtils.writeRecordAndSum(new OutputBuffer(bytes), out -> out.writeInt32(1, 150), 3, 4));
        // 0x08 is the tag for field 1 as a varint (1 << 3 | 0). 150 splits into 0x96, its low
        // seven bits 0x16 with the continuation bit set, followed by 0x01.
        assertArrayEquals(new byte[] {0x08, (byte) 0x96, 0x01}, bytes.toByteArray());
    }

    @Test
    public void interfaceIsSentInATransaction() {
        ObjectWrapper.Stub wrapper = new ObjectWrapper.Stub();
        IBinder[] received = new IBinder[1];
        int[] code = new int[1];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
                // enforceInterface fails unless the data starts with the descriptor the proxy was
                // built with, so this also proves the interface token is written first.
                data.enforceInterface("test.Remote");
                code[0] = c;
                received[0] = data.readStrongBinder();
                reply.writeNoException();
                return true;
            }
        };
        MiscUtils.transactWithInterface(new RemoteProxy(remote, "test.Remote"), wrapper, 7);
        assertEquals(7, code[0]);
        // The same wrapper instance arrives because the binder stays in-process.
        assertSame(wrapper, received[0]);
    }

    @Test
    public void wrapperIsReadBackFromAParcel() {
        ObjectWrapper.Stub wrapper = new ObjectWrapper.Stub();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(wrapper);
        parcel.setDataPosition(0);
        assertSame(wrapper, MiscUtils.readObjectWrapper(parcel));
    }

    @Test
    public void errorHelpers() {
        IllegalStateException cause = new IllegalStateException("cause");
        RemoteException e = MiscUtils.logRemoteError("remote", cause);
        // The cause is logged under the given tag, but the RemoteException that comes back does
        // not carry it.
        assertNull(e.getCause());
        assertSame(cause, ShadowLog.getLogsForTag("remote").get(0).throwable);
        MiscUtils.checkWithMessage(16, "bad index ", 3, true);
        try {
            MiscUtils.checkWithMessage(16, "bad index ", 3, false);
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
            // The message is the prefix followed by the value 3, and the first argument 16 does
            // not appear in it.
            assertEquals("bad index 3", expected.getMessage());
        }
    }
}
