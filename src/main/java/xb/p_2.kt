package xb

import kotlin.Function as a_2

/**
 * Takes two arguments, of types P1 and P2, and returns R through i.
 */
interface p_2<P1, P2, R> : a_2<R> {
  fun i(p0: P1, p1: P2): R
}
