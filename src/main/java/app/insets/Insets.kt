/*
 * Holds one bit set for each of four inset kinds (status bars, navigation bars, caption bars and
 * IME). addFlags ORs a flag value into the fields chosen by a type mask, exclude clears bits in a
 * copy, and bits and isEmpty report whether any field has a bit set.
 */
package app.insets

class Insets internal constructor() {

    internal var statusBars = 0
    internal var navigationBars = 0
    internal var captionBars = 0
    internal var ime = 0

    internal fun bits(): Int {

        return statusBars or navigationBars or captionBars or ime
    }

    internal fun isEmpty() = bits() == 0

    /**
     * Returns this same instance, not a copy, when nothing is set or flags is 0. Otherwise it
     * clears the bits of flags in every field; for example, statusBars 0b0110 with flags 0b0010
     * gives 0b0100.
     */
    internal fun exclude(flags: Int): Insets {

        if (isEmpty())
            return this

        if (flags == 0)
            return this

        val new = Insets()

        new.statusBars = (statusBars and flags.inv())
        new.navigationBars = (navigationBars and flags.inv())
        new.captionBars = (captionBars and flags.inv())
        new.ime = (ime and flags.inv())

        return new
    }

    // Adds [flag] to each field whose bit (1, 2, 4, 8) is set in [type].
    internal fun addFlags(flag: Int, type: Int) {

        if (type and 1 != 0)
            statusBars = statusBars or flag

        if (type and 2 != 0)
            navigationBars = navigationBars or flag

        if (type and 4 != 0)
            captionBars = captionBars or flag

        if (type and 8 != 0)
            ime = ime or flag
    }
}
