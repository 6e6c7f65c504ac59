package unnamed;

/**
 * The old full version screen.
 */
public interface FullVersionView extends MvpView {
    void openSettings();

    void showPrices(String price1, String totalPrice1, String price2, String totalPrice2);

    /**
     * Queries the purchases the store knows of and hands them to the presenter.
     */
    void checkBills();
}
