// Stand-in for the services library's record: a message that writes its fields to a protobuf-java
// CodedOutputStream.
package services.internal;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public interface Record {
    void writeTo(CodedOutputStream out) throws IOException;
}
