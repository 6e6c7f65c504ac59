/*
 * Abstract base type that extends zh.e.a.b and adds no members of its own.
 */
package unnamed;

public abstract class BaseModel extends zh.e.a.b {
}
