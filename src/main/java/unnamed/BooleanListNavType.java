/*
 * Argument type for lists of Boolean: the untyped overrides cast to List and forward to named
 * methods that read and write Bundle entries, parse text, compare lists and turn values into
 * strings.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BooleanListNavType extends ArgumentType {
  public BooleanListNavType() {
    super(true);
  }

  @Override
  public String b() {
    return "List<Boolean>";
  }

  @Override
  public List a(Bundle bundle, String str) {
    XF.e(bundle, "bundle");
    XF.e(str, "key");
    Bundle source = Id0.a(bundle);
    // A list is returned only when both checks on the key pass; otherwise the result is null.
    if (Id0.b(source, str) && !Id0.w(source, str)) {
      return X4.b0(Id0.f(source, str));
    }
    return null;
  }

  @Override
  public List f(String str) {
    XF.e(str, "value");
    return zd.d(YS.n.f(str));
  }

  public List parseValue(String str, List list) {
    XF.e(str, "value");
    // With no prior list, or when combining it with the parsed value yields null, the freshly
    // parsed value is returned.
    return (list == null || (list = ArrayUtils.o0(list, f(str))) == null) ? f(str) : list;
  }

  public void putValue(Bundle bundle, String str, List list) {
    XF.e(bundle, "bundle");
    XF.e(str, "key");
    bundle = Td0.a(bundle);
    if (list != null) {
      Td0.d(bundle, str, ArrayUtils.w0(list));
    } else {
      Td0.k(bundle, str);
    }
  }

  public List serializeValue(List list) {
    if (list != null) {
      ArrayList arrayList = new ArrayList(CollectionUtils.t(list, 10));
      Iterator iterator = list.iterator();
      while (iterator.hasNext()) {
        // Each element becomes its text form, so [true, false] gives ["true", "false"]; elements
        // must be non-null, since unboxing a null Boolean throws NullPointerException.
        arrayList.add(String.valueOf(((Boolean)iterator.next()).booleanValue()));
      }
      return arrayList;
    }
    return Ad.j();
  }

  public boolean valuesEqual(List object, List array) {
    // Both lists are compared as arrays; a null list is passed on as a null array.
    return U4.d(object != null ? (Boolean[])object.toArray(new Boolean[0]) : null,
        array != null ? (Boolean[])array.toArray(new Boolean[0]) : null);
  }

  @Override
  public Object g(String str, Object object) {
    return parseValue(str, (List) object);
  }

  @Override
  public void h(Bundle bundle, String str, Object object) {
    putValue(bundle, str, (List) object);
  }

  @Override
  public boolean j(Object object, Object object2) {
    return valuesEqual((List) object, (List) object2);
  }

  @Override
  public List k() {
    return Ad.j();
  }

  @Override
  public List l(Object object) {
    return serializeValue((List) object);
  }
}
