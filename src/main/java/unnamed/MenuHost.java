package unnamed;

/** Host to which {@link MenuProvider}s can be added and from which they can be removed. */
public interface MenuHost {

  /**
   * Adds a {@link MenuProvider} to the host.
   *
   * @param provider The provider to add to the host.
   */
  void addMenuProvider(MenuProvider provider);

  /**
   * Removes a {@link MenuProvider} from the host.
   *
   * @param provider The provider to remove from the host object.
   */
  void removeMenuProvider(MenuProvider provider);
}
