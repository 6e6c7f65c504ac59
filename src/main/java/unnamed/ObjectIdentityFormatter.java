package unnamed;

public class ObjectIdentityFormatter {

    private ObjectIdentityFormatter() {}

    /**
     * Appends the simple class name, '{' and the hex identity hash, e.g. "Foo{1b6d3586". Null
     * appends "null". The brace is left open; nothing here closes it.
     */
    public static void appendObjectIdentity(Object object, StringBuilder strBuilder) {
        if (object == null) {
            strBuilder.append("null");
            return;
        }
        String simpleClassName = object.getClass().getSimpleName();
        if (simpleClassName.length() <= 0) {
            // Default to fully qualified name to ensure that the class name
            // isn't the empty string. Can occur if the instance is an
            // anonymous class.
            simpleClassName = object.getClass().getName();
            // For an anonymous class such as a.b.Outer$1, only Outer$1 is kept.
            int separator = simpleClassName.lastIndexOf('.');
            if (separator > 0) {
                simpleClassName = simpleClassName.substring(separator + 1);
            }
        }
        strBuilder.append(simpleClassName)
                .append('{')
                .append(Integer.toHexString(System.identityHashCode(object)));
    }

}
