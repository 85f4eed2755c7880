package control

import app.base2.UserSession

/** Holds the session that a sign-up updates. */
class Controller(@JvmField val session: UserSession)
