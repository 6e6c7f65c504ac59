/*
 * Holds two DateValue ends that are fixed when the object is built. Nothing checks that start
 * comes before end or that either end is non-null.
 */
package unnamed;

/**
 * A period of days, both ends included.
 */
public final class DateRange {
    private final DateValue start;
    private final DateValue end;

    public DateRange(DateValue start, DateValue end) {
        this.start = start;
        this.end = end;
    }

    public DateValue getStart() {
        return start;
    }

    public DateValue getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "DateRange(start=" + start + ", end=" + end + ")";
    }
}
