// Stand-in for the services library's output buffer: records written through protobuf-java's
// CodedOutputStream into a stream; finish() flushes them out.
package services.internal;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class OutputBuffer {
    final CodedOutputStream out;

    public OutputBuffer(OutputStream stream) {
        out = CodedOutputStream.newInstance(stream);
    }

    public void write(Record record) {
        try {
            record.writeTo(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void finish() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
