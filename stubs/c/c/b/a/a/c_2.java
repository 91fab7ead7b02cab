// Stand-in for the ad SDK's ad request and its builder; there is no ad network here.
package c.c.b.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c_2 {
    /** What a load takes: the test devices the request names. */
    public final List<String> a;

    c_2(a_2 builder) {
        a = Collections.unmodifiableList(new ArrayList<>(builder.testDevices));
    }

    public static final class a_2 {
        final List<String> testDevices = new ArrayList<>();

        public a_2 a(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
