package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

/**
 * Skeletal list iterator across a fixed number of elements that may be retrieved by position.
 */
public abstract class AbstractIndexedListIterator<E extends Object> extends UnmodifiableListIterator<E> {
  public final int size;
  public int position;

  /**
   * Returns the element with the specified index. This method is called by {@link #next()} and
   * {@link #previous()}.
   */
  public abstract E get(int index);

  /**
   * Constructs an iterator across a sequence of the given size whose initial position is
   * {@code position}. That is, the first call to {@link #nextIndex()} will return {@code position},
   * and the first call to {@link #next()} will return the element at the specified position in the
   * list. The last element that can be returned from the iterator is the one at index
   * {@code size-1}.
   */
  public AbstractIndexedListIterator(int size, int position) {
    Preconditions.checkPositionIndex(position, size);
    this.size = size;
    this.position = position;
  }

  @Override
  public final boolean hasNext() {
    return position < size;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(position++);
  }

  @Override
  public final int nextIndex() {
    return position;
  }

  @Override
  public final boolean hasPrevious() {
    return position > 0;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--position);
  }

  @Override
  public final int previousIndex() {
    return position - 1;
  }
}
