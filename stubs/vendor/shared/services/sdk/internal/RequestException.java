// Stands in for the services SDK's "cannot send the request" exception (vendor.shared.services.sdk.internal).
package vendor.shared.services.sdk.internal;

public class RequestException extends Exception
{
    public RequestException(String message)
    {
        super(message);
    }
}
