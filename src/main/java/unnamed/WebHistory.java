package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages an old in-app browser screen has opened and where in them it stands, kept as
 * CreateWebRecipePresenter.updateHistory keeps them: index n means the n-th page, 0 the home page.
 */
public class WebHistory {

    private List<String> urls = new ArrayList<>();
    private int index = 0;

    public static String normalizeUrl(String input) {
        // Input starting with "http", which includes "https", passes through unchanged.
        if (!input.startsWith("http")) {
            input = "http://" + input;
        }
        return input;
    }

    public List<String> getUrls() {
        return urls;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 1 opens url (dropping the pages ahead), 2 steps ("GO_BACK" forward, anything else back) and
     * puts shownUrl in the last entry, 3 clears the history.
     */
    public void onEvent(int event, String url, String shownUrl) {
        if (event == 1) {
            if (urls.isEmpty()) {
                index++;
                urls.add(url);
            } else {
                urls = new ArrayList<>(urls.subList(0, index));
                urls.add(url);
                index = urls.size();
            }
        } else if (event == 2) {
            if (url.equals("GO_BACK")) {
                index++;
            } else {
                index--;
            }
            if (shownUrl != null && !urls.isEmpty()) {
                urls.set(urls.size() - 1, shownUrl);
            }
        } else if (event == 3) {
            index = 0;
            urls.clear();
        }
    }
}
