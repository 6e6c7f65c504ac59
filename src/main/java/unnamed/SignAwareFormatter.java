/*
 * Holds a field formatter, a value transform and a negative-sign flag, all fixed at construction;
 * the constructor passes the formatter and transform to NullChecks.requireParameter with their
 * parameter names before storing them.
 */
package unnamed;

public final class SignAwareFormatter implements FieldFormatter {
    public final boolean negativeSign;

    public final FieldFormatter formatter;
    public final ValueTransform allSubFormatsNegative;

    public SignAwareFormatter(FieldFormatter formatter, ValueTransform allSubFormatsNegative, boolean negativeSign) {
        NullChecks.requireParameter(formatter, "formatter");
        NullChecks.requireParameter(allSubFormatsNegative, "allSubFormatsNegative");
        this.formatter = formatter;
        this.allSubFormatsNegative = allSubFormatsNegative;
        this.negativeSign = negativeSign;
    }
}
