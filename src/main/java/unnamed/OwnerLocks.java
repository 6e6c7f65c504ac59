/*
 * Creates Lock instances and holds two named Symbol markers.
 */
package unnamed;

public abstract class OwnerLocks {

    public static final Symbol NO_OWNER = new Symbol("NO_OWNER");
    public static final Symbol ALREADY_LOCKED_BY_OWNER = new Symbol("ALREADY_LOCKED_BY_OWNER");

    public static final Lock createLock(boolean locked) {
        return new ReentrantLockImpl(locked);
    }

    public static Lock createLockDefault(boolean locked, int mask, Object unused) {
        // Bit 0 of mask forces an unlocked lock, whatever locked says; the other bits and the
        // third argument are ignored.
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createLock(locked);
    }

    public static final Symbol getNoOwner() {
        return NO_OWNER;
    }
}
