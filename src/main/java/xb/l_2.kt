package xb

import kotlin.Function as a_2

/**
 * Takes one argument of type P1 and returns R through j.
 */
interface l_2<P1, R> : a_2<R> {
  fun j(p0: P1): R
}
