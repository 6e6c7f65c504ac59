/*
 * Abstract Dg0 that wraps exactly one child: d() reports 1, f returns the child for any
 * non-negative index, g returns false, and e returns the index as a string. Negative indices make
 * f and g throw. Equality, hashCode and toString combine the child with a().
 */
package unnamed;

public abstract class SingleChildType implements Dg0 {
    public final Dg0 child;
    public final int arity;

    /**
     * The Oj argument is ignored; this constructor only delegates to the single-argument one.
     */
    public SingleChildType(Dg0 child, Oj marker) {
        this(child);
    }

    @Override
    public Mg0 c() {
        return jq0.b.a;
    }

    @Override
    public int d() {
        return arity;
    }

    @Override
    public String e(int index) {
        return String.valueOf(index);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SingleChildType)) {
            return false;
        }
        SingleChildType that = (SingleChildType) other;
        // Both the child and a() must match; subclasses of SingleChildType can compare as equal to
        // each other.
        return XF.a(child, that.child) && XF.a(a(), that.a());
    }

    @Override
    public Dg0 f(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + a() + " expects only non-negative indices");
        }
        return child;
    }

    @Override
    public boolean g(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + a() + " expects only non-negative indices");
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = child.hashCode();
        result = result * 31 + a().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Output takes the form a() followed by the child in parentheses, such as "X(child)".
        return a() + "(" + child + ")";
    }

    public SingleChildType(Dg0 child) {
        this.child = child;
        arity = 1;
    }
}
