/*
 * Gson serializer and deserializer for Date. Writing hands a non-null Date to
 * CalendarFactory.timestampFormat(). Reading first maps JSON null or blank text to null, then
 * reads signed digit strings as epoch milliseconds, and otherwise tries parseIso; if that also
 * fails, it throws JsonParseException. parseIso fills a cleared GMT calendar from the regex groups
 * and then shifts it by any zone offset.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates in JSON: written as yyyy-MM-dd'T'HH:mm:ss'Z' (GMT); read from ISO-8601 with or without
 * time, fraction of a second (any number of digits, e.g. the server's six) and zone, or from epoch
 * milliseconds. A date without zone is read in GMT.
 */
public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Groups 1 to 3 hold the date. Groups 4 to 6 hold the hour, minute and optional seconds after
     * a 'T' or a space. Group 7 holds the fraction digits and group 8 holds 'Z' or ±hh[:]mm.
     */
    private static final Pattern ISO = Pattern.compile(
            "(\\d{4})-(\\d{2})-(\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2}))?(?:\\.(\\d+))?)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(CalendarFactory.timestampFormat().format(src));
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString().trim();
        if (text.isEmpty()) {
            return null;
        }
        // For example, "1500" becomes 1.5 seconds after the epoch. A digit string too long for a
        // long makes parseLong throw NumberFormatException.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        Date date = parseIso(text);
        if (date == null) {
            throw new JsonParseException("Unparseable date: " + text);
        }
        return date;
    }

    /**
     * Null when the text is no ISO-8601 date.
     */
    public static Date parseIso(String text) {
        Matcher m = ISO.matcher(text.trim());
        if (!m.matches()) {
            return null;
        }
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // Zeroes every field, milliseconds included, so parts the text leaves out become 0 rather
        // than the current time.
        calendar.clear();
        // Calendar months are 0-based, so "03" becomes 2.
        calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1,
                Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        if (m.group(7) != null) {
            // Pads the fraction and keeps three digits, so extra digits are cut, not rounded. For
            // example, "5" becomes "500" and "123456" becomes "123".
            String millis = (m.group(7) + "00").substring(0, 3);
            calendar.set(Calendar.MILLISECOND, Integer.parseInt(millis));
        }
        String zone = m.group(8);
        // With "Z" or no zone, the fields already hold GMT time.
        if (zone != null && !zone.equals("Z")) {
            String digits = zone.replace(":", "");
            // For example, "+05:30" becomes "+0530", giving 5*60+30 = 330 minutes.
            int offsetMinutes = Integer.parseInt(digits.substring(1, 3)) * 60
                    + Integer.parseInt(digits.substring(3, 5));
            if (digits.charAt(0) == '-') {
                offsetMinutes = -offsetMinutes;
            }
            // Subtracting the offset turns local time into GMT. For example, 10:00+05:30 becomes
            // 04:30 GMT.
            calendar.add(Calendar.MINUTE, -offsetMinutes);
        }
        return calendar.getTime();
    }
}
