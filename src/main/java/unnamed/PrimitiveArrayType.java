/*
 * Array type descriptor for one primitive element type, named after that type with an Array
 * suffix.
 */
package unnamed;

public final class PrimitiveArrayType extends SingleChildType {

    public final String serialName;

    public PrimitiveArrayType(TypeDescriptor primitive) {
        // The null check is wrapped in a helper because nothing may come before the super call in
        // a constructor.
        super(checkPrimitive(primitive), null);
        this.serialName = primitive.getName() + "Array";
    }

    private static TypeDescriptor checkPrimitive(TypeDescriptor primitive) {
        NullChecks.checkNotNullParameter(primitive, "primitive");
        return primitive;
    }

    @Override
    public String getName() {
        return this.serialName;
    }
}
