/*
 * Holds a protobuf default instance, an info string and an objects array, and reads an integer of
 * flag bits from the leading characters of the info string. a() reports bit 0x2, and c() picks a
 * W10 value from bits 0x1 and 0x4.
 */
package unnamed;

public final class RawMessageInfo implements RP {
  public final androidx.datastore.preferences.protobuf.y defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(
      androidx.datastore.preferences.protobuf.y defaultInstance,
      String info,
      Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    // The flags are spread over the leading chars of info, 13 bits per char
    // until a char below 0xD800 ends them.
    char first = info.charAt(0);
    // Example: a first char of 0xD805 adds 0x1805; a next char of 0x0003 ends the loop, so flags =
    // 0x1805 | (3 << 13) = 0x7805. The info string must not be empty, and the chars must not all
    // be at or above 0xD800, or charAt throws.
    if (first < '\ud800') {
      this.flags = first;
    } else {
      int result = first & 0x1fff;
      int shift = 13;
      int index = 1;
      char c;
      while ((c = info.charAt(index++)) >= '\ud800') {
        result |= (c & 0x1fff) << shift;
        shift += 13;
      }
      this.flags = result | (c << shift);
    }
  }

  @Override
  public boolean a() {
    return (flags & 0x2) == 0x2;
  }

  @Override
  public androidx.datastore.preferences.protobuf.y b() {
    return defaultInstance;
  }

  @Override
  public W10 c() {
    // Bit 0x1 takes precedence: PROTO2 is returned whenever it is set, whatever bit 0x4 holds.
    if ((flags & 0x1) != 0) {
      return W10.PROTO2;
    }
    return (flags & 0x4) == 0x4 ? W10.EDITIONS : W10.PROTO3;
  }

  public Object[] getObjects() {
    return objects;
  }

  public String getInfo() {
    return info;
  }
}
