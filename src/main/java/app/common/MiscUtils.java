/*
 * Static helpers that wrap small, repeated steps: building strings with a preset StringBuilder
 * capacity, adding serialized field sizes, writing a record and finishing a buffer, logging, and
 * sending an interface through a remote proxy. The methods share no state and do not call each
 * other, so each can be changed on its own.
 */
package app.common;

import app.data.ProgressStore;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import services.dynamic.ObjectWrapper;
import services.internal.FieldSizes;
import services.internal.OutputBuffer;
import services.internal.ParcelCodec;
import services.internal.Record;
import services.internal.RemoteProxy;

import org.xmlpull.v1.XmlPullParser;

public class MiscUtils {
    /**
     * The record is written and the buffer finished before returning, but the result ignores both
     * and is just s1 + s2.
     */
    public static int writeRecordAndSum(OutputBuffer buffer, Record record, int s1, int s2) {
        buffer.write(record);
        buffer.finish();
        return s1 + s2;
    }

    /**
     * The size comes from FieldSizes.ofInt for field u and value i, and v is added to it; i is
     * unboxed, so a null Integer throws NullPointerException.
     */
    public static int intSizePlus(Integer i, int u, int v) {
        return FieldSizes.ofInt(u, i.intValue()) + v;
    }

    public static int longSizePlus(Long l, int u, int v) {
        return FieldSizes.ofLong(u, l.longValue()) + v;
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6.
     */
    public static int lengthPlus(Object o, int i) {
        return String.valueOf(o).length() + i;
    }

    /**
     * The error is logged through ProgressStore, and a new RemoteException with no message is
     * returned rather than thrown, so the caller must throw it.
     */
    public static RemoteException logRemoteError(String l, Throwable exception) {
        ProgressStore.logError(l, exception);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after its binder is read, so the caller must not touch the parcel
     * again.
     */
    public static ObjectWrapper readObjectWrapper(Parcel parcel) {
        ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * capacity only sizes the builder at the start; the builder grows past it, so a value that is
     * too small still gives the full string.
     */
    public static String newString(int capacity, String str, int i) {
        return new StringBuilder(capacity).append(str).append(i).toString();
    }

    public static String newString(int capacity, String str, String str2) {
        return new StringBuilder(capacity).append(str).append(str2).toString();
    }

    public static String newString(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    /**
     * The returned string holds everything sb already contained, followed by the appended value.
     */
    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.i());
        return sb.toString();
    }

    /**
     * getCanonicalName returns null for anonymous and local classes, and String.valueOf turns that
     * into "null".
     */
    public static String canonicalName(Object o) {
        return String.valueOf(o.getClass().getCanonicalName());
    }

    public static String concat(String str, Object s) {
        return str + s;
    }

    public static String concat(String str, Object s, String l2) {
        return str + s + l2;
    }

    public static String concat(String str, String l) {
        return str + l;
    }

    public static String concat(String str, String l, String t) {
        return str + l + t;
    }

    /**
     * The result includes any text already in sb, then the parser position, then t.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String t) {
        sb.append(parser.getPositionDescription());
        sb.append(t);
        return sb.toString();
    }

    /**
     * Returns the builder, not a String, so the caller can keep appending.
     */
    public static StringBuilder newStringBuilder(int u, String j, String s1, String s2, String s3) {
        return new StringBuilder(u).append(j).append(s1).append(s2).append(s3);
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The message is built before the check, so it is built even when the condition holds.
     */
    public static void checkWithMessage(int i, String g, int i2, boolean conditional) {
        ProgressStore.checkArgument(conditional, new StringBuilder(i).append(g).append(i2).toString());
    }

    /**
     * The data parcel comes from the proxy, gets the interface written into it, and is sent with
     * transaction code i.
     */
    public static void transactWithInterface(RemoteProxy proxy, IInterface iInterface, int i) {
        Parcel parcel = proxy.obtainData();
        ParcelCodec.writeInterface(parcel, iInterface);
        proxy.transact(i, parcel);
    }

    /**
     * SparseArray.put replaces any pair already stored under key i.
     */
    public static void putPair(Object first, Object second, SparseArray sparseArray, int i) {
        sparseArray.put(i, new Pair<>(first, second));
    }

    public static String newString(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * The tag comes last here, but Log.d takes it first; l + str is the message.
     */
    public static void logDebug(String l, Object str, String t) {
        Log.d(t, l + str);
    }

    public static void logVerbose(String l, Object str, String t) {
        Log.v(t, l + str);
    }
}
