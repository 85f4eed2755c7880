package app.session.pair

import tc.Request
import tc.Response

/**
 * Bundles a Request with the Response it is paired with.
 */
class SessionPair(val session: Request, val response: Response)
