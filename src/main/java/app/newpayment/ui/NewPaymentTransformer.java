/*
 * Rx mapping function bound to a NewPaymentViewModel, and its code picks one of two mappings. With
 * code 0 it turns entered text into an Observable of an optional token payment. With any other
 * code it maps a PaymentViewState to the view-model stream to follow for that state.
 */
package app.newpayment.ui;

import kotlin.NoWhenBranchMatchedException;

import app.core.Optional;
import app.functional.ThrowingFunction;
import app.model2.PaymentMethod;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

import alvotor.mobile.android.screens.newpayment.NewPaymentViewModel;

public final class NewPaymentTransformer implements ThrowingFunction {
    // Selects which of the two functions apply() runs.
    public final int functionId;
    public final NewPaymentViewModel viewModel;

    public NewPaymentTransformer(NewPaymentViewModel newPaymentViewModel, int i) {
        this.functionId = i;
        this.viewModel = newPaymentViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        Observable stream;
        switch (this.functionId) {
            case 0:
                NewPaymentViewModel newPaymentViewModel = this.viewModel;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(newPaymentViewModel, "this$0");
                Intrinsics.checkNotNullParameter(str, "it");
                // Only a length of exactly 9 produces a payment: "123456789" emits
                // Optional(TokenPayment("new", "123456789")), while "12345" or an empty string
                // emits an Optional holding null.
                return str.length() == 9 ? Observable.just(new Optional<>(new PaymentMethod.TokenPayment("new", str))) : Observable.just(new Optional<>(null));
            default:
                NewPaymentViewModel newPaymentViewModel2 = this.viewModel;
                PaymentViewState paymentViewState = (PaymentViewState) obj;
                Intrinsics.checkNotNullParameter(newPaymentViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(paymentViewState, "it");
                // States are matched by equality with their singleton instances: Idle selects
                // formState, Loading selects creditEvents and Done selects oneCardState.
                if (Intrinsics.areEqual(paymentViewState, PaymentViewState.Idle.INSTANCE)) {
                    stream = newPaymentViewModel2.formState;
                } else if (Intrinsics.areEqual(paymentViewState, PaymentViewState.Loading.INSTANCE)) {
                    stream = newPaymentViewModel2.creditEvents;
                } else {
                    // Any other state value throws NoWhenBranchMatchedException instead of
                    // returning a stream.
                    if (!Intrinsics.areEqual(paymentViewState, PaymentViewState.Done.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    stream = newPaymentViewModel2.oneCardState;
                }
                return stream;
        }
    }
}
