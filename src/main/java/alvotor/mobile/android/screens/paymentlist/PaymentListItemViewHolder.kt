package alvotor.mobile.android.screens.paymentlist

import alvotor.mobile.android.databinding.PaymentListItemBinding

/** A payment list row's views, kept on the row. */
class PaymentListItemViewHolder(val binding: PaymentListItemBinding)
