package thousand.group.alcovitamobile.global.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space above every item of a vertical list, and below the last of itemCount items.
 */
class VerticalListItemDecoration(private val space: Int, private val itemCount: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = space
        if (parent.getChildAdapterPosition(view) == itemCount - 1) outRect.bottom = space
    }
}
