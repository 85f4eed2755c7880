/*
 * One click listener class serves many screens. The constructor stores a target object and an
 * integer kind, and onClick casts the target to the type that kind expects, then runs that
 * screen's action. Kinds 0 to 8 each have a case; any other value goes to the restaurant-menu
 * filter branch. Pairing a kind with a target of the wrong type throws ClassCastException when
 * clicked.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.binding.ChipsFormBinding;
import kotlin.jvm.functions.Function0;
import app.menu.ui.ChooseMenuBottomSheet;
import app.menu.ui.FilterBottomSheet;
import app.menu.ui.TagFilterHandler;
import app.newpayment.ui.InvoiceFadeListener;
import app.newpayment.ui.PaymentViewState;
import kotlin.Pair;

import alvotor.mobile.android.R;
import alvotor.mobile.android.core.ui.StepperComponent;
import alvotor.mobile.android.core.ui.Toggle;
import alvotor.mobile.android.screens.addEditLocation.AddEditFragment;
import alvotor.mobile.android.screens.checkout.CheckoutFragment;
import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;
import alvotor.mobile.android.screens.restaurantmenu.RestaurantMenuFragment;

public final class DispatchingClickListener implements android.view.View.OnClickListener {

	public final int kind;
	public final Object target;

	public DispatchingClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(android.view.View view) {
		// kind selects which screen's click handler runs for the given target
		switch (kind) {
			case 0: StepperComponent.decrement((StepperComponent) target, view); break;
			case 1: {
				Function0 action = (Function0) target;
				action.invoke();
				break;
			}
			case 2: {
				Toggle toggle = (Toggle) target;
				// Only ever unchecks: when checked, setChecked(false) runs; when unchecked,
				// nothing changes.
				if (toggle.isChecked()) {
					toggle.setChecked(!toggle.isChecked());
				}
				break;
			}
			case 3: {
				AddEditFragment fragment = (AddEditFragment) target;
				// Passes the "Delete" action along with a pair of TRUE and an empty string to the
				// fragment's submit.
				fragment.submit("Delete", new Pair<>(Boolean.TRUE, ""));
				break;
			}
			case 4: {
				CheckoutFragment fragment = (CheckoutFragment) target;
				NavController controller = NavHostFragment.findNavController(fragment);
				// Goes from checkout to the payment list with an empty argument bundle and no
				// navigation options.
				controller.navigate(R.id.action_checkoutFragment_to_paymentListFragment, new Bundle(), null);
				break;
			}
			case 5: {
				BaseTransientBottomBar snackbar = (Snackbar) target;
				snackbar.dismiss();
				break;
			}
			case 6: {
				NewPaymentFragment fragment = (NewPaymentFragment) target;
				// A visible progress bar means a load is already running, so repeated taps are
				// ignored until it hides.
				if (fragment.getBinding().progressBar.getVisibility() != View.VISIBLE) {
					fragment.getViewModel().getPaymentState().onNext(PaymentViewState.Loading.INSTANCE);
					// Moves the tab highlight under the invoice label, keeping its current width
					// and height and setting only the left margin to the label's left edge.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(fragment.getBinding().tabHighlightLayout.getWidth(),
							fragment.getBinding().tabHighlightLayout.getHeight());
					params.setMargins(fragment.getBinding().tabInvoiceLabel.getLeft(), 0, 0, 0);
					fragment.getBinding().tabHighlightLayout.setLayoutParams(params);
					ScrollView contentView;
					// Fades whichever content view is currently shown, the student card one if
					// visible, otherwise the credit one.
					if (fragment.getBinding().studentCardContentView.getVisibility() == View.VISIBLE) {
						contentView = fragment.getBinding().studentCardContentView;
					} else {
						contentView = fragment.getBinding().creditContentView;
					}
					YoYo.AnimationComposer animation = YoYo.with(Techniques.FadeOut);
					animation.duration(150L);
					// Work after the 150 ms fade-out is left to InvoiceFadeListener, which
					// receives both the faded view and the fragment.
					InvoiceFadeListener fadeListener = new InvoiceFadeListener(contentView, fragment);
					animation.withListener(fadeListener);
					animation.playOn(contentView);
				}
				break;
			}
			case 7: {
				ChooseMenuBottomSheet sheet = (ChooseMenuBottomSheet) target;
				sheet.dismiss();
				break;
			}
			case 8: {
				ChipsFormBinding binding = (ChipsFormBinding) target;
				binding.chipGroup.clearCheck();
				break;
			}
            // Catch-all branch: any kind above 8 or below 0 treats the target as a
            // RestaurantMenuFragment.
            default: {
				RestaurantMenuFragment fragment = (RestaurantMenuFragment) target;
				FilterBottomSheet filterSheet = new FilterBottomSheet();
				FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
				List<String> selectedTags = fragment.getCategoryNames();
				// Applied tags are handled by TagFilterHandler, which holds both the fragment and
				// the new sheet.
				TagFilterHandler handler = new TagFilterHandler(fragment, filterSheet);
				filterSheet.show(supportFragmentManager, "FilterMenuBottomSheet");
				filterSheet.setInitialTags(selectedTags);
				filterSheet.setOnTagsApplied(handler);
			}
		}
	}
}
