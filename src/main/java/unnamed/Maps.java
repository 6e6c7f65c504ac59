/*
 * Static helpers for Maps: equality by entry sets, a "{k=v, k=v}" string form, and two enum
 * functions that pull the key or the value out of a Map.Entry.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class Maps {
   private Maps() {
   }

   public static boolean equalsImpl(Map map, Object object) {
      if (map == object) {
         return true;
      } else {
         if (object instanceof Map) {
            Map<?, ?> o = (Map) object;
            // Two maps are equal when their entry sets are equal, so different Map implementations
            // holding the same mappings compare as equal.
            return map.entrySet().equals(o.entrySet());
         }

         return false;
      }
   }

   public static String toStringImpl(Map map) {
      StringBuilder sb = yd.a(map.size()).append('{');
      boolean first = true;

      for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) map.entrySet()) {
         // A separator goes before every entry except the first. A map {a=1, b=2} prints as "{a=1,
         // b=2}", and an empty map prints as "{}".
         if (!first) {
            sb.append(", ");
         }

         first = false;
         sb.append(entry.getKey()).append('=').append(entry.getValue());
      }

      return sb.append('}').toString();
   }

   public static aA valueFunction() {
      return Maps.EntryFunction.VALUE;
   }

   public enum EntryFunction implements aA {
      KEY {
         @Override
         public Object apply(Object o) {
            // Casts the argument to Map.Entry, so a non-entry argument causes a
            // ClassCastException.
            return apply((Map.Entry) o);
         }

         public Object apply(Map.Entry entry) {
            return entry.getKey();
         }
      },
      VALUE {
         @Override
         public Object apply(Object o) {
            return apply((Map.Entry) o);
         }

         public Object apply(Map.Entry entry) {
            return entry.getValue();
         }
      };

      private EntryFunction() {
      }
   }
}
