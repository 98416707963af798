/*
 * Recycler row that looks up its title text and container layout once, at construction. The null
 * checks make a layout that lacks either view fail here rather than later, at bind time.
 */
package app.keyboard.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public final ConstraintLayout container;

    public HeaderViewHolder(View view) {
        super(view);
        View titleView = view.findViewById(2131362569);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.titleText = (TextView) titleView;
        View containerView = view.findViewById(2131362278);
        Intrinsics.checkNotNullExpressionValue(containerView, "findViewById(...)");
        this.container = (ConstraintLayout) containerView;
    }
}
