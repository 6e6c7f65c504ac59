package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date strings of the app. Timestamps and stored meal plan dates are yyyy-MM-dd'T'HH:mm:ss'Z' in
 * GMT; the server's calendar dates and the Rate times are yyyy-MM-dd. Formatters are made per call
 * because SimpleDateFormat is not thread-safe.
 */
public abstract class CalendarFactory {

    public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static SimpleDateFormat timestampFormat() {
        SimpleDateFormat format = new SimpleDateFormat(TIMESTAMP_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US);
    }

    public static Calendar create() {
        return Calendar.getInstance();
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String currentDate() {
        return dateFormat().format(new Date());
    }

    /**
     * Now as yyyy-MM-dd'T'HH:mm:ss'Z' (GMT).
     */
    public static String getCurrentTimestamp() {
        return timestampFormat().format(new Date());
    }

    /**
     * The stored date of a meal on the given day (month 0-based, as a date picker gives it): the
     * day's local midnight as a GMT timestamp.
     */
    public static String formatDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return timestampFormat().format(calendar.getTime());
    }

    /**
     * An ISO-8601 timestamp in the stored form: fractions of a second are dropped and an offset
     * is turned into GMT. Text in another form is returned unchanged.
     */
    public static String normalizeDate(String date) {
        if (date == null) {
            return null;
        }
        Date parsed = DateTypeAdapter.parseIso(date);
        if (parsed == null || date.length() <= DATE_FORMAT.length()) {
            return date;
        }
        return timestampFormat().format(parsed);
    }

    /**
     * A date received from the server (yyyy-MM-dd or a timestamp) in the stored form.
     */
    public static String toScheduledDate(String date) {
        if (date.length() == DATE_FORMAT.length()) {
            try {
                return timestampFormat().format(dateFormat().parse(date));
            } catch (ParseException e) {
                return date;
            }
        }
        return normalizeDate(date);
    }

    /**
     * A stored date as the server's yyyy-MM-dd calendar date.
     */
    public static String toCalendarDate(String date) {
        if (date.length() == DATE_FORMAT.length()) {
            return date;
        }
        Date parsed = DateTypeAdapter.parseIso(date);
        if (parsed == null) {
            return date;
        }
        return dateFormat().format(parsed);
    }
}
