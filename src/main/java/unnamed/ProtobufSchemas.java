/*
 * Holds a lite schema, which is always built, and a full schema loaded by reflection when it is
 * available.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.w;
import androidx.datastore.preferences.protobuf.x;

public final class ProtobufSchemas {
    public static final w FULL_SCHEMA = loadFullSchema();
    public static final w LITE_SCHEMA = new x();

    private ProtobufSchemas() {
    }

    public static w getFullSchema() {
        return FULL_SCHEMA;
    }

    public static w getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static w loadFullSchema() {
        // The full schema is null when the lite-only flag is set or when the class cannot be found
        // or created, so callers of getFullSchema must handle null.
        if (ProtobufFlags.LITE_ONLY) return null;
        try {
            Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull");
            return (w) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
