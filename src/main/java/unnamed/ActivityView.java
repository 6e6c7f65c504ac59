package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * Screen operations added on top of MediaView: messages, progress, loading, list items and empty
 * state.
 */
public interface ActivityView extends MediaView {
    void showMessage(String msg, int bgColor, int txtColor);
    void setProgress(double p);
    void setLoading(Boolean b);
    void openIntent(Intent intent);
    void setRefreshing(Boolean b);
    void setItems(List s);
    void showEmptyState();
    void hideEmptyState();
    void startIntent(Intent intent);
    void finishView();
    void showProgress();
    void setEnabled(boolean b);
}
