/*
 * Immutable pair of a library name and a version, exposed through UI as b() and c(). The
 * constructor rejects null for either field with a NullPointerException that names the field.
 */
package unnamed;

public final class LibraryVersion extends UI {

  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String b() {
    return libraryName;
  }

  @Override
  public String c() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through b() and c() rather than the fields, so this can equal any UI whose name and
    // version match, not only another LibraryVersion.
    if (o instanceof UI) {
      UI that = (UI) o;
      return (this.libraryName.equals(that.b()))
           && (this.version.equals(that.c()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // The hash is ((1 * 1000003) ^ nameHash) * 1000003 ^ versionHash. It uses the same two fields
    // as equals, so equal objects hash alike.
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
         + "libraryName=" + libraryName
         + ", version=" + version
         + "}";
  }
}
