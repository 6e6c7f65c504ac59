/*
 * Declares a single method for handing a Callback to an implementing object.
 */
package unnamed;

public interface EventListener {
    void setListener(Callback listener);
}
