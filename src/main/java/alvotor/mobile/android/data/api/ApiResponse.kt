package alvotor.mobile.android.data.api

import com.squareup.moshi.JsonClass

/**
 * A container for receiving API responses.
 */
@JsonClass(generateAdapter = true)
data class ApiResponse<out SuccessType, out ErrorType>(val success : SuccessType?, val errors : ErrorType?)
