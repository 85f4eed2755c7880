/*
 * A FrameLayout that inflates the banner layout into itself, looks up its five child views and
 * wraps them in a binding. It then reads title, subtitle, background, image and image visibility
 * from XML attributes, falling back to built-in defaults. Values are applied to the views once in
 * init, so later writes to the properties do not update the views, except onClick, which the click
 * listener reads on each tap.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BannerComponentBinding as BannerBinding
import alvotor.mobile.android.R.styleable as Styleable
import alvotor.mobile.android.R
import androidx.viewbinding.ViewBindings as ViewFinder

class BannerComponent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: BannerBinding

    lateinit var title: String
    lateinit var subTitle: String
    var backgroundRes: Int = R.color.brand_blue
    var imageRes: Int = R.drawable.logo
    var showImage: Boolean = false
    var onClick: () -> Unit = NoOpBannerClick

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_banner_component, this)
        // Bind views
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the missing resource if the layout
        // lacks that view, so the layout must keep all five ids.
        val arrow = ViewFinder.findChildViewById(this, R.id.arrow) as ImageView?
            ?: throw missingView(R.id.arrow)
        val bannerImage = ViewFinder.findChildViewById(this, R.id.bannerImage) as ImageView?
            ?: throw missingView(R.id.bannerImage)
        val bannerSubTitle = ViewFinder.findChildViewById(this, R.id.bannerSubTitle) as TextView?
            ?: throw missingView(R.id.bannerSubTitle)
        val bannerTitle = ViewFinder.findChildViewById(this, R.id.bannerTitle) as TextView?
            ?: throw missingView(R.id.bannerTitle)
        val constraintLayout = ViewFinder.findChildViewById(this, R.id.constraint_layout) as ConstraintLayout?
            ?: throw missingView(R.id.constraint_layout)
        binding = BannerBinding(
            this@BannerComponent,
            arrow,
            bannerImage,
            bannerSubTitle,
            bannerTitle,
            constraintLayout,
        )

        // Indices 0 to 4 point into the bannerComponent styleable; a null attrs still works, and
        // every read then falls back to its default.
        val ta = context.obtainStyledAttributes(attrs, Styleable.bannerComponent, 0, 0)
        title =
            ta.getString(4) ?: "Chew On this!"
        subTitle = ta.getString(3)
            ?: "Downtown Restaurants are closed on this holiday!"
        backgroundRes = ta.getResourceId(
            0,
            R.color.brand_blue,
        )
        imageRes = ta.getResourceId(
            1,
            R.drawable.logo,
        )
        // showImage is still false here, so the image stays hidden unless the XML sets the
        // attribute.
        showImage = ta.getBoolean(2, showImage)

        ta.recycle()

        bannerImage.visibility = if (showImage) View.VISIBLE else View.GONE
        bannerTitle.text = title
        bannerSubTitle.text = subTitle
        constraintLayout.setBackgroundResource(backgroundRes)
        // The lambda calls onClick at tap time, so assigning a new onClick after construction
        // takes effect.
        setOnClickListener { onClick() }
        bannerImage.setImageResource(imageRes)
    }

    private object NoOpBannerClick : () -> Unit {
        override fun invoke() {
            // Do nothing.
        }
    }
}
