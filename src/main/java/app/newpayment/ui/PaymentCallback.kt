/*
 * Handles the outcome of a request for a NewPaymentFragment. Both paths hide the progress
 * indicator and clear paymentTypesLoaded. On success it parses the JSON response, then either
 * shows the response's errors or may hide the student card option, and finally posts a
 * TabHighlightUpdater to the UI thread. A failed request, or an exception while handling a
 * success, logs through Timber and shows a long network-issue toast.
 */
package app.newpayment.ui

import android.view.View
import android.widget.Toast
import app.core.ErrorReporter
import timber.log.Timber
import org.json.JSONObject
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment

class PaymentCallback(val fragment: NewPaymentFragment): ErrorReporter.ResultCallback {

	override fun onSuccess(result: String) {

		fragment.hideProgress()
		fragment.paymentTypesLoaded = false

		try {
			
			val response = JSONObject(result)

			if (response.has("errors")) {

				ErrorReporter.showErrors(fragment.requireContext(), response)

				// Returning here skips both the student card check and the tab highlight update.
				return
			}

			// The student card controls stay only when studentcard is present, not null and equal
			// to 1; a missing, null or other value hides them. A non-numeric value makes getInt
			// throw, which lands in the catch below.
			if (!response.has("studentcard") || response.isNull("studentcard") || response.getInt("studentcard") != 1) {

				fragment.binding.studentCardButton.visibility = View.GONE
				fragment.binding.studentCardLabel.visibility = View.GONE
			}

			fragment.requireActivity().runOnUiThread(TabHighlightUpdater(fragment))

		}catch (e: Exception) {

			Timber.e(e)

			Toast.makeText(fragment.context, "There was a network issue: ${e.message}", Toast.LENGTH_LONG).show()
		}
	}

	override fun onFailure(e: Exception) {

		Timber.e(e)
		fragment.hideProgress()
		fragment.paymentTypesLoaded = false
		Toast.makeText(fragment.context, "There was a network issue: ${e.message}", Toast.LENGTH_LONG).show()
	}
}
