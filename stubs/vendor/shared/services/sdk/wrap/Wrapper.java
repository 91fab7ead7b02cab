// Stands in for the services SDK's object wrapper (vendor.shared.services.sdk.wrap): holds an object as a Wrapped.
package vendor.shared.services.sdk.wrap;

public final class Wrapper<T> implements Wrapped
{
    public final T wrapped;

    public Wrapper(T wrapped)
    {
        this.wrapped = wrapped;
    }
}
