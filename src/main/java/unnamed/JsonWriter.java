package unnamed;

import java.io.IOException;

public interface JsonWriter {
    JsonWriter name(String key) throws IOException;

    /**
     * Encodes the value of {@code boolean}.
     *
     * @param value A boolean value
     * @return JsonWriter
     * @throws IOException Exception to be thrown if something goes wrong
     */
    JsonWriter value(boolean value) throws IOException;
}
