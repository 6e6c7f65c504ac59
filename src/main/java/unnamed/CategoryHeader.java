package unnamed;

/**
 * A heading row of the old grocery list: the category's name and the folder id whose icon it
 * shows.
 */
public class CategoryHeader {
    private final String name;
    private final int image;

    public CategoryHeader(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
