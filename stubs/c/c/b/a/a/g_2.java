// Stand-in for the ad SDK's interstitial ad. No ad network here: a load completes on the main
// looper with a blank ad (loaded, then the listener's onCancel()), and show() closes it at once
// (no longer loaded, then onClosed()).
package c.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.ActionCallback;

import java.util.List;

public class g_2 {
    public final Delegate a_5 = new Delegate();
    public String adUnitId;
    ActionCallback callback;
    boolean loaded;

    public g_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public final class Delegate {
        public void a(List<String> testDevices) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (callback != null) callback.onCancel();
            });
        }

        public void show() {
            if (!loaded) return;
            loaded = false;
            if (callback != null) callback.onClosed();
        }
    }
}
