/*
 * Static entry points that forward every call to one ReflectionFactory, chosen once when the class
 * initializes. Initialization tries to instantiate
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl by name and falls back to a plain
 * ReflectionFactory if that fails. Callers get the same methods either way, but results depend on
 * which factory loaded.
 */
package unnamed;

public class ReflectionBridge {
   /**
    * Never null after initialization; every method dereferences it.
    */
   public static final ReflectionFactory reflectionFactory;
   public static final CacheKey[] emptyKClassArray;

   public static KFunctionRef functionOf(LambdaRef lambdaShim) {
      return reflectionFactory.function(lambdaShim);
   }

   public static CacheKey kotlinClass(Class jClass) {
      return reflectionFactory.getOrCreateKotlinClass(jClass);
   }

   public static KPackageRef kotlinPackage(Class jClass) {
      return reflectionFactory.getOrCreateKotlinPackage(jClass, "");
   }

   public static KPropertyRef propertyOf(PropertySource propertyShim) {
      return reflectionFactory.createProperty(propertyShim);
   }

   public static KMutablePropertyRef mutablePropertyOf(MutablePropertySource propertyShim) {
      return reflectionFactory.createMutableProperty(propertyShim);
   }

   public static KTypeRef typeOf(TypeSource typeShim) {
      return reflectionFactory.createType(typeShim);
   }

   public static String lambdaToString(LambdaSource lambda) {
      return reflectionFactory.renderLambdaToString(lambda);
   }

   public static String typeToString(TypeRefSource type) {
      return reflectionFactory.renderTypeToString(type);
   }

   static {
      // Use the full reflection implementation when it is on the classpath, else the basic factory.
      ReflectionFactory loaded;
      load: {
         try {
            // Only the four caught exceptions trigger the fallback; any other throwable here fails
            // class initialization.
            Object instance = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
            loaded = (ReflectionFactory)instance;
            // Leaving the labeled block skips the null assignment below.
            break load;
         } catch (ClassCastException ignored) {
         } catch (ClassNotFoundException ignored) {
         } catch (InstantiationException ignored) {
         } catch (IllegalAccessException ignored) {
         }

         loaded = null;
      }

      ReflectionFactory factory = loaded;
      if (loaded == null) {
         factory = new ReflectionFactory();
      }

      reflectionFactory = factory;
      // A shared zero-length array.
      emptyKClassArray = new CacheKey[0];
   }
}
