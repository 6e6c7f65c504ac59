/*
 * Serializes long values through one shared instance whose descriptor names the value as a
 * primitive long.
 */
package unnamed;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();

    private LongSerializer() {
    }

    public static final SerialDescriptor descriptor;

    public void serialize(Encoder encoder, long value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeLong(value);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The untyped entry point accepts any Number and narrows it with longValue, so an Integer
        // widens and a Double truncates; a non-Number throws ClassCastException.
        this.serialize(encoder, ((Number) obj).longValue());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        descriptor = new PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG.INSTANCE);
    }
}
