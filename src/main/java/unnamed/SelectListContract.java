package unnamed;

import java.util.List;

/**
 * A screen that lists items to pick one from: its rows, its view and its presenter.
 */
public interface SelectListContract {

    /**
     * One row: the id handed back when it is picked, its name and an optional image.
     */
    final class ViewItem {
        private final String id;
        private final String name;
        private final String imageUrl;

        public ViewItem(String id, String name, String imageUrl) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ViewItem)) return false;
            ViewItem that = (ViewItem) o;
            return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(name, that.name)
                    && java.util.Objects.equals(imageUrl, that.imageUrl);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(id, name, imageUrl);
        }

        @Override
        public String toString() {
            return "ViewItem(id=" + id + ", name=" + name + ", imageUrl=" + imageUrl + ")";
        }
    }

    interface View extends MvpView {
        void showItems(List<ViewItem> items);

        void popBack();
    }

    interface Presenter extends MvpPresenter {
        void onUpdateViewState();
    }
}
