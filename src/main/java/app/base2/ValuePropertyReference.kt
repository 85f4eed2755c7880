/*
 * Presents Optional's value as a reflective property reference; get casts the receiver to Optional
 * and returns its value.
 */
package app.base2

import app.core.Optional
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.PropertyReference1

private object ValuePropertyReference : PropertyReference1(CallableReference.NO_RECEIVER, Optional::class.java, "value", "getValue()Ljava/lang/Object;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Optional<*>).value
    }
}
