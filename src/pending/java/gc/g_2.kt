/*
 * Declares g_2 as an open, empty subclass so other classes can extend it.
 */
package gc

open class g_2 : f()
