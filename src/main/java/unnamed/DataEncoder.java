/*
 * Encodes an object to a stream using encoders keyed by class. A Builder collects those encoders,
 * and build() gives a new DataEncoder copies of its maps, so encoders registered afterwards never
 * reach one already built. Each encode call creates a fresh ObjectEncoderContext over the given
 * stream, so no encoding state carries from one call to the next.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DataEncoder
{
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    
    public DataEncoder(final Map objectEncoders, final Map valueEncoders, final ObjectEncoder objectEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = objectEncoder;
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    public void encode(final Object o, final OutputStream outputStream) throws IOException {
        new ObjectEncoderContext(outputStream, objectEncoders, valueEncoders, fallbackEncoder).encode(o);
    }
    
    /**
     * Any IOException is dropped here. The bytes that reached the buffer before the failure are
     * returned, which may be an empty array.
     */
    public byte[] encodeToBytes(final Object o) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            this.encode(o, byteArrayOutputStream);
        }
        catch (IOException ex) {}
        return byteArrayOutputStream.toByteArray();
    }
    
    public static final class Builder implements EncoderConfig
    {
        /**
         * Default fallback: instead of encoding, it fails with the object's canonical class name.
         */
        public static final ObjectEncoder DEFAULT_FALLBACK_ENCODER = (object, context) -> {
            throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        };
        public final Map objectEncoders = new HashMap<>();
        public final Map valueEncoders = new HashMap<>();
        public ObjectEncoder fallbackEncoder = DEFAULT_FALLBACK_ENCODER;
        
        @Override
        public Builder registerEncoder(final Class clazz, final ObjectEncoder objectEncoder) {
            this.objectEncoders.put(clazz, objectEncoder);
            // Removing the class from valueEncoders keeps each class under at most one kind of
            // encoder. A second registration for the same class replaces the first.
            this.valueEncoders.remove(clazz);
            return this;
        }
        
        public Builder configure(final Configurator configurator) {
            configurator.configure(this);
            return this;
        }
        
        public DataEncoder build() {
            return new DataEncoder(new HashMap<>(this.objectEncoders), new HashMap<>(this.valueEncoders), this.fallbackEncoder);
        }
    }
}
