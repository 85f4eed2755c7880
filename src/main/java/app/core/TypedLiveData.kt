/*
 * MediatorLiveData subclass whose type parameter cannot be nullable.
 */
package app.core

import androidx.lifecycle.MediatorLiveData

class TypedLiveData<T: Any>: MediatorLiveData<T>()
