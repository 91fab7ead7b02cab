// Stand-in for the services library's object-wrapper binder interface: Stub.asInterface gives the
// local object when the binder is local, a proxy over it otherwise, null for null.
package services.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import services.internal.RemoteProxy;

public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "services.dynamic.ObjectWrapper";

    class Stub extends Binder implements ObjectWrapper {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) return (ObjectWrapper) local;
            return new Proxy(binder);
        }
    }

    class Proxy extends RemoteProxy implements ObjectWrapper {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
