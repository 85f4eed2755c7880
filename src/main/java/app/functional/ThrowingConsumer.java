/*
 * Consumer of a T whose accept may throw reflection errors or the app's server exception as
 * checked exceptions.
 */
package app.functional;

import java.lang.reflect.InvocationTargetException;

import errors.AppException;

public interface ThrowingConsumer<T> {
    void accept(T value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, AppException.ServerException;
}
