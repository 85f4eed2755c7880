/*
 * Joins the map's values with newlines, for example {a=x, b=y} gives "x\ny". A null map gives a
 * null message.
 */
package errors

class MapErrorException(private val errors: Map<String, String>? = null) : Throwable() {

    override val message: String?
        get() = errors?.values?.joinToString(separator = "") { "$it\n" }?.trim('\n')
}
