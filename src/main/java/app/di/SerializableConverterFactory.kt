package app.di

import com.squareup.moshi.JsonClass
import java.lang.reflect.Type
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads answers whose model is a kotlinx `@Serializable` class without a Moshi adapter (for
 * example OrderTrackingResponse, with its dates); every other answer is left to Moshi.
 */
class SerializableConverterFactory : Converter.Factory() {

    private val json = Json { ignoreUnknownKeys = true }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val raw = getRawType(type)
        if (!raw.isAnnotationPresent(Serializable::class.java) || raw.isAnnotationPresent(JsonClass::class.java)) {
            return null
        }
        val deserializer = json.serializersModule.serializer(type)
        return Converter<ResponseBody, Any?> { body -> body.use { json.decodeFromString(deserializer, it.string()) } }
    }
}
