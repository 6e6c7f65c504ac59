/*
 * Adapts an ItemListener to the platform MediaBrowser.ItemCallback, handing loaded items on as
 * parcels and errors as media ids; wrapListener returns the wrapper as a plain Object.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Parcel;

public class MediaItemCallbacks {
    private MediaItemCallbacks() {
    }

    public static Object wrapListener(ItemListener listener) {
            return new ItemCallbackWrapper(listener);
    }

    public interface ItemListener {
        void onSuccess(Parcel item);

        void onFailure(String query);
    }

    public static class ItemCallbackWrapper extends MediaBrowser.ItemCallback {
        public final ItemListener listener;

        public ItemCallbackWrapper(ItemListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemLoaded(MediaBrowser.MediaItem item) {
            if (item == null) {
                // A null item reaches the listener through onSuccess with a null parcel, not
                // through onFailure.
                listener.onSuccess(null);
            } else {
                // The parcel comes from Parcel.obtain and is not recycled here, so the listener
                // owns it; its position is left after the written data, so a reader must rewind
                // with setDataPosition(0).
                Parcel itemParcel = Parcel.obtain();
                item.writeToParcel(itemParcel, 0);
                listener.onSuccess(itemParcel);
            }
        }

        @Override
        public void onError(String mediaId) {
            listener.onFailure(mediaId);
        }
    }
}
