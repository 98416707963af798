package app.keyboard.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public final ConstraintLayout container;

    /**
     * Both views are looked up once here, so binding never searches the row again.
     */
    public HeaderViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131362569);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(2131362278);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.container = (ConstraintLayout) findViewById2;
    }
}
