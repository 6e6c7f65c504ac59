/*
 * Contract for applying an update payload to the work with the given id, returning a pending
 * result.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public interface WorkUpdateHandler {
    PendingResult update(Context context, UUID id, UpdatePayload payload);
}
