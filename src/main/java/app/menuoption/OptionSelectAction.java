/*
 * Toggles one menu option's selection and keeps the view model's running total price in step,
 * reporting the outcome through a CompletableEmitter. Deselecting always succeeds and subtracts
 * the option's price. Selecting first checks the group's limits; if one is broken, it emits the
 * matching error and leaves both the selection and the total untouched.
 */
package app.menuoption;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.core.CompletableEmitter;
import alvotor.mobile.android.data.model.MenuOption;
import alvotor.mobile.android.data.model.MenuOptionGroup;
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel;

public final class OptionSelectAction {

    public final MenuOption option;
    public final MenuOptionViewModel viewModel;
    public final MenuOptionGroup group;
    public final Throwable onlyOneError;
    public final Throwable noMoreThanError;

    public final void select(final CompletableEmitter emitter) {
        MenuOption option1 = this.option;
        MenuOptionViewModel viewModel1 = this.viewModel;
        MenuOptionGroup group1 = this.group;
        Throwable onlyOneError1 = this.onlyOneError;
        Throwable noMoreThanError1 = this.noMoreThanError;

        Double newTotal;
        // Shared by both branches and left at 0 when the option has no price, so a null price
        // leaves the total unchanged.
        double priceDelta = 0.0d;
        if (option1.getSelected()) {
            option1.setSelected(false);
            MutableLiveData<Double> totalPrice = viewModel1.getTotalPrice();
            Double currentTotal = totalPrice.getValue();
            // With no total yet, the total stays null instead of starting from zero.
            if (currentTotal == null) {
                newTotal = null;
            } else {
                double total = currentTotal;
                Double price = option1.getPrice();
                if (price != null) {
                    priceDelta = price;
                }
                newTotal = total - priceDelta;
            }

            totalPrice.setValue(newTotal);

            emitter.onComplete();
        } else {
            int countSelected = group1.countSelected();
            // Group type 2 allows a single selection, so any option already selected blocks this
            // one.
            if (group1.getType() == 2 && countSelected + 1 > 1) {
                emitter.onError(onlyOneError1);
            } else {
                int atMost = group1.getAtMost();
                // An atMost of zero or less means no limit. With atMost 3 and 3 already selected,
                // 3 + 1 > 3 gives the error.
                if (atMost > 0 && countSelected + 1 > atMost) {
                    emitter.onError(noMoreThanError1);
                } else {
                    option1.setSelected(true);
                    MutableLiveData<Double> totalPrice = viewModel1.getTotalPrice();
                    Double value = totalPrice.getValue();
                    if (value == null) {
                        newTotal = null;
                    } else {
                        double total = value;
                        Double price2 = option1.getPrice();
                        if (price2 != null) {
                            priceDelta = price2;
                        }
                        // For example, a total of 10.0 and a price of 2.5 give 12.5.
                        newTotal = total + priceDelta;
                    }

                    totalPrice.setValue(newTotal);

                    emitter.onComplete();
                }
            }
        }
    }

    public OptionSelectAction(MenuOption option, MenuOptionViewModel viewModel, MenuOptionGroup group, Throwable onlyOneError, Throwable noMoreThanError) {
        this.option = option;
        this.viewModel = viewModel;
        this.group = group;
        this.onlyOneError = onlyOneError;
        this.noMoreThanError = noMoreThanError;
    }
}
