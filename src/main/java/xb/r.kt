/*
 * Function marker over four parameter types and result R that declares no method itself.
 */
package xb

import kotlin.Function

interface r<P1, P2, P3, P4, R> : Function<R>
