// Stands in for the services SDK's request callback (vendor.shared.services.sdk.internal): told how a tracked
// request ended.
package vendor.shared.services.sdk.internal;

import org.json.JSONObject;

public interface RequestCallback
{
    void onResult(int statusCode, JSONObject json);
}
