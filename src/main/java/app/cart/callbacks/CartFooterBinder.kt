/*
 * Builds a CartFooterBinding by looking up 41 required child views of a CartFooterLayout, each by
 * its resource ID and cast to its expected widget type. The lookups run one after another in a
 * fixed order, and each is guarded by a null check, so the first missing view stops the chain and
 * no later lookup happens. A mutable id variable tracks which view is being sought. The code after
 * the nested checks turns that ID into a resource name for the thrown exception. Only when every
 * lookup succeeds is the binding built, with the layout itself as its first argument.
 */
package app.cart.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.binding.CartFooterBinding
import info.hoang8f.android.segmented.SegmentedGroup
import alvotor.mobile.android.R
import alvotor.mobile.android.core.ui.CheckBox
import alvotor.mobile.android.screens.cart.CartFooterLayout
import androidx.viewbinding.ViewBindings

/**
 * Implements the zero-argument function type, so a binder instance can be run as binder() to get
 * the binding. Each call repeats all the lookups and constructs a new CartFooterBinding; nothing
 * is cached between calls.
 */
internal class CartFooterBinder(private val layout: CartFooterLayout) : () -> CartFooterBinding {
    /**
     * Returns only when all 41 views are present with the expected types, so a caller never
     * receives a partly filled binding. A missing view ends in the NullPointerException below. A
     * view that exists under an ID but has another class makes its cast throw ClassCastException
     * instead.
     */
    override fun invoke(): CartFooterBinding {
        // Holds the ID of the lookup in progress. Because it is reassigned just before each
        // lookup, its value when control falls out of the nesting is exactly the ID whose lookup
        // returned null.
        var id: Int
        // First of 41 lookups. The order here decides which missing view is reported when several
        // are absent, since only the earliest one is ever reached.
        id = R.id.couponCodeImageView
        // ViewBindings.findChildViewById searches the views under layout and returns null when
        // none has the ID. The nullable cast passes that null on to the check below, while a view
        // of another class throws ClassCastException on this line.
        val couponCodeImageView = ViewBindings.findChildViewById<View>(layout, R.id.couponCodeImageView) as ImageView?
        if (couponCodeImageView != null) {
            id = R.id.couponCodeLabel
            // Reached only if couponCodeImageView exists. Had the image been missing, this label
            // would never be searched for and the error would name couponCodeImageView instead.
            val couponCodeLabel = ViewBindings.findChildViewById<View>(layout, R.id.couponCodeLabel) as TextView?
            if (couponCodeLabel != null) {
                id = R.id.couponCodeLayout
                // Cast to RelativeLayout, so a view with this ID built as a different layout class
                // throws ClassCastException rather than the missing-view exception.
                val couponCodeLayout = ViewBindings.findChildViewById<View>(layout, R.id.couponCodeLayout) as RelativeLayout?
                if (couponCodeLayout != null) {
                    id = R.id.couponLayout
                    // couponLayout is cast to LinearLayout, while couponCodeLayout above is a
                    // RelativeLayout. Changing either widget class in the layout requires changing
                    // the matching cast here and the binding's parameter type.
                    val couponLayout = ViewBindings.findChildViewById<View>(layout, R.id.couponLayout) as LinearLayout?
                    if (couponLayout != null) {
                        id = R.id.couponTitleLabel
                        // Fifth lookup. If couponTitleLabel is absent, the four views already
                        // found are simply dropped, because nothing is stored outside these local
                        // variables until the binding is constructed.
                        val couponTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.couponTitleLabel) as TextView?
                        if (couponTitleLabel != null) {
                            id = R.id.couponValueLabel
                            // A TextView cast accepts any TextView subclass, so a Button or
                            // EditText under this ID would also pass the check.
                            val couponValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.couponValueLabel) as TextView?
                            if (couponValueLabel != null) {
                                id = R.id.deliveryTitleLabel
                                // The delivery lookups come after all six coupon lookups. A footer
                                // missing both a coupon view and a delivery view therefore reports
                                // the coupon one.
                                val deliveryTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.deliveryTitleLabel) as TextView?
                                if (deliveryTitleLabel != null) {
                                    id = R.id.deliveryValueLabel
                                    // Like every lookup here, this one searches the tree under
                                    // layout afresh, so a successful invoke performs 41 separate
                                    // searches.
                                    val deliveryValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.deliveryValueLabel) as TextView?
                                    if (deliveryValueLabel != null) {
                                        id = R.id.giftCardCodeLayout
                                        // giftCardCodeLayout is sought before giftCardImageView,
                                        // giftCardLabel and giftCardLayout. The sequence is fixed
                                        // by this nesting, not by where the views sit on screen.
                                        val giftCardCodeLayout = ViewBindings.findChildViewById<View>(layout, R.id.giftCardCodeLayout) as RelativeLayout?
                                        if (giftCardCodeLayout != null) {
                                            id = R.id.giftCardImageView
                                            // Cast to ImageView, like couponCodeImageView; an
                                            // ImageButton would also pass, because it subclasses
                                            // ImageView.
                                            val giftCardImageView = ViewBindings.findChildViewById<View>(layout, R.id.giftCardImageView) as ImageView?
                                            if (giftCardImageView != null) {
                                                id = R.id.giftCardLabel
                                                // Reached only after the first ten views were found.
                                                // A null here leaves id at R.id.giftCardLabel for
                                                // the message built below.
                                                val giftCardLabel = ViewBindings.findChildViewById<View>(layout, R.id.giftCardLabel) as TextView?
                                                if (giftCardLabel != null) {
                                                    id = R.id.giftCardLayout
                                                    // LinearLayout cast. giftCardLayout and
                                                    // giftCardCodeLayout must both exist as separate
                                                    // views, since each has its own ID and its own null
                                                    // check.
                                                    val giftCardLayout = ViewBindings.findChildViewById<View>(layout, R.id.giftCardLayout) as LinearLayout?
                                                    if (giftCardLayout != null) {
                                                        id = R.id.giftCardTitleLabel
                                                        // Title and value labels are looked up in pairs,
                                                        // title first, for coupon, delivery, gift card,
                                                        // gratuity, min-order fee, subtotal, tax and total.
                                                        // Within a pair, a missing title is the one
                                                        // reported, even when the value is also missing.
                                                        val giftCardTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.giftCardTitleLabel) as TextView?
                                                        if (giftCardTitleLabel != null) {
                                                            id = R.id.giftCardValueLabel
                                                            val giftCardValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.giftCardValueLabel) as TextView?
                                                            if (giftCardValueLabel != null) {
                                                                id = R.id.gratuityTitleLabel
                                                                // Reached after 14 successful lookups. The gratuity
                                                                // labels are plain TextViews, separate from the
                                                                // RadioButtons and SegmentedGroup sought later.
                                                                val gratuityTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.gratuityTitleLabel) as TextView?
                                                                if (gratuityTitleLabel != null) {
                                                                    id = R.id.gratuityValueLabel
                                                                    val gratuityValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.gratuityValueLabel) as TextView?
                                                                    if (gratuityValueLabel != null) {
                                                                        id = R.id.minOrderFeeLayout
                                                                        // Starts six min-order lookups: the fee layout and
                                                                        // its two labels, then minOrderLabel, minOrderLayout
                                                                        // and the switch.
                                                                        val minOrderFeeLayout = ViewBindings.findChildViewById<View>(layout, R.id.minOrderFeeLayout) as LinearLayout?
                                                                        if (minOrderFeeLayout != null) {
                                                                            id = R.id.minOrderFeeTitleLabel
                                                                            val minOrderFeeTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.minOrderFeeTitleLabel) as TextView?
                                                                            if (minOrderFeeTitleLabel != null) {
                                                                                id = R.id.minOrderFeeValueLabel
                                                                                val minOrderFeeValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.minOrderFeeValueLabel) as TextView?
                                                                                if (minOrderFeeValueLabel != null) {
                                                                                    id = R.id.minOrderLabel
                                                                                    val minOrderLabel = ViewBindings.findChildViewById<View>(layout, R.id.minOrderLabel) as TextView?
                                                                                    if (minOrderLabel != null) {
                                                                                        id = R.id.minOrderLayout
                                                                                        val minOrderLayout = ViewBindings.findChildViewById<View>(layout, R.id.minOrderLayout) as LinearLayout?
                                                                                        if (minOrderLayout != null) {
                                                                                            id = R.id.minOrderSwitch
                                                                                            // Cast to AppCompat's SwitchCompat. The framework
                                                                                            // android.widget.Switch does not extend it, so such
                                                                                            // a view under this ID would throw
                                                                                            // ClassCastException.
                                                                                            val minOrderSwitch = ViewBindings.findChildViewById<View>(layout, R.id.minOrderSwitch) as SwitchCompat?
                                                                                            if (minOrderSwitch != null) {
                                                                                                id = R.id.subtotalTitleLabel
                                                                                                // The subtotal, tax and total pairs are sought in
                                                                                                // that order, after the min-order group. A missing
                                                                                                // subtotalTitleLabel stops the chain before any tax
                                                                                                // or total view is looked up.
                                                                                                val subtotalTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.subtotalTitleLabel) as TextView?
                                                                                                if (subtotalTitleLabel != null) {
                                                                                                    id = R.id.subtotalValueLabel
                                                                                                    val subtotalValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.subtotalValueLabel) as TextView?
                                                                                                    if (subtotalValueLabel != null) {
                                                                                                        id = R.id.taxTitleLabel
                                                                                                        val taxTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.taxTitleLabel) as TextView?
                                                                                                        if (taxTitleLabel != null) {
                                                                                                            id = R.id.taxValueLabel
                                                                                                            val taxValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.taxValueLabel) as TextView?
                                                                                                            if (taxValueLabel != null) {
                                                                                                                id = R.id.tip10
                                                                                                                // First of the RadioButton lookups. tip10, tip15,
                                                                                                                // tip20 and tip25 are all sought before tipControl.
                                                                                                                // findChildViewById searches the whole tree under
                                                                                                                // layout, so these buttons are found wherever they
                                                                                                                // sit, including inside tipControl if they are
                                                                                                                // nested there.
                                                                                                                val tip10 = ViewBindings.findChildViewById<View>(layout, R.id.tip10) as RadioButton?
                                                                                                                if (tip10 != null) {
                                                                                                                    id = R.id.tip15
                                                                                                                    val tip15 = ViewBindings.findChildViewById<View>(layout, R.id.tip15) as RadioButton?
                                                                                                                    if (tip15 != null) {
                                                                                                                        id = R.id.tip20
                                                                                                                        val tip20 = ViewBindings.findChildViewById<View>(layout, R.id.tip20) as RadioButton?
                                                                                                                        if (tip20 != null) {
                                                                                                                            id = R.id.tip25
                                                                                                                            val tip25 = ViewBindings.findChildViewById<View>(layout, R.id.tip25) as RadioButton?
                                                                                                                            if (tip25 != null) {
                                                                                                                                id = R.id.tipControl
                                                                                                                                // Cast to SegmentedGroup from the segmented-control
                                                                                                                                // library. It is looked up on its own, and the
                                                                                                                                // binding holds it alongside the individual
                                                                                                                                // RadioButtons, not in place of them.
                                                                                                                                val tipControl = ViewBindings.findChildViewById<View>(layout, R.id.tipControl) as SegmentedGroup?
                                                                                                                                if (tipControl != null) {
                                                                                                                                    id = R.id.tipOther
                                                                                                                                    // Looked up after tipControl, unlike the other four
                                                                                                                                    // RadioButtons. So with tip10 present and tipOther
                                                                                                                                    // missing, tipOther is reported only once tipControl
                                                                                                                                    // has also been found.
                                                                                                                                    val tipOther = ViewBindings.findChildViewById<View>(layout, R.id.tipOther) as RadioButton?
                                                                                                                                    if (tipOther != null) {
                                                                                                                                        id = R.id.totalTitleLabel
                                                                                                                                        val totalTitleLabel = ViewBindings.findChildViewById<View>(layout, R.id.totalTitleLabel) as TextView?
                                                                                                                                        if (totalTitleLabel != null) {
                                                                                                                                            id = R.id.totalValueLabel
                                                                                                                                            // Thirty-fourth lookup; the seven utensils views
                                                                                                                                            // that follow are sought only after the total pair
                                                                                                                                            // is complete.
                                                                                                                                            val totalValueLabel = ViewBindings.findChildViewById<View>(layout, R.id.totalValueLabel) as TextView?
                                                                                                                                            if (totalValueLabel != null) {
                                                                                                                                                id = R.id.utensilsCheckbox
                                                                                                                                                // Cast to the CheckBox type imported from the app's
                                                                                                                                                // core.ui package, not android.widget.CheckBox. The
                                                                                                                                                // view under this ID must be an instance of that
                                                                                                                                                // imported type, or the cast throws.
                                                                                                                                                val utensilsCheckbox = ViewBindings.findChildViewById<View>(layout, R.id.utensilsCheckbox) as CheckBox?
                                                                                                                                                if (utensilsCheckbox != null) {
                                                                                                                                                    id = R.id.utensilsLabel
                                                                                                                                                    val utensilsLabel = ViewBindings.findChildViewById<View>(layout, R.id.utensilsLabel) as TextView?
                                                                                                                                                    if (utensilsLabel != null) {
                                                                                                                                                        id = R.id.utensilsLayout
                                                                                                                                                        // Cast to RelativeLayout, like couponCodeLayout and
                                                                                                                                                        // giftCardCodeLayout; these are the only three
                                                                                                                                                        // RelativeLayout lookups here, and the other five
                                                                                                                                                        // layouts are LinearLayouts.
                                                                                                                                                        val utensilsLayout = ViewBindings.findChildViewById<View>(layout, R.id.utensilsLayout) as RelativeLayout?
                                                                                                                                                        if (utensilsLayout != null) {
                                                                                                                                                            id = R.id.utensils_seperator
                                                                                                                                                            // Looks up R.id.utensils_seperator, the only
                                                                                                                                                            // snake_case ID here, but stores the view as
                                                                                                                                                            // utensilsSeparator. Renaming the resource requires
                                                                                                                                                            // changing both the id assignment above and this
                                                                                                                                                            // lookup.
                                                                                                                                                            val utensilsSeparator = ViewBindings.findChildViewById<View>(layout, R.id.utensils_seperator) as TextView?
                                                                                                                                                            if (utensilsSeparator != null) {
                                                                                                                                                                id = R.id.utensilsTotalLabel
                                                                                                                                                                val utensilsTotalLabel = ViewBindings.findChildViewById<View>(layout, R.id.utensilsTotalLabel) as TextView?
                                                                                                                                                                if (utensilsTotalLabel != null) {
                                                                                                                                                                    id = R.id.utensilsTotalLayout
                                                                                                                                                                    val utensilsTotalLayout = ViewBindings.findChildViewById<View>(layout, R.id.utensilsTotalLayout) as LinearLayout?
                                                                                                                                                                    if (utensilsTotalLayout != null) {
                                                                                                                                                                        id = R.id.utensilsTotalValue
                                                                                                                                                                        // Forty-first and last lookup; control reaches the
                                                                                                                                                                        // return only when this one is also non-null.
                                                                                                                                                                        val utensilsTotalValue = ViewBindings.findChildViewById<View>(layout, R.id.utensilsTotalValue) as TextView?
                                                                                                                                                                        if (utensilsTotalValue != null) {
                                                                                                                                                                            // Arguments are positional and must follow
                                                                                                                                                                            // CartFooterBinding's parameter order: layout first,
                                                                                                                                                                            // then the 41 views in lookup order. Many
                                                                                                                                                                            // neighbouring arguments are TextViews, so swapping,
                                                                                                                                                                            // for example, taxTitleLabel and taxValueLabel would
                                                                                                                                                                            // still compile but bind each field to the other
                                                                                                                                                                            // view.
                                                                                                                                                                            return CartFooterBinding(
                                                                                                                                                                                layout, couponCodeImageView, couponCodeLabel, couponCodeLayout,
                                                                                                                                                                                couponLayout, couponTitleLabel, couponValueLabel, deliveryTitleLabel,
                                                                                                                                                                                deliveryValueLabel, giftCardCodeLayout, giftCardImageView, giftCardLabel,
                                                                                                                                                                                giftCardLayout, giftCardTitleLabel, giftCardValueLabel, gratuityTitleLabel,
                                                                                                                                                                                gratuityValueLabel, minOrderFeeLayout, minOrderFeeTitleLabel, minOrderFeeValueLabel,
                                                                                                                                                                                minOrderLabel, minOrderLayout, minOrderSwitch, subtotalTitleLabel,
                                                                                                                                                                                subtotalValueLabel, taxTitleLabel, taxValueLabel, tip10,
                                                                                                                                                                                tip15, tip20, tip25, tipControl,
                                                                                                                                                                                tipOther, totalTitleLabel, totalValueLabel, utensilsCheckbox,
                                                                                                                                                                                utensilsLabel, utensilsLayout, utensilsSeparator, utensilsTotalLabel,
                                                                                                                                                                                utensilsTotalLayout, utensilsTotalValue,
                                                                                                                                                            )
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because a fully successful path returns
        // above; id then holds that view's ID. Example: with the first five views present and
        // couponValueLabel absent, id is R.id.couponValueLabel, and getResourceName yields the
        // full name in Android's package:type/entry form, ending in id/couponValueLabel.
        val name = layout.resources.getResourceName(id)
        // The caller gets no binding in this case. The message carries the readable resource name
        // rather than the bare integer ID.
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
