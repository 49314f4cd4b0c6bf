/*
 * Removes every item decoration from a list by taking index zero until the count reaches zero.
 */
package thousand.group.alcovitamobile.global.extentions

import androidx.recyclerview.widget.RecyclerView

fun clearItemDecorations(recyclerView: RecyclerView) {
    while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
}
