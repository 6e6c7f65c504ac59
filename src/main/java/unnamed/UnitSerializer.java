/*
 * Serializes Kotlin's Unit through an ObjectSerializer named "kotlin.Unit", with one shared
 * instance.
 */
package unnamed;

public final class UnitSerializer implements KSerializer {
    public static final UnitSerializer INSTANCE = new UnitSerializer();

    public final ObjectSerializer descriptor;

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A non-Unit value fails this cast with ClassCastException.
        this.serializeUnit(encoder, (Unit)value);
    }

    public void serializeUnit(Encoder encoder, Unit value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        this.descriptor.serialize(encoder, value);
    }

    private UnitSerializer() {
        this.descriptor = new ObjectSerializer("kotlin.Unit", Unit.INSTANCE);
    }
}
