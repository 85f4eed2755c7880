/*
 * Single-method boolean test over a value of type T.
 */
package app.functional;

public interface Predicate<T> {
    boolean test(T value);
}
