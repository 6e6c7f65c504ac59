/*
 * Scrambles a hash value: multiply, rotate left by 15, then multiply again.
 */
package unnamed;

public final class HashCodes {
    private HashCodes() {
    }

    public static int mixK1(int k1) {
        k1 = (int) (-862048943L * k1);
        k1 = Integer.rotateLeft(k1, 15);
        return (int) (k1 * 461845907L);
    }

    /**
     * A null element hashes as 0 before mixing.
     */
    public static int hashOf(Object element) {
        return mixK1(element != null ? element.hashCode() : 0);
    }

}
