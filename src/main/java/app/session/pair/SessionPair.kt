/*
 * Pairs an OkHttp Request, named session, with a Response in one value.
 */
package app.session.pair

import okhttp3.Request
import okhttp3.Response

class SessionPair(val session: Request, val response: Response)
