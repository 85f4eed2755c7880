/*
 * Generic two-argument function from T and U to R, with no declared checked exceptions.
 */
package app.functional;

public interface BiThrowingFunction<T, U, R> {
    R apply(T first, U second);
}
