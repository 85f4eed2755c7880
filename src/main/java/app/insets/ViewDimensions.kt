/*
 * Four immutable side values (left, top, right, bottom) that are compared and hashed by value,
 * with one shared ZERO instance.
 */
package app.insets

internal class ViewDimensions(

    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int) {

    companion object {

        @JvmField
        val ZERO = ViewDimensions(0, 0,0, 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewDimensions) return false

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    /**
     * Folds the sides with multiplier 31, so equal dimensions hash alike; for example, (1,2,3,4)
     * gives ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return "ViewDimensions(left=$left, top=$top, right=$right, bottom=$bottom)"
    }

}
