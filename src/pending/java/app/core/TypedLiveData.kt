package app.core

import androidx.lifecycle.v_2

/**
 * The T: Any bound rules out nullable type arguments at compile time.
 */
class TypedLiveData<T: Any>: v_2<T>()
