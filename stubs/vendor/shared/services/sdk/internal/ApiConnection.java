// Stands in for the services SDK's connection to its service (vendor.shared.services.sdk.internal); here a plain
// local flag that the host connects and disconnects.
package vendor.shared.services.sdk.internal;

import vendor.shared.services.sdk.common.api.ServiceApi;

public class ApiConnection implements ServiceApi.Client
{
    private volatile boolean connected;

    public void connect()
    {
        this.connected = true;
    }

    public void disconnect()
    {
        this.connected = false;
    }

    public boolean isConnected()
    {
        return this.connected;
    }
}
