package app.core

import androidx.lifecycle.MediatorLiveData as v_2

/**
 * The T: Any bound rules out nullable type arguments at compile time.
 */
class TypedLiveData<T: Any>: v_2<T>()
