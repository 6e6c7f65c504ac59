/*
 * Declares accessors for an algorithm name, payload bytes and salt bytes.
 */
package unnamed;

public abstract class EncodedPayload {
    public abstract String getAlgorithm();

    public abstract byte[] getPayload();

    public abstract byte[] getSalt();
}
