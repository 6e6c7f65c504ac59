/*
 * Holds an optional direction flag and three optional integers, all nullable and mutable through
 * public fields or the single-letter setters. toRange turns them into a signed triple for Qx0.a. b
 * copies the values into a new object, and equals, hashCode and toString all read through the
 * accessors.
 */
package unnamed;

public final class MutableSizes implements Hx0, Eg {
    public Boolean reversed;
    public Integer first;
    public Integer second;
    public Integer third;

    /**
     * Mask 15 sets all four low bits, so every value starts as null.
     */
    public MutableSizes() {
        this(null, null, null, null, 15, null);
    }

    @Override
    public void A(Integer third) {
        this.third = third;
    }

    @Override
    public Boolean a() {
        return this.reversed;
    }

    /**
     * The copy holds the same four references, and later setter calls on either object leave the
     * other alone.
     */
    @Override
    public MutableSizes b() {
        return new MutableSizes(this.a(), this.e(), this.r(), this.i());
    }

    public Gx0 toRange() {
        // Only Boolean.TRUE flips signs: reversed TRUE with 3, null, 5 yields -3, null, -5, while
        // FALSE or null keeps them.
        byte sign;
        if (XF.a(this.a(), Boolean.TRUE)) {
            sign = -1;
        } else {
            sign = 1;
        }

        Integer signedFirst;
        Number firstValue = this.e();
        if (firstValue != null) {
            signedFirst = sign * firstValue.intValue();
        } else {
            signedFirst = null;
        }

        Integer signedSecond;
        Number secondValue = this.r();
        if (secondValue != null) {
            signedSecond = sign * secondValue.intValue();
        } else {
            signedSecond = null;
        }

        Integer signedThird;
        Number thirdValue = this.i();
        if (thirdValue != null) {
            signedThird = sign * thirdValue.intValue();
        } else {
            signedThird = null;
        }

        return Qx0.a(signedFirst, signedSecond, signedThird);
    }

    @Override
    public Integer e() {
        return this.first;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the flag, then first, second and third with XF.a, stopping at the first
        // mismatch; a null argument fails instanceof and gives false.
        boolean isSizes = other instanceof MutableSizes;
        boolean result = false;
        if (!isSizes) {
            return false;
        } else {
            if (XF.a(this.a(), ((MutableSizes) other).a())) {
                if (XF.a(this.e(), ((MutableSizes) other).e())) {
                    if (XF.a(this.r(), ((MutableSizes) other).r())) {
                        result = XF.a(this.i(), ((MutableSizes) other).i());
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        // Adds the four hash codes, 0 for each null, without a multiplier, so first 2 and second 3
        // hash the same as first 3 and second 2.
        Boolean reversedValue = this.a();
        int result = reversedValue != null ? reversedValue.hashCode() : 0;
        Integer firstValue = this.e();
        result += firstValue != null ? firstValue.hashCode() : 0;
        Integer secondValue = this.r();
        result += secondValue != null ? secondValue.hashCode() : 0;
        Integer thirdValue = this.i();
        return result + (thirdValue != null ? thirdValue.hashCode() : 0);
    }

    @Override
    public Integer i() {
        return this.third;
    }

    @Override
    public Integer r() {
        return this.second;
    }

    @Override
    public String toString() {
        // Reversed TRUE with 4, null, 7 prints "-4:??:7"; a null flag prints a leading space.
        StringBuilder builder = (new StringBuilder()).append(this.a() != null ? (this.a().booleanValue() ? "-" : "+") : " ").append(this.e() != null ? this.e() : "??").append(':');
        Object value = this.r();
        if (value == null) {
            value = "??";
        }

        builder = builder.append(value).append(':');
        value = this.i();
        if (value == null) {
            value = "??";
        }

        return builder.append(value).toString();
    }

    @Override
    public void w(Boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public void x(Integer second) {
        this.second = second;
    }

    @Override
    public void z(Integer first) {
        this.first = first;
    }

    public MutableSizes(Boolean reversed, Integer first, Integer second, Integer third) {
        this.reversed = reversed;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Default-argument constructor: each set bit of mask replaces the matching argument with null.
    public MutableSizes(Boolean reversed, Integer first, Integer second, Integer third, int mask, Oj marker) {
        // The marker is not read; mask 6, for example, nulls first and second.
        this((mask & 1) != 0 ? null : reversed, (mask & 2) != 0 ? null : first, (mask & 4) != 0 ? null : second,
                (mask & 8) != 0 ? null : third);
    }
}
