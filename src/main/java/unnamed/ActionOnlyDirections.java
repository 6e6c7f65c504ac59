/*
 * Navigation directions that carry only an action id. The arguments bundle is built once in the
 * constructor, and equality and hashing depend on the id alone, so two instances with the same id
 * are equal whatever their bundles hold.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ActionOnlyDirections implements ActionDialogDirections {
   public final int actionId;
   public final Bundle arguments;

   @Override
   public Bundle getArguments() {
      return this.arguments;
   }

   @Override
   public int getActionId() {
      return this.actionId;
   }

   public ActionOnlyDirections(int actionId) {
      this.actionId = actionId;
      Map map = MapUtils.emptyMap();
      KeyValuePair[] pairs;
      // An empty map gives a zero-length array and so a bundle with no pairs. Otherwise each entry
      // becomes a key-value pair in the map's iteration order.
      if (map.isEmpty()) {
         pairs = new KeyValuePair[0];
      } else {
         Collection collection = new ArrayList(map.size());
         for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            collection.add(Pairs.of((String) entry.getKey(), entry.getValue()));
         }
         pairs = (KeyValuePair[]) collection.toArray(new KeyValuePair[0]);
      }
      Bundle bundle = Bundles.bundleOf(Arrays.copyOf(pairs, pairs.length));
      BundleChecks.validate(bundle);
      this.arguments = bundle;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && Checks.areEqual(ActionOnlyDirections.class, other.getClass())) {
         ActionOnlyDirections directions = (ActionOnlyDirections)other;
         // Arguments are not compared. Only the action id decides equality, which keeps equals
         // consistent with hashCode.
         return this.getActionId() == directions.getActionId();
      } else {
         return false;
      }
   }

   @Override
   public String toString() {
      return "ActionOnlyNavDirections(actionId=" + this.getActionId() + ')';
   }

   @Override
   public int hashCode() {
      // Depends only on the id, as equals does. For example, id 5 hashes to 36.
      return this.getActionId() + 31;
   }
}
