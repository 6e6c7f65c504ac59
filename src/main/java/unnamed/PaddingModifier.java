/*
 * Style element that describes padding with an optional full-width flag. The constructor derives
 * the base element's arguments from the padding kind, and equality uses only padding and
 * fullWidth.
 */
package unnamed;

public final class PaddingModifier extends StyledElement {
    public final PaddingType padding;
    public final boolean fullWidth;

    public PaddingModifier(PaddingType padding, boolean fullWidth) {
        // checkPadding null-checks padding inside the super call, because no statement may run
        // before it. ZERO passes 4 instead of 1, and SPACE passes 4 instead of null.
        super(Styles.INSTANCE.defaultStyle(), checkPadding(padding) != PaddingType.ZERO ? 1 : 4, null, padding == PaddingType.SPACE ? 4 : null, 4);
        this.padding = padding;
        this.fullWidth = fullWidth;
    }

    public PaddingModifier(PaddingType padding, boolean fullWidth, int mask, DefaultConstructorMarker marker) {
        this(padding, (mask & 2) != 0 ? false : fullWidth);
    }

    private static PaddingType checkPadding(PaddingType padding) {
        Intrinsics.checkNotNullParameter(padding, "padding");
        return padding;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof PaddingModifier) {
            PaddingType thisPadding = this.padding;
            PaddingModifier paddingModifier = (PaddingModifier) other;
            if (thisPadding == paddingModifier.padding && this.fullWidth == paddingModifier.fullWidth) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.padding.hashCode() * 31) + Boolean.hashCode(this.fullWidth);
    }
}
