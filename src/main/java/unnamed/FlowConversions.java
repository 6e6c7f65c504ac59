/*
 * Forwards a SourceType to the matching FlowConversionsImpl method and returns its KSerializer
 * unchanged.
 */
package unnamed;

public abstract class FlowConversions {

   public static final KSerializer toStateFlow(SourceType source) {
      return FlowConversionsImpl.toStateFlow(source);
   }

   public static final KSerializer toSharedFlow(SourceType source) {
      return FlowConversionsImpl.toSharedFlow(source);
   }
}
