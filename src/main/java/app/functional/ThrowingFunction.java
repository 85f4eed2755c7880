/*
 * Function from T to R whose apply may throw any Exception, including the app's auth, server and
 * user-exists errors.
 */
package app.functional;

import errors.AppException;

public interface ThrowingFunction<T, R> {
    R apply(T value) throws Exception, AppException.AuthenticationException, AppException.ServerException, AppException.UserExistsException;
}
