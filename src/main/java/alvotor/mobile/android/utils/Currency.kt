/*
 * Represents a money value as its trimmed decimal text, and bases equality, hashing and the text
 * form on that string. It converts to and from a plain string both with kotlinx.serialization,
 * through the companion serializer, and with Moshi, through JsonAdapter.
 */
package alvotor.mobile.android.utils

import kotlinx.serialization.Serializable as Serializable2
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable2(with = Currency.CurrencySerializer::class)
@JsonClass(generateAdapter = true)
class Currency {
    val amount: String

    constructor() : this("0.00")

    constructor(value: String) {
        // Only whitespace is trimmed and the text is not validated, so " 1.5 " becomes "1.5".
        this.amount = value.trim()
    }

    fun toDouble(): Double {
        // Throws NumberFormatException if the amount is not numeric text.
        return amount.toDouble()
    }

    fun toDisplayString(): String {
        return "$" + amount
    }

    override fun equals(other: Any?): Boolean {
        return (other as? Currency)?.amount == this.amount
    }

    override fun hashCode(): Int {
        return amount.hashCode()
    }

    override fun toString(): String {
        return amount
    }

    companion object CurrencySerializer : KSerializer<Currency> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("Currency", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Currency {
            // Decoding goes through the trimming constructor, so " 2.00" is read back as "2.00".
            return Currency(decoder.decodeString())
        }

        override fun serialize(encoder: Encoder, value: Currency) {
            encoder.encodeString(value.amount)
        }
    }

    class JsonAdapter {
        @FromJson
        fun currencyFromJson(string: String): Currency {
            return Currency(string)
        }

        @ToJson
        fun currencyToJson(currency: Currency): String {
            return currency.amount
        }
    }
}
