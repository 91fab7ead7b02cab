// Stands in for the services SDK's update callback (vendor.shared.services.sdk.internal).
package vendor.shared.services.sdk.internal;

public interface UpdateListener
{
    void onUpdate();
}
