/*
 * An Error whose default message says an operation is not implemented.
 */
package app.coroutines

class NotImplementedError : Error {

    constructor(message: String = "An operation is not implemented.") : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
