/*
 * Wraps a single directive and forwards both a() and b() to it, adding nothing beyond identity.
 * equals, hashCode and toString all depend only on that directive.
 */
package unnamed;

public final class BasicFormatStructure implements wV {
   public final at directive;

   public BasicFormatStructure(at directive) {
      // A null directive fails here, which lets hashCode call it without a null check.
      Intrinsics.checkNotNullParameter(directive, "directive");
      this.directive = directive;
   }

   @Override
   public Ux a() {
      return this.directive.a();
   }

   @Override
   public uY b() {
      return this.directive.b();
   }

   public final at getDirective() {
      return this.directive;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof BasicFormatStructure && Intrinsics.areEqual(this.directive, ((BasicFormatStructure)other).directive);
   } 
   
   @Override
   public int hashCode() {
      return this.directive.hashCode();
   } 
   
   @Override
   public String toString() {
      return "BasicFormatStructure(" + this.directive + ')';
   }
}
