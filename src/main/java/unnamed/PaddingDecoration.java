/*
 * A decoration identified only by its padding type: the constructor derives the superclass
 * arguments from it, and equals and hashCode compare and hash only paddingType.
 */
package unnamed;

public final class PaddingDecoration extends ElementDecoration {

    public final PaddingType paddingType;

    public PaddingDecoration(PaddingType padding) {
        // ZERO gets 2 and every other type 1; SPACE gets 2 and every other type null.
        super(Palette.DEFAULT.get(), padding == PaddingType.ZERO ? 2 : 1, padding == PaddingType.SPACE ? 2 : null);
        Intrinsics.checkNotNullParameter(padding, "padding");
        this.paddingType = padding;
    }

    @Override
    public boolean equals(Object n) {
        if (n instanceof PaddingDecoration) {
            PaddingDecoration decoration = (PaddingDecoration)n;
            return this.paddingType == decoration.paddingType;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.paddingType.hashCode();
    }

}
