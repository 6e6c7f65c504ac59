package unnamed;

/**
 * The price row of the full version screen: the plan's price and two price lines under it.
 */
public class PriceItem extends CheckableItem {
    private final String year;
    private final String price1;
    private final String price2;

    public PriceItem(String year, String price1, String price2) {
        this.year = year;
        this.price1 = price1;
        this.price2 = price2;
    }

    public String getYear() {
        return year;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }
}
