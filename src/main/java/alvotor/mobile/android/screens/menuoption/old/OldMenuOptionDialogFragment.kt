/*
 * Shows a dialog for picking the options of one menu item and adding it to the cart. The screen is
 * a sectioned RecyclerView: a header with description and quantity controls, one MenuOptionSection
 * per option group, and a footer with who-for and comment fields. MenuOptionViewModel owns the
 * cart item and pushes state, quantity, price and validity through LiveData that this fragment
 * observes. Clicks and debounced text edits go back to the view model through RxBinding
 * subscriptions held in one CompositeDisposable. Option taps come back from sections through
 * onOptionSelected, which applies them and then revalidates.
 */
package alvotor.mobile.android.screens.menuoption.old

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import alvotor.mobile.android.utils.viewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.menuoption.OptionSelectAction
import app.menuoption.UiState
import app.menuoption.ui.InjectableFragment
import menuoptions.MenuOptionSection
import menuoptions.OldMenuOptionDialogFragmentArgs
import alvotor.mobile.android.R
import alvotor.mobile.android.data.model.LegacyCartItem
import alvotor.mobile.android.data.model.MenuOption
import alvotor.mobile.android.data.model.MenuOptionGroup
import alvotor.mobile.android.databinding.MenuOptionFragmentFooterBinding
import alvotor.mobile.android.databinding.MenuOptionFragmentHeaderBinding
import alvotor.mobile.android.databinding.OldMenuOptionFragmentBinding
import alvotor.mobile.android.screens.menuoption.MenuOptionViewModel
import java.util.concurrent.TimeUnit

/**
 * An optionId given to the constructor takes priority over the navigation arguments when no saved
 * state exists.
 */
class OldMenuOptionDialogFragment(private val optionId: String? = null) :
    InjectableFragment(R.layout.old_menu_option_fragment), MenuOptionSection.Listener {
    /**
     * Set in onViewCreated, so headerDescriptionLabel, headerImageView and the observers must not
     * touch it before then.
     */
    private lateinit var headerSection: HeaderSection
    private lateinit var footerSection: FooterSection
    val viewModel: MenuOptionViewModel by viewModels()
    val binding by viewBinding(OldMenuOptionFragmentBinding::bind)
    /**
     * The adapter belongs to the fragment instance, not to a view, so its sections are kept across
     * view recreation.
     */
    private val adapter = SectionedRecyclerViewAdapter()
    /**
     * Holds every click and text subscription; it is cleared only in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        // Saved state wins over both other sources, and `!!` requires the "CartItem" key that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            viewModel.setCartItem(
                savedInstanceState.getParcelable<Parcelable>("CartItem")!! as LegacyCartItem,
                savedInstanceState.getInt("RestId")
            )
            return
        }
        if (optionId != null) {
            viewModel.addItem(optionId)
            return
        }
        // itemId and restId are read independently, so both an added item and a cart item can be
        // set; cartItem must be non-null whenever restId is present.
        val args by navArgs<OldMenuOptionDialogFragmentArgs>()
        args.itemId?.let { optionId -> viewModel.addItem(optionId) }
        val restId = args.restId
        if (restId != null) {
            viewModel.setCartItem(
                args.cartItem!!,
                restId.toInt()
            )
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onResume() {
        // Done on each resume so the dialog window fills the width and wraps its height;
        // adjust-resize lets the keyboard shrink the window so the footer fields stay reachable.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys "CartItem" and "RestId" must match the ones onCreate reads back.
        outState.putParcelable("CartItem", viewModel.buildCartItemOptions())
        outState.putInt("RestId", viewModel.position)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inflated with binding.root only for layout params and not attached; each section hands
        // its single view to the adapter.
        headerSection = HeaderSection(
            MenuOptionFragmentHeaderBinding.bind(
                layoutInflater.inflate(
                    R.layout.menu_option_fragment_header,
                    binding.root,
                    false
                )
            )
        )
        footerSection =
            FooterSection(
                MenuOptionFragmentFooterBinding.bind(
                    layoutInflater.inflate(R.layout.menu_option_fragment_footer, binding.root, false)
                )
            )
        binding.optionsRecyclerView.run {
            layoutManager = LinearLayoutManager(this@OldMenuOptionDialogFragment.context)
            adapter = this@OldMenuOptionDialogFragment.adapter
            // Turning off change animations stops a row from cross-fading when its section
            // refreshes it; the cast assumes the default animator is a SimpleItemAnimator.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Adding the header at once lets it show before any state arrives.
        adapter.addSection(headerSection)

        viewModel.uiStateLive.observe(viewLifecycleOwner) {
            // The loaded item shows with its option groups between the header and the footer; an
            // add ends the dialog, and a refused selection or a failed call shows its message.
            when (it) {
                is UiState.Success -> dismiss()
                is UiState.Error -> Toast.makeText(context, it.error.message, Toast.LENGTH_LONG).show()
                is UiState.Idle -> {
                    headerSection.descriptionLabel.text = it.description
                    headerSection.quantityLabel.text = it.quantity.toString()
                    // The list is rebuilt in a fixed order, header, groups, footer; for two groups
                    // that is four sections, and every position may shift, so the whole data set
                    // is notified.
                    adapter.removeAllSections()
                    adapter.addSection(headerSection)
                    it.optionGroups.forEach { group -> adapter.addSection(MenuOptionSection(group, this, adapter)) }
                    adapter.addSection(footerSection)
                    adapter.notifyDataSetChanged()
                }
                else -> Unit
            }
        }

        // Quantity has its own stream so plus and minus update the label without rebuilding the
        // sections.
        viewModel.quantityText.observe(viewLifecycleOwner) {
            headerSection.quantityLabel.text = it.toString()
        }

        viewModel.totalPriceText.observe(viewLifecycleOwner) {
            addToCartButton.setText(it)
        }

        // The add button stays disabled while the view model reports the selected options as
        // invalid.
        viewModel.optionsValidLive.observe(viewLifecycleOwner) {
            addToCartButton.isEnabled = it
        }

        // The fields are filled before the text subscriptions start; textChanges emits the current
        // text on subscribe, so this prefill is written back once it settles.
        footerSection.whoForField.setText(viewModel.cartItem.whofor ?: "")
        footerSection.commentsField.setText(viewModel.cartItem.comments ?: "")
        // Each click stream is held in compositeDisposable and ends only in onDestroy.
        compositeDisposable.add(
            binding.closeOptionsButton.clicks()
                .subscribe({ dismiss() })
        )
        compositeDisposable.add(
            headerSection.minusButton.clicks()
                .subscribe({ viewModel.adjustQuantity(-1) })
        )
        compositeDisposable.add(
            headerSection.plusButton.clicks()
                .subscribe({ viewModel.adjustQuantity(1) })
        )
        // Text that has been stable for 200 ms reaches the view model, and add writes the current
        // text. Debounce delivers on the computation scheduler, so the write is posted to the main thread.
        compositeDisposable.add(
            footerSection.whoForField.textChanges()
                .debounce((200).toLong(), TimeUnit.MILLISECONDS)
                .subscribe({ charSequence -> footerSection.whoForField.post { viewModel.cartItem.whofor = charSequence.toString() } })
        )
        compositeDisposable.add(
            footerSection.commentsField.textChanges()
                .debounce((200).toLong(), TimeUnit.MILLISECONDS)
                .subscribe({ charSequence -> footerSection.commentsField.post { viewModel.cartItem.comments = charSequence.toString() } })
        )
        // Reading the fields directly here keeps text typed less than 200 ms before the tap, whose
        // debounced write may still be pending.
        compositeDisposable.add(
            addToCartButton.clicks().subscribe {
                viewModel.cartItem.whofor = footerSection.whoForField.text.toString()
                viewModel.cartItem.comments = footerSection.commentsField.text.toString()
                viewModel.saveCartItem()
            })
    }

    /**
     * Applies a tap from a MenuOptionSection: `!!` rejects a null option. The two errors carry the
     * messages the action may report; with atMost 3, the second reads "Please choose no more than
     * 3". On completion the options are revalidated, then the section redraws the row at
     * optionIndex; a failure sets its message on viewModel.error. Disposing straight after
     * subscribe requires select to signal the emitter synchronously.
     */
    override fun onOptionSelected(
        option: MenuOption?, group: MenuOptionGroup, section: MenuOptionSection, optionIndex: Int
    ) {
        val model = viewModel
        val onlyOneError = Throwable("Please only choose one.")
        val tooManyError = Throwable("Please choose no more than " + group.atMost)
        Completable.create { emitter ->
            OptionSelectAction(option!!, model, group, onlyOneError, tooManyError).select(emitter)
        }
            .doOnComplete { model.validateOptions() }
            .subscribe(
                { section.onOptionSelected(optionIndex) },
                { error -> viewModel.error = error.message }
            )
            .dispose()
    }

    /**
     * Passing a null view makes `!!` throw a NullPointerException, which is caught so the call
     * does nothing.
     */
    fun hideKeyboard(view: View?) {
        try {
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
        } catch (nullPointerException: NullPointerException) {
        }
    }

    val addToCartButton: Button
        get() = binding.addToCartButton

    /**
     * Needs onViewCreated to have run, since it reads headerSection.
     */
    val headerDescriptionLabel: TextView
        get() = headerSection.descriptionLabel

    val headerImageView: ImageView
        get() = headerSection.headerImageView

    /**
     * A one-item section that hands the adapter its own pre-inflated view; binding is empty
     * because the observers write the labels directly.
     */
    inner class HeaderSection(val binding: MenuOptionFragmentHeaderBinding) :
        Section(SectionParameters.builder().itemViewWillBeProvided().build()) {
        val descriptionLabel: TextView = binding.optionsDescriptionLabel
        val headerImageView: ImageView = binding.optionsHeaderImageView
        val minusButton: ImageView = binding.optionsMinusButton
        val quantityLabel: TextView = binding.optionsQuantityLabel
        val plusButton: ImageView = binding.optionsPlusButton

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemView(parent: ViewGroup?): View = binding.root
        override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
            SectionedRecyclerViewAdapter.EmptyViewHolder(view)
        override fun getContentItemsTotal(): Int = 1
    }

    /**
     * Built like HeaderSection; the same EditText views are reused, so their text survives list
     * rebuilds and is read directly when the item is added.
     */
    inner class FooterSection(val binding: MenuOptionFragmentFooterBinding) :
        Section(SectionParameters.builder().itemViewWillBeProvided().build()) {
        val whoForField: EditText = binding.footerWhoForField
        val commentsField: EditText = binding.footerCommentsField

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        override fun getItemView(parent: ViewGroup?): View = binding.root
        override fun getItemViewHolder(view: View): RecyclerView.ViewHolder =
            SectionedRecyclerViewAdapter.EmptyViewHolder(view)
        override fun getContentItemsTotal(): Int = 1
    }
}
