package unnamed;

public abstract class ChannelMarkers {

   public static final Symbol NONE = new Symbol("NONE");
   public static final Symbol PENDING = new Symbol("PENDING");

   /** Creates a flow holding the given value; null is stored as a marker object. */
   public static final MutableValueFlow createValueFlow(Object value) {
      // Null is replaced by NullMarker.NULL, so the stored value is never null.
      if (value == null) value = NullMarker.NULL;
      return new ValueFlowImpl(value);
   }

   public static final Symbol getNoneMarker() {
      return NONE;
   }

   public static final Symbol getPendingMarker() {
      return PENDING;
   }

   public static final SuspendAction buffered(ValueFlow flow, CoroutineScope context, int capacity, BufferOverflow onBufferOverflow) {
      // a small or default capacity that drops the oldest value needs no extra buffer
      if ((capacity >= 0 && capacity < 2 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
         return flow;
      } else {
         return FlowFusion.fuse(flow, context, capacity, onBufferOverflow);
      }
   }
}
