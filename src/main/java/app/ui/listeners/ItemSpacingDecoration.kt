/*
 * RecyclerView decoration that adds space in pixels below the last item only, so the list ends
 * with a gap and every other item gets no offset.
 */
package app.ui.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition;
        outRect.set(0, 0, 0, 0)
        val itemCount = state.itemCount
        val viewHolder = parent.getChildViewHolder(view)
        // NO_POSITION, as during removal, never equals itemCount - 1 when items exist, so such a
        // view gets no spacing.
        val adapterPosition = viewHolder?.absoluteAdapterPosition ?: RecyclerView.NO_POSITION

        // Only the last item gets bottom spacing
        if (itemCount > 0) {
            // With 5 items, only the view at adapter position 4 gets the bottom spacing.
            if (adapterPosition == itemCount - 1) {
                outRect.set(0, 0, 0, spacing)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
