package menuoptions

import alvotor.mobile.android.data.model.MenuOption
import alvotor.mobile.android.data.model.MenuOptionGroup
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * One option group of the legacy option dialog: a row with the group's name, then one row per
 * option, ticked while selected. A tap on an option goes to the [Listener], which calls
 * [onOptionSelected] once the selection is accepted.
 */
class MenuOptionSection(
    val group: MenuOptionGroup,
    private val listener: Listener,
    private val adapter: SectionedRecyclerViewAdapter,
) : Section(SectionParameters.builder().itemViewWillBeProvided().build()) {

    interface Listener {
        fun onOptionSelected(option: MenuOption?, group: MenuOptionGroup, section: MenuOptionSection, optionIndex: Int)
    }

    override fun getContentItemsTotal(): Int = group.options.size + 1

    override fun getItemView(parent: ViewGroup?): View = CheckedTextView(parent!!.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 24, 32, 24)
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = SectionedRecyclerViewAdapter.EmptyViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as CheckedTextView
        if (position == 0) {
            row.text = if (group.required == 1) "${group.name} (required)" else group.name
            row.isChecked = false
            row.setOnClickListener(null)
            return
        }
        val option = group.options[position - 1]
        val price = option.price ?: 0.0
        row.text = if (price > 0) "${option.name} +${"%.2f".format(price)}" else option.name
        row.isChecked = option.selected
        row.setOnClickListener { listener.onOptionSelected(option, group, this, position - 1) }
    }

    /** Shows the option at [optionIndex] with its new selected state. */
    fun onOptionSelected(optionIndex: Int) {
        adapter.notifyDataSetChanged()
    }
}
