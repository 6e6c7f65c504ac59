/*
 * An immutable random-access List. Every factory ends in ofArray, which returns a shared empty
 * list for zero elements and a RegularImmutableList otherwise. Reads go only through size and get,
 * so iteration, search, hashing and copying work for any subclass. Each mutator throws
 * UnsupportedOperationException. subList returns SubList views that index into the enclosing list
 * instead of copying it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableList
    extends AbstractImmutableCollection implements List, RandomAccess {

  public static ImmutableList of(
      Object element1,
      Object element2,
      Object element3,
      Object element4,
      Object element5,
      Object element6,
      Object element7,
      Object element8,
      Object element9,
      Object element10,
      Object element11,
      Object element12,
      Object... others) {
    // The 12 fixed elements plus others must fit in an int, or the array length computed below
    // would overflow.
    Preconditions.e(
        others.length <= (Integer.MAX_VALUE - 12),
        "the total number of elements must fit in an int");

    final Object[] array = new Object[12 + others.length];
    array[0] = element1;
    array[1] = element2;
    array[2] = element3;
    array[3] = element4;
    array[4] = element5;
    array[5] = element6;
    array[6] = element7;
    array[7] = element8;
    array[8] = element9;
    array[9] = element10;
    array[10] = element11;
    array[11] = element12;
    // The fixed arguments fill slots 0 to 11, and the varargs follow in order from slot 12.
    System.arraycopy(others, 0, array, 12, others.length);
    return ofElements(array);
  }

  public static ImmutableList of() {
    return RegularImmutableList.e;
  }

  public static ImmutableList of(Object element) {
    return ofElements(element);
  }

  public static ImmutableList of(Object element1, Object element2) {
    return ofElements(element1, element2);
  }

  public static ImmutableList of(Object element1, Object element2, Object element3) {
    return ofElements(element1, element2, element3);
  }

  public static ImmutableList of(
      Object element1,
      Object element2,
      Object element3,
      Object element4,
      Object element5,
      Object element6,
      Object element7) {
    return ofElements(element1, element2, element3, element4, element5, element6, element7);
  }

  public static ImmutableList ofElements(Object... elements) {
    // The varargs array is passed to ArrayChecks.check and then to copyOf.
    return copyOf(ArrayChecks.check(elements));
  }

  public static ImmutableList copyOf(Object[] elements) {
    return ofArray(elements, elements.length);
  }

  public static ImmutableList ofArray(Object[] elements, int numElements) {
    // Only numElements decides the case; a count of 0 returns the shared empty list even when the
    // array is longer.
    switch (numElements) {
      case 0:
        return of();
      default:
        // The given array is wrapped together with its count; no copy is made at this point.
        return new RegularImmutableList(elements, numElements);
    }
  }

  @Override
  public UnmodifiableIterator iterator() {
    return listIterator();
  }

  @Override
  public ListIteratorBase listIterator() {
    return listIterator(0);
  }

  @Override
  public ListIteratorBase listIterator(int index) {
    Preconditions.j(index, size());
    // Empty lists share one static iterator instead of allocating a new one.
    return this.isEmpty()
            ? emptyIterator
            : new ListItr(this, index);
  }

  public static final ListIteratorBase emptyIterator =
      new ListItr(RegularImmutableList.e, 0);

  public static class ListItr extends IndexedListIterator {
    public final ImmutableList list;

    public ListItr(ImmutableList list, int index) {
      super(list.size(), index);
      this.list = list;
    }

    @Override
    public Object elementAt(int index) {
      return list.get(index);
    }
  }

  @Override
  public int indexOf(Object object) {
    // Null is reported absent at once, without searching.
    return (object == null) ? -1 : Lists.b(this, object);
  }

  @Override
  public int lastIndexOf(Object object) {
    return (object == null) ? -1 : Lists.d(this, object);
  }

  @Override
  public boolean contains(Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    Preconditions.l(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    // A range covering the whole list returns this list, and an empty range returns the shared
    // empty list; only a proper slice creates a SubList.
    if (length == size()) {
      return this;
    } else if (length == 0) {
      return of();
    } else {
      return subListUnchecked(fromIndex, toIndex);
    }
  }

  public ImmutableList subListUnchecked(int fromIndex, int toIndex) {
    return new SubList(fromIndex, toIndex - fromIndex);
  }

  /**
   * A view over a slice of the enclosing list: indexes are shifted by offset and no elements are
   * copied.
   */
  public class SubList extends ImmutableList {
    public final transient int offset;
    public final transient int length;

    public SubList(int offset, int length) {
      this.offset = offset;
      this.length = length;
    }

    @Override
    public Object[] backingArray() {
      return ImmutableList.this.backingArray();
    }

    @Override
    public int backingArrayEnd() {
      return ImmutableList.this.backingArrayStart() + offset + length;
    }

    @Override
    public int backingArrayStart() {
      return ImmutableList.this.backingArrayStart() + offset;
    }

    @Override
    public int size() {
      return length;
    }

    @Override
    public Object get(int index) {
      Preconditions.f(index, length);
      // Example: subList(2, 7) on a ten-element list gives offset 2 and length 5, and get(0) reads
      // element 2 of the enclosing list.
      return ImmutableList.this.get(index + offset);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.l(fromIndex, toIndex, length);
      // The range is mapped back to the enclosing list, so subList(1, 3) on the view above becomes
      // subList(3, 5) there, and views never wrap other views.
      return ImmutableList.this.subList(fromIndex + offset, toIndex + offset);
    }
  }

  @Override
  public boolean equals(Object obj) {
    return Lists.a(this, obj);
  }

  @Override
  public int hashCode() {
    int hashCode = 1;
    // Same formula as the List contract: start at 1, then for each element take 31 times the
    // running value plus the element's hash. hashCode is called on each element with no null
    // check.
    for (int i = 0, n = size(); i < n; i++) {
      hashCode = 31 * hashCode + get(i).hashCode();

      // Negating the bits twice leaves the value unchanged.
      hashCode = ~~hashCode;
    }
    return hashCode;
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    final int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = get(i);
    }
    // Returns the index just past the last slot written, so a further copy can start there.
    return offset + size;
  }

  @Override
  public final void add(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(int index, Collection newElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Object set(int index, Object element) {
    throw new UnsupportedOperationException();
  }

  public static final class Builder
      extends AbstractImmutableCollection.Builder {
    public Builder() {
      this(4);
    }

    public Builder(int capacity) {
      super(capacity);
    }

    public Builder add(Object... elements) {
      super.addElements(elements);
      return this;
    }

    public ImmutableList build() {
      // The inherited forceCopy flag is set before contents and size are passed to ofArray.
      forceCopy = true;
      return ImmutableList.ofArray(contents, size);
    }
  }
}
