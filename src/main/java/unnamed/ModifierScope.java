/*
 * Scope that collects format modifiers. Its static default implementations turn a format or a
 * padding mode into modifiers and hand them to addModifier.
 */
package unnamed;

public interface ModifierScope extends FormatDsl.Scope {
   void addModifier(FormatModifier modifier);

   public abstract static class DefaultImpls {
      public static void applyFormat(ModifierScope $this, FormatSpec format) {
         Checks.checkParameterNotNull(format, "format");
         // Formats of any other type are ignored without an error.
         if (format instanceof ModifierFormat) {
            $this.addModifier(((ModifierFormat)format).getModifier());
         }

      }

      public static void applyClippedPadding(ModifierScope $this, PaddingMode padding) {
         Checks.checkParameterNotNull(padding, "padding");
         // Only clipped padding wraps its basic modifier in a SignedModifier with true. Inner and
         // outer padding add the basic modifier directly.
         $this.addModifier(new SignedModifier(new BasicModifier(new ClippedPaddingField(padding)), true));
      }

      public static void applyInnerPadding(ModifierScope $this, PaddingMode padding) {
         Checks.checkParameterNotNull(padding, "padding");
         $this.addModifier(new BasicModifier(new InnerPaddingField(padding)));
      }

      public static void applyOuterPadding(ModifierScope $this, PaddingMode padding) {
         Checks.checkParameterNotNull(padding, "padding");
         $this.addModifier(new BasicModifier(new OuterPaddingField(padding)));
      }
   }
}
