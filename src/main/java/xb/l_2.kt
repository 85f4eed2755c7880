/*
 * Generic one-argument function interface: j maps a P1 to an R.
 */
package xb

import kotlin.Function

interface l_2<P1, R> : Function<R> {
  fun j(p0: P1): R
}
