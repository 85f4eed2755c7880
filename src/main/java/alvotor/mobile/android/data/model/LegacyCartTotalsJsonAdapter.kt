/*
 * Converts LegacyCartTotals to and from JSON with Moshi. fromJson matches each key against options
 * by index and hands its value to one of the delegate adapters built once in the constructor,
 * keeping the result in a local. Once the object closes, it checks that every required value was
 * seen and builds the data class. toJson writes the same twenty keys in the same order through the
 * same delegates. The key strings in options, the branch numbers in fromJson and the names in
 * toJson must stay in step; changing one without the others misroutes or drops values.
 */
package alvotor.mobile.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import alvotor.mobile.android.utils.Currency

class LegacyCartTotalsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegacyCartTotals>() {
    /**
     * selectName returns a key's position in this list, so entry 0 ("RDStax") lands in branch 0
     * and so on up to 19 ("utensilsApplied"); inserting or reordering an entry shifts every branch
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RDStax", "coupon",
        "delivery", "distance", "driveTime", "minOrderFee", "minmet", "difference",
        "phonefee", "process", "serviceFee", "tax", "tip", "tipPerc", "total", "wotax",
        "wtax", "giftcardAdj", "balanceAfterOrder", "utensilsApplied")

    /**
     * Shared by every non-null Double property. The final argument to moshi.adapter only labels
     * this delegate in Moshi's error messages; it does not pick the field the delegate is used
     * for.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "RDSTax")
    /**
     * coupon and total use separate Currency delegates: this one is typed nullable because coupon
     * may be absent or null, while totalAdapter feeds a property that must be present.
     */
    private val couponAdapter: JsonAdapter<Currency?> = moshi.adapter(Currency::class.java,
        emptySet(), "coupon")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "minOrderFee")
    /**
     * Only minMet uses this boxed Int delegate, so a JSON null can come back as null here; tipPerc
     * and utensilsApplied go through intAdapter and are checked.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "minMet")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "tipPerc")
    private val totalAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
        emptySet(), "total")
    /**
     * Reads both giftcardAdj and balanceAfterOrder; both are required strings, so each read is
     * still checked for null below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "giftcard")

    override fun fromJson(reader: JsonReader): LegacyCartTotals? {
        reader.beginObject()

        // Every slot starts null, so after the loop a null required slot means its key never
        // appeared; for nullable properties an absent key and an explicit JSON null both end up as
        // null.
        var rdsTax: Double? = null
        var coupon: Currency? = null
        var delivery: Double? = null
        var distance: Double? = null
        var driveTime: Double? = null
        var minOrderFee: Double? = null
        var minMet: Int? = null
        var difference: Double? = null
        var phoneFee: Double? = null
        var process: Double? = null
        var serviceFee: Double? = null
        var tax: Double? = null
        var tip: Double? = null
        var tipPerc: Int? = null
        var total: Currency? = null
        var wotax: Double? = null
        var wtax: Double? = null
        var giftcardAdj: String? = null
        var remainingAfterOrder: String? = null
        var utensilsApplied: Int? = null

        // Keys may arrive in any order. A repeated key is read again and its later value replaces
        // the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rdsTax = doubleAdapter.fromJson(reader)
                    // unexpectedNull builds a JsonDataException naming both the Kotlin property
                    // and the wire key plus the reader's path; here the two differ only in case,
                    // RDSTax versus RDStax.
                    if (rdsTax == null) {
                        throw unexpectedNull("RDSTax", "RDStax", reader)
                    }
                }
                1 -> {
                    // No null check: a missing or null coupon is allowed.
                    coupon = couponAdapter.fromJson(reader)
                }
                2 -> {
                    delivery = doubleAdapter.fromJson(reader)
                    if (delivery == null) {
                        throw unexpectedNull("delivery", "delivery", reader)
                    }
                }
                3 -> {
                    distance = doubleAdapter.fromJson(reader)
                    if (distance == null) {
                        throw unexpectedNull("distance", "distance", reader)
                    }
                }
                4 -> {
                    driveTime = doubleAdapter.fromJson(reader)
                    if (driveTime == null) {
                        throw unexpectedNull("driveTime", "driveTime", reader)
                    }
                }
                5 -> {
                    minOrderFee = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    minMet = nullableIntegerAdapter.fromJson(reader)
                }
                7 -> {
                    difference = nullableDoubleAdapter.fromJson(reader)
                }
                8 -> {
                    phoneFee = doubleAdapter.fromJson(reader)
                    if (phoneFee == null) {
                        throw unexpectedNull("phoneFee", "phonefee", reader)
                    }
                }
                9 -> {
                    process = doubleAdapter.fromJson(reader)
                    if (process == null) {
                        throw unexpectedNull("process","process", reader)
                    }
                }
                10 -> {
                    serviceFee = nullableDoubleAdapter.fromJson(reader)
                }
                11 -> {
                    tax = doubleAdapter.fromJson(reader)
                    if (tax == null) {
                        throw unexpectedNull("tax", "tax", reader)
                    }
                }
                12 -> {
                    tip = doubleAdapter.fromJson(reader)
                    if (tip == null) {
                        throw unexpectedNull("tip","tip", reader)
                    }
                }
                13 -> {
                    tipPerc = intAdapter.fromJson(reader)
                    if (tipPerc == null) {
                        throw unexpectedNull("tipPerc","tipPerc", reader)
                    }
                }
                14 -> {
                    total = totalAdapter.fromJson(reader)
                    if (total == null) {
                        throw unexpectedNull("total","total", reader)
                    }
                }
                15 -> {
                    wotax = doubleAdapter.fromJson(reader)
                    if (wotax == null) {
                        throw unexpectedNull("wotax", "wotax", reader)
                    }
                }
                16 -> {
                    wtax = doubleAdapter.fromJson(reader)
                    if (wtax == null) {
                        throw unexpectedNull("wtax", "wtax", reader)
                    }
                }
                17 -> {
                    giftcardAdj = stringAdapter.fromJson(reader)
                    if (giftcardAdj == null) {
                        throw unexpectedNull("giftcard", "giftcardAdj", reader)
                    }
                }
                18 -> {
                    remainingAfterOrder = stringAdapter.fromJson(reader)
                    if (remainingAfterOrder == null) {
                        throw unexpectedNull("remainingBalance", "balanceAfterOrder", reader)
                    }
                }
                19 -> {
                    utensilsApplied = intAdapter.fromJson(reader)
                    if (utensilsApplied == null) {
                        throw unexpectedNull("utensilsApplied", "utensilsApplied", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has just consumed the unmatched key; skipValue then discards its
                    // whole value, nested objects or arrays included, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }

        // The loop exits only when no keys remain, so endObject consumes the closing brace before
        // any missing-key check runs.
        reader.endObject()

        // Checks run in this fixed order and the first failure wins: JSON lacking both tax and tip
        // reports tax. The five nullable properties have no check here.
        if (rdsTax == null) throw missingProperty("RDSTax", "RDStax", reader)
        if (delivery == null) throw missingProperty("delivery","delivery", reader)
        if (distance == null) throw missingProperty("distance", "distance", reader)
        if (driveTime == null) throw missingProperty("driveTime", "driveTime", reader)
        if (phoneFee == null) throw missingProperty("phoneFee","phonefee", reader)
        if (process == null) throw missingProperty("process", "process", reader)
        if (tax == null) throw missingProperty("tax", "tax", reader)
        if (tip == null) throw missingProperty("tip", "tip", reader)
        if (tipPerc == null) throw missingProperty("tipPerc","tipPerc", reader)
        if (total == null) throw missingProperty("total", "total", reader)
        if (wotax == null) throw missingProperty("wotax", "wotax", reader)
        if (wtax == null) throw missingProperty("wtax", "wtax", reader)
        if (giftcardAdj == null) throw missingProperty("giftcard", "giftcardAdj", reader)
        if (remainingAfterOrder == null) throw missingProperty("remainingBalance", "balanceAfterOrder", reader)
        if (utensilsApplied == null) throw missingProperty("utensilsApplied", "utensilsApplied", reader)

        // Arguments follow the constructor's declaration order; the checks above let the required
        // locals pass as non-null. The method either returns a full object or throws, never null.
        return LegacyCartTotals(
            rdsTax,
            coupon,
            delivery,
            distance,
            driveTime,
            minOrderFee,
            minMet,
            difference,
            phoneFee,
            process,
            serviceFee,
            tax,
            tip,
            tipPerc,
            total,
            wotax,
            wtax,
            giftcardAdj,
            remainingAfterOrder,
            utensilsApplied
        )
    }

    override fun toJson(writer: JsonWriter, value: LegacyCartTotals?) {
        if (value == null) {
            // Callers that may hold a null LegacyCartTotals must use nullSafe(), which writes JSON
            // null instead of reaching this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order and with the same spelling as options, so fromJson
        // can read this output back.
        writer.beginObject()
        writer.name("RDStax")
        doubleAdapter.toJson(writer, value.RDSTax)
        writer.name("coupon")
        couponAdapter.toJson(writer, value.coupon)
        writer.name("delivery")
        doubleAdapter.toJson(writer, value.delivery)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distance)
        writer.name("driveTime")
        doubleAdapter.toJson(writer, value.driveTime)
        writer.name("minOrderFee")
        // For a null nullable property the delegate writes a null value; whether the key then
        // appears with null or is left out depends on the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value.minOrderFee)
        writer.name("minmet")
        nullableIntegerAdapter.toJson(writer, value.minMet)
        writer.name("difference")
        nullableDoubleAdapter.toJson(writer, value.difference)
        writer.name("phonefee")
        doubleAdapter.toJson(writer, value.phoneFee)
        writer.name("process")
        doubleAdapter.toJson(writer, value.process)
        writer.name("serviceFee")
        nullableDoubleAdapter.toJson(writer, value.serviceFee)
        writer.name("tax")
        doubleAdapter.toJson(writer, value.tax)
        writer.name("tip")
        doubleAdapter.toJson(writer, value.tip)
        writer.name("tipPerc")
        intAdapter.toJson(writer, value.tipPerc)
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.name("wotax")
        doubleAdapter.toJson(writer, value.wotax)
        writer.name("wtax")
        doubleAdapter.toJson(writer, value.wtax)
        writer.name("giftcardAdj")
        stringAdapter.toJson(writer, value.giftcard)
        writer.name("balanceAfterOrder")
        stringAdapter.toJson(writer, value.remainingBalance)
        writer.name("utensilsApplied")
        intAdapter.toJson(writer, value.utensilsApplied)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LegacyCartTotals)"
}
