/*
 * Injection entry point that HiltFragmentBase casts its component to in order to fill a
 * PaymentListFragment.
 */
package app.hilt;

import alvotor.mobile.android.screens.paymentlist.PaymentListFragment;

public interface FragmentInjector {
    void injectFragment(PaymentListFragment paymentListFragment);
}
