package com.app.shiheng.presentation.skincare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shiheng.Screens;

/**
 * Rows of a RecyclerView as the user sees them: scrolled to and laid out.
 */
final class Rows {

    private Rows() {
    }

    /** The view of the row at this adapter position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        Screens.awaitTrue("row " + position, () -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a child view of the row at this position. */
    static void click(RecyclerView list, int position, int childId) {
        Screens.click(row(list, position).findViewById(childId));
    }
}
