// Stand-in for the ad SDK's listener base class (the events an interstitial reports to the app); no ad network here.
package app.ads;

public abstract class ActionCallback {
    /** The ad closed. */
    public void onClosed() {
    }

    /** The ad failed to load, with its error code. */
    public void onProgress(int errorCode) {
    }

    /** The ad loaded. */
    public void onCancel() {
    }
}
