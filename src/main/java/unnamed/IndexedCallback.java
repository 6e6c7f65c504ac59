/*
 * Single-method callback that receives an item together with its integer index.
 */
package unnamed;

public interface IndexedCallback {
    void invoke(Item item, int index);
}
