// Stand-in for the services library's field-size helper: the encoded size of a numbered protobuf
// field, handed on to protobuf-java's CodedOutputStream.
package services.internal;

import com.google.protobuf.CodedOutputStream;

public final class FieldSizes {
    public static int ofInt(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int ofLong(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }
}
