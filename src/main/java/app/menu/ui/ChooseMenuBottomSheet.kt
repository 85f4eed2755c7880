/*
 * Shows a bottom sheet that lists menus as radio-button rows and reports a tapped row through
 * onMenuSelected. Callers assign menus, selectedMenu and onMenuSelected before the sheet is shown.
 * onCreateView inflates the layout and binds its views by hand, and it throws if a required view
 * is missing. onViewCreated then sets the toolbar title, the close button and the RecyclerView.
 * The inner MenuAdapter reads the outer fields each time a row binds, and the binding is cleared
 * again in onDestroyView.
 */
package app.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.AppBarBinding
import app.binding.CartViewBinding
import layoutbinding.TextAreaBinding
import alvotor.mobile.android.R
import alvotor.mobile.android.screens.restaurantmenu.models.Menu
import util.onClick

class ChooseMenuBottomSheet: BottomSheetDialogFragment() {
    /**
     * Because MenuAdapter is an inner class, this single instance reads the current menus,
     * selectedMenu and onMenuSelected of the sheet whenever it binds a row.
     */
    private val adapter = MenuAdapter()
    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var binding: CartViewBinding? = null
    /**
     * Rows index into this list at bind time, and getItemCount returns its size.
     */
    var menus: List<Menu> = emptyList()
    /**
     * This is compared with Menu.name for each row, so it must be assigned before the first row
     * binds. Otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var selectedMenu: String
    /**
     * The default does nothing. A row tap only calls this, and the sheet does not dismiss itself
     * when a menu is chosen.
     */
    var onMenuSelected: (Menu) -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_bottom_sheet_choose_menu, container, false)
        // Each failed lookup leaves the id it searched for here, so the exception below can name
        // the view that is missing.
        var missingId = R.id.app_bar_layout
        val appBarView = ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout)
        if (appBarView != null) {
            val appBar = AppBarBinding.bind(appBarView)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                // The cast assumes the root of the layout is a LinearLayout. Any other root type
                // throws ClassCastException.
                val root = view as LinearLayout
                binding = CartViewBinding(root, appBar, recyclerView)
                return root
            }
            missingId = R.id.recyclerView
        }
        // This is reached when either lookup returns null. For example, if the app bar is found
        // but the list is not, missingId has become R.id.recyclerView.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding views after its view is
        // destroyed.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding by this point, so the non-null assertion holds
        // here.
        val view = binding!!
        (view.titleText as AppBarBinding).toolbar.title = getString(R.string.all_menus)
        (view.titleText as AppBarBinding).closeButton.setOnClickListener { dismiss() }

        (view.cartView as RecyclerView).layoutManager = LinearLayoutManager((view.cartView as RecyclerView).context)
        (view.cartView as RecyclerView).adapter = adapter
        // This makes the list show whatever menus was set to before the view was created.
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds one row per entry in menus.
     */
    inner class MenuAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            vType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_choose_menu, parent, false)
            // missingId is moved forward before each lookup, so it always names the first view
            // that was not found.
            var missingId = R.id.groupItem
            val groupItem = ViewBindings.findChildViewById<Group>(view, R.id.groupItem)
            if (groupItem != null) {
                val root = view as ConstraintLayout
                missingId = R.id.menuHours
                val menuHours = ViewBindings.findChildViewById<TextView>(view, R.id.menuHours)
                if (menuHours != null) {
                    missingId = R.id.menuName
                    val menuName = ViewBindings.findChildViewById<TextView>(view, R.id.menuName)
                    if (menuName != null) {
                        missingId = R.id.radioButton
                        val radioButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.radioButton)
                        if (radioButton != null) {
                            val binding = TextAreaBinding(root, groupItem, root, menuHours, menuName, radioButton)
                            return MenuViewHolder(binding)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MenuViewHolder).apply {
                // The position comes from getItemCount, so it stays within the bounds of menus.
                val menu = menus[position]
                binding.apply {
                    // Selection is matched by menu name. A non-matching row is unchecked, since
                    // rows are reused.
                    if (selectedMenu == menu.name){
                        radioButton.isChecked = true
                    } else {
                        radioButton.isChecked = false
                    }
                    menuName.text = menu.name
                    menuHours.text = menu.hours
                    // The click is handled on the group, not on the radio button. This handler
                    // changes no checked state itself, so a row's check only changes when it is
                    // bound again.
                    groupItem.onClick {
                        onMenuSelected(menu)
                    }
                }
            }
        }


        /**
         * This is zero when menus is empty, and then the sheet shows no rows.
         */
        override fun getItemCount() = menus.size

        inner class MenuViewHolder(val binding: TextAreaBinding) :
            RecyclerView.ViewHolder(binding.root)

    }
}
