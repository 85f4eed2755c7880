package featureflags

import alvotor.mobile.featureflags.model.FeatureSection
import app.featureentry.CacheEntry
import java.io.InputStream
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Feature flags read from a JSON stream: a list of sections, each with its features. The stream is
 * read to its end here and left open for the caller to close; unreadable or malformed JSON throws.
 */
class JsonFeatureFlags(input: InputStream) : CacheEntry(0) {

    internal val sections: List<FeatureSection> =
        Json.decodeFromString<List<FeatureSection>>(input.reader().readText())
}
