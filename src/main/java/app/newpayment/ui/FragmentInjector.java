/*
 * Declares the entry point that fills a NewPaymentFragment's dependencies.
 */
package app.newpayment.ui;

import alvotor.mobile.android.screens.newpayment.NewPaymentFragment;

public interface FragmentInjector {
    void inject(NewPaymentFragment newPaymentFragment);
}
