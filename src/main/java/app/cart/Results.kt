package app.cart

/**
 * Kotlin's boxed [Result] for the Java mappers that hand a result on as a value (the
 * `Result(value)` box the compiler makes for Kotlin code).
 */
object Results {

    /** [value] as a Result: a failure when it is `ResultKt.createFailure`'s value, else a success. */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)

    /** A boxed [Result]'s failure (null for a success), which Java cannot unbox. */
    @JvmStatic
    fun exceptionOrNull(result: Any): Throwable? = (result as Result<*>).exceptionOrNull()
}
