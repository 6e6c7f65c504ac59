/*
 * Functional interface that maps three arguments of types T, U and D to a K.
 */
package unnamed;

public interface TriFunction<T,U,D,K>{
    K apply(T t,U u,D d);
}
