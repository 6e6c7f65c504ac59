/*
 * Serves the G4 methods for int arrays: it returns the tag "IntegerArrayPool", the constant 4, an
 * array's length and new arrays; c throws ClassCastException for non-int[] input.
 */
package unnamed;

public final class IntegerArrayPoolStrategy implements G4 {
    @Override
    public String a() {
        return "IntegerArrayPool";
    }

    @Override
    public int b() {
        return 4;
    }

    @Override
    public int c(Object o) {
        return getLength((int[]) o);
    }

    public int getLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int size) {
        return new int[size];
    }
}
