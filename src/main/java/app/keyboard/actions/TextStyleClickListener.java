/*
 * Click handler for FancyTextActivity's three style tabs and its back button, with mode choosing
 * which. Modes 0, 1 and 2 each highlight one tab, record a 1-based styleIndex on the activity and
 * ask the font adapter to redraw previewText in that style. Every other mode calls the activity's
 * onBackPressed. The tab state is written before the adapter check, so a missing adapter still
 * leaves the tab switched when the exception is thrown.
 */
package app.keyboard.actions;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.keyboard.adapters.KeyLabelAdapter;
import com.app.keyboard.ui.activities.FancyTextActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyleClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 select the first, second and third tab; any other value means back.
     */
    public final int mode;
    /**
     * Its label, indicator and fontAdapter fields are read on every tab click; a null label or
     * indicator makes checkNotNull throw.
     */
    public final FancyTextActivity activity;

    public TextStyleClickListener(FancyTextActivity fancyTextActivity, int mode) {
        this.mode = mode;
        this.activity = fancyTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FancyTextActivity fancyTextActivity = this.activity;
        switch (this.mode) {
            // Each tab gives its own label the darker #313131 and the other two #5F5F5F. It shows
            // only its own indicator.
            case 0:
                Intrinsics.checkNotNullParameter(fancyTextActivity, "this$0");
                TextView textView = fancyTextActivity.firstOptionLabel;
                Intrinsics.checkNotNull(textView);
                // #313131 marks the selected tab; writing all three labels each time keeps exactly
                // one of them highlighted whatever was selected before.
                textView.setTextColor(Color.parseColor("#313131"));
                TextView textView2 = fancyTextActivity.secondOptionLabel;
                Intrinsics.checkNotNull(textView2);
                textView2.setTextColor(Color.parseColor("#5F5F5F"));
                TextView textView3 = fancyTextActivity.thirdOptionLabel;
                Intrinsics.checkNotNull(textView3);
                textView3.setTextColor(Color.parseColor("#5F5F5F"));
                // Setting every indicator, not just the old and new ones, means the handler needs
                // no record of the previous tab.
                View view2 = fancyTextActivity.firstOptionIndicator;
                Intrinsics.checkNotNull(view2);
                view2.setVisibility(View.VISIBLE);
                View view3 = fancyTextActivity.secondOptionIndicator;
                Intrinsics.checkNotNull(view3);
                view3.setVisibility(View.GONE);
                View view4 = fancyTextActivity.thirdOptionIndicator;
                Intrinsics.checkNotNull(view4);
                view4.setVisibility(View.GONE);
                // styleIndex is one more than the mode, e.g. mode 0 gives 1. The same number goes
                // to updateText along with previewText.
                fancyTextActivity.styleIndex = 1;
                // fontAdapter must be set up before any tab is clicked; when it is null the call
                // throws UninitializedPropertyAccessException naming mViewTextStyleAdapter, and
                // the throw null after it is never reached.
                KeyLabelAdapter keyLabelAdapter = fancyTextActivity.fontAdapter;
                if (keyLabelAdapter != null) {
                    // Passes the same 1 that was just stored in styleIndex, so the two stay in
                    // step.
                    keyLabelAdapter.updateText(fancyTextActivity.previewText, 1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewTextStyleAdapter");
                    throw null;
                }
            case 1:
                // Pairing used by all three tabs: firstOptionLabel with firstOptionIndicator, secondOptionLabel
                // with secondOptionIndicator, thirdOptionLabel with thirdOptionIndicator.
                Intrinsics.checkNotNullParameter(fancyTextActivity, "this$0");
                TextView textView4 = fancyTextActivity.secondOptionLabel;
                Intrinsics.checkNotNull(textView4);
                textView4.setTextColor(Color.parseColor("#313131"));
                TextView textView5 = fancyTextActivity.firstOptionLabel;
                Intrinsics.checkNotNull(textView5);
                textView5.setTextColor(Color.parseColor("#5F5F5F"));
                TextView textView6 = fancyTextActivity.thirdOptionLabel;
                Intrinsics.checkNotNull(textView6);
                textView6.setTextColor(Color.parseColor("#5F5F5F"));
                View view5 = fancyTextActivity.firstOptionIndicator;
                Intrinsics.checkNotNull(view5);
                view5.setVisibility(View.GONE);
                View view6 = fancyTextActivity.secondOptionIndicator;
                Intrinsics.checkNotNull(view6);
                view6.setVisibility(View.VISIBLE);
                View view7 = fancyTextActivity.thirdOptionIndicator;
                Intrinsics.checkNotNull(view7);
                view7.setVisibility(View.GONE);
                // As in mode 0, this is written before the adapter lookup, so styleIndex changes
                // even if the adapter is missing.
                fancyTextActivity.styleIndex = 2;
                KeyLabelAdapter keyLabelAdapter2 = fancyTextActivity.fontAdapter;
                if (keyLabelAdapter2 != null) {
                    keyLabelAdapter2.updateText(fancyTextActivity.previewText, 2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewTextStyleAdapter");
                    throw null;
                }
            case 2:
                // Mode 2 highlights thirdOptionLabel and shows only thirdOptionIndicator.
                Intrinsics.checkNotNullParameter(fancyTextActivity, "this$0");
                TextView textView7 = fancyTextActivity.thirdOptionLabel;
                Intrinsics.checkNotNull(textView7);
                textView7.setTextColor(Color.parseColor("#313131"));
                TextView textView8 = fancyTextActivity.secondOptionLabel;
                Intrinsics.checkNotNull(textView8);
                textView8.setTextColor(Color.parseColor("#5F5F5F"));
                TextView textView9 = fancyTextActivity.firstOptionLabel;
                Intrinsics.checkNotNull(textView9);
                textView9.setTextColor(Color.parseColor("#5F5F5F"));
                View view8 = fancyTextActivity.firstOptionIndicator;
                Intrinsics.checkNotNull(view8);
                view8.setVisibility(View.GONE);
                View view9 = fancyTextActivity.secondOptionIndicator;
                Intrinsics.checkNotNull(view9);
                view9.setVisibility(View.GONE);
                View view10 = fancyTextActivity.thirdOptionIndicator;
                Intrinsics.checkNotNull(view10);
                view10.setVisibility(View.VISIBLE);
                // Style 3 completes the mapping of mode n to style n + 1, so no tab produces style
                // 0.
                fancyTextActivity.styleIndex = 3;
                KeyLabelAdapter keyLabelAdapter3 = fancyTextActivity.fontAdapter;
                if (keyLabelAdapter3 != null) {
                    keyLabelAdapter3.updateText(fancyTextActivity.previewText, 3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewTextStyleAdapter");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(fancyTextActivity, "this$0");
                // Covers every mode other than 0 to 2; no tab state is touched, and the activity's
                // own back handling decides what happens next.
                fancyTextActivity.onBackPressed();
                return;
        }
    }
}
