package json

object JsonEscaper {
    @JvmField
    val escapeTable: Array<String?>

    @JvmField
    val escapeFlags: ByteArray

    init {
        // A size of 0x5D reaches the backslash (0x5C), the highest escaped code; characters at or
        // above 0x5D skip the lookup and pass through unchanged.
        val table = arrayOfNulls<String>(0x5D)
        for (i in 0 until 0x20) {
            table[i] = "\\u" + toHexDigit(i shr 12) + toHexDigit(i shr 8) + toHexDigit(i shr 4) + toHexDigit(i)
        }
        table[0x22] = "\\\""
        table[0x5C] = "\\\\"
        table[0x09] = "\\t"
        table[0x08] = "\\b"
        table[0x0A] = "\\n"
        table[0x0D] = "\\r"
        table[0x0C] = "\\f"

        val flags = ByteArray(0x5D)
        for (i in 0 until 0x20) {
            flags[i] = 0x01
        }
        flags[0x22] = 0x22
        flags[0x5C] = 0x5C
        flags[0x09] = 0x74
        flags[0x08] = 0x62
        flags[0x0A] = 0x6E
        flags[0x0D] = 0x72
        flags[0x0C] = 0x66

        escapeTable = table
        escapeFlags = flags
    }

    @JvmStatic
    fun appendEscaped(builder: StringBuilder, value: String) {
        builder.append('"')

        val strLength = value.length
        var start = 0

        // Tracing a"b: the "a" is flushed when the quote is reached, then its escape is appended
        // and start becomes 2; the "b" is flushed after the loop.
        for (i in 0 until strLength) {
            val char = value[i]
            val code = char.code

            if (code < escapeTable.size) {
                if (escapeTable[code] != null) {
                    builder.append(value, start, i)
                    builder.append(escapeTable[code])
                    start = i + 1
                }
            }
        }

        // start is set to at least 1 by any escape, so it stays 0 only when nothing was escaped,
        // and then the whole value is appended in one call.
        if (start != 0) {
            builder.append(value, start, strLength)
        } else {
            builder.append(value)
        }

        builder.append('"')
    }

    @JvmStatic
    fun toHexDigit(value: Int): Char {
        // Uses only the low four bits, so 10 to 15 map to lowercase a to f.
        val digit = value and 0x0F
        return (if (digit < 0x0A) digit + 0x30 else digit - 0x0A + 0x61).toChar()
    }
}
