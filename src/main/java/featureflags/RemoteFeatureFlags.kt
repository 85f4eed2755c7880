package featureflags

import app.callbacks.OnboardingSource
import app.featureentry.CacheEntry

/**
 * Feature flags backed by the remote config source; the source's init task tells when its fetch
 * has finished.
 */
class RemoteFeatureFlags(val remoteConfig: OnboardingSource) : CacheEntry(0)
