package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multiplies the amounts written in a line of text by a scale: whole numbers, decimals (point or
 * comma), fractions and mixed numbers such as "1 1/2". A scale of 1 leaves the text as it is.
 */
public final class AmountScaler {

    private static final Pattern AMOUNT = Pattern.compile("(\\d+)\\s+(\\d+)/(\\d+)|(\\d+)/(\\d+)|(\\d+(?:[.,]\\d+)?)");

    private AmountScaler() {
    }

    public static String scale(String text, double scale) {
        if (text == null || scale == 1.0) {
            return text;
        }
        Matcher matcher = AMOUNT.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            double value;
            if (matcher.group(1) != null) {
                value = Double.parseDouble(matcher.group(1)) + fraction(matcher.group(2), matcher.group(3));
            } else if (matcher.group(4) != null) {
                value = fraction(matcher.group(4), matcher.group(5));
            } else {
                value = Double.parseDouble(matcher.group(6).replace(',', '.'));
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(format(value * scale)));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static double fraction(String numerator, String denominator) {
        double divisor = Double.parseDouble(denominator);
        return divisor == 0 ? 0 : Double.parseDouble(numerator) / divisor;
    }

    /**
     * At most two decimals, without trailing zeros: 3.0 gives "3", 0.75 gives "0.75".
     */
    private static String format(double value) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (rounded.scale() < 0) {
            rounded = rounded.setScale(0);
        }
        return rounded.toPlainString().toLowerCase(Locale.ROOT);
    }
}
