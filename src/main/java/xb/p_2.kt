/*
 * Generic two-argument function interface: i takes a P1 and a P2 and returns an R.
 */
package xb

import kotlin.Function

interface p_2<P1, P2, R> : Function<R> {
  fun i(p0: P1, p1: P2): R
}
