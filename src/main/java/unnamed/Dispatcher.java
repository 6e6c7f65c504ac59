/*
 * Callback interface whose single method, dispatch, receives a Gq0 value.
 */
package unnamed;

public interface Dispatcher {
  void dispatch(Gq0 timelineEvent);
}
