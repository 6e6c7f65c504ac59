/*
 * Holds one shared instance behind a private constructor.
 */
package unnamed;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
}
