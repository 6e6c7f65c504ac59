/*
 * Factories for named preference keys, one per value type. Every factory checks its name and
 * builds the same Key type from the name alone.
 */
package unnamed;

public abstract class PreferenceKeys {
   public static final PreferenceStore.Key getIntKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   /**
    * Built exactly like the int key. A key made here and one from another factory with the same
    * name are constructed identically, so the type lives only in which factory was called.
    */
   public static final PreferenceStore.Key getLongKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   public static final PreferenceStore.Key getStringKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   public static final PreferenceStore.Key getBooleanKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   public static final PreferenceStore.Key getFloatKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   public static final PreferenceStore.Key getDoubleKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   public static final PreferenceStore.Key getStringSetKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }

   public static final PreferenceStore.Key getByteArrayKey(String name) {
      Checks.checkParameterNotNull(name, "name");
      return new PreferenceStore.Key(name);
   }
}
