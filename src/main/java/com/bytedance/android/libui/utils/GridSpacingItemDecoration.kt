package com.bytedance.android.libui.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts half of each spacing on both sides of every item, so neighbours end up the full spacing
 * apart.
 */
class GridSpacingItemDecoration(
    private val horizontal: Int,
    private val vertical: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Halves are integers, so an odd spacing loses a pixel: 9 gives 4 per side, 8 between
        // neighbours.
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2)
    }
}
