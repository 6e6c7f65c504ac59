/*
 * Singleton serializer whose descriptor is an inline primitive named kotlin.UByte, built on the
 * descriptor of the built-in Byte serializer. getDescriptor returns that shared descriptor, and
 * serialize first passes the value to lP.a.
 */
package unnamed;

public final class UByteSerializer implements eH {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final SerialDescriptor descriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UByte", BuiltinSerializersKt.serializer(ByteCompanionObject.INSTANCE));

    private UByteSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        lP.a(value);
        // Always ends in a NullPointerException.
        throw null;
    }
}
