/*
 * Finds each quantity in a line with one regex, multiplies it and writes the formatted result back
 * in place, copying other text unchanged.
 */
package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multiplies the quantities written in an ingredient line: whole numbers, decimals, fractions and
 * mixed numbers. "Flour 1 1/2 cups" scaled by 2 reads "Flour 3 cups".
 */
public final class IngredientScaler {
    /**
     * Alternatives are tried left to right, so "1 1/2" matches as a mixed number (groups 1-3)
     * before the fraction (4-5) or decimal (6) branch can take just "1".
     */
    private static final Pattern QUANTITY =
            Pattern.compile("(\\d+)\\s+(\\d+)/(\\d+)|(\\d+)/(\\d+)|(\\d+(?:[.,]\\d+)?)");
    private static final int[] DENOMINATORS = {2, 3, 4, 8};

    private IngredientScaler() {
    }

    public static String scale(String text, double scale) {
        if (text == null) {
            return null;
        }
        Matcher matcher = QUANTITY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            double value;
            if (matcher.group(1) != null) {
                value = Integer.parseInt(matcher.group(1)) + fraction(matcher.group(2), matcher.group(3));
            } else if (matcher.group(4) != null) {
                value = fraction(matcher.group(4), matcher.group(5));
            } else {
                // A comma decimal such as "1,5" is read as 1.5, but output always uses a dot.
                value = Double.parseDouble(matcher.group(6).replace(',', '.'));
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(format(value * scale)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static double fraction(String numerator, String denominator) {
        int d = Integer.parseInt(denominator);
        // A zero denominator yields 0 instead of throwing, so "3/0" becomes "0".
        return d == 0 ? 0 : (double) Integer.parseInt(numerator) / d;
    }

    /**
     * Whole numbers stay whole, common fractions are written as fractions, anything else with up
     * to two decimals.
     */
    static String format(double value) {
        // The 1e-9 nudge lets 2.9999999999 floor to 3 and print "3".
        long whole = (long) Math.floor(value + 1e-9);
        double rest = value - whole;
        if (rest < 1e-6) {
            return Long.toString(whole);
        }
        // Smallest denominator first, so 0.5 prints "1/2" rather than "2/4". Doubling 1/3 gives
        // 0.666…, which matches at d=3 as "2/3".
        for (int d : DENOMINATORS) {
            long n = Math.round(rest * d);
            if (n > 0 && n < d && Math.abs(rest - (double) n / d) < 1e-6) {
                return (whole > 0 ? whole + " " : "") + n + "/" + d;
            }
        }
        String decimal = String.format(Locale.US, "%.2f", value);
        // 2.001 formats as "2.00", then "2.", then "2"; Locale.US supplies the dot this trimming
        // relies on.
        return decimal.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
