/*
 * Default-argument bridge for fuse. Each set bit in mask replaces one argument with its default.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FuseableFlow extends Flow {
    Flow fuse(
            CoroutineContext context,
            int capacity,
            BufferOverflow bufferOverflow
    );

    abstract class DefaultImpls {
        /**
         * Bit 1 selects EmptyCoroutineContext, bit 2 sets capacity to -3, and bit 4 selects
         * BufferOverflow.SUSPEND. For example, mask 6 keeps the caller's context but uses -3 and
         * SUSPEND. A non-null obj throws.
         */
        public static Flow fuse(
                final FuseableFlow receiver,
                final CoroutineContext context,
                final int capacity, final BufferOverflow bufferOverflow,
                final int mask,
                final Object obj
        ) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            return receiver.fuse(
                    (mask & 1) != 0 ?
                            EmptyCoroutineContext.INSTANCE :
                            context,
                    (mask & 2) != 0 ? -3 : capacity,
                    (mask & 4) != 0 ? BufferOverflow.SUSPEND : bufferOverflow
            );
        }
    }
}
