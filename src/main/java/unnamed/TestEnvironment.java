package unnamed;

/**
 * Internal helper to determine if we are in a test environment.
 *
 */
public final class TestEnvironment {
  // Forces test mode when true.
  public static boolean forceTestMode = false;

  /** Loads the named class, or returns null if it cannot be loaded. */
  public static Class<?> loadClassOrNull(String className) {
    try {
      return Class.forName(className);
    } catch (Throwable t) {
      // Any failure means the class is not available.
      return null;
    }
  }

  public static final Class<?> libcoreMemory = loadClassOrNull("libcore.io.Memory");

  @SuppressWarnings("DoNotCallSuggester")
  public static Class<?> getLibcoreMemory() {
    return libcoreMemory;
  }

  public static final boolean robolectricPresent =
      !forceTestMode && (loadClassOrNull("org.robolectric.Robolectric") != null);

  private TestEnvironment() {}

  public static boolean isTestMode() {
    return forceTestMode || (libcoreMemory != null && !robolectricPresent);
  }
}
