package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface describing objects that can be used to generate digests
 */
public interface Digestible {
    @Override
    int hashCode();
    @Override
    boolean equals(Object o);

    void updateDigest(MessageDigest messageDigest);

    /**
     * Interface constants are implicitly public static final, so every implementor sees this one.
     */
    static final Charset UTF_8 = Charset.forName("UTF-8");
}
