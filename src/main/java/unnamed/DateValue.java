/*
 * Immutable day, month and year triple, stored exactly as given with no range check. For example,
 * day 31 of month 1 (February) is kept unchanged. DateRange uses it for both of its ends.
 */
package unnamed;

/**
 * One calendar day; the month is 0-based, as Calendar.MONTH.
 */
public final class DateValue {
    private final int day;
    private final int month;
    private final int year;

    public DateValue(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        return "DateValue(day=" + day + ", month=" + month + ", year=" + year + ")";
    }
}
