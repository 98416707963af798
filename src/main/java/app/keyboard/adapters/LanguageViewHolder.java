/*
 * Recycler row for one language: it finds the name text and checkbox once, and LanguageAdapter
 * fills in the bound language and position on each bind. A tap anywhere on the row goes to a
 * ClickHandler of the language-select kind, which is given this holder and its adapter.
 */
package app.keyboard.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.keyboard.controls.ClickHandler;
import clipboard.Language;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageAdapter adapter;

    public final TextView nameText;

    public final CheckBox checkBox;

    public int position;

    public Language language;

    public LanguageViewHolder(LanguageAdapter languageAdapter, View view) {
        super(view);
        this.adapter = languageAdapter;
        View nameView = view.findViewById(2131362610);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.nameText = (TextView) nameView;
        View checkBoxView = view.findViewById(2131362259);
        Intrinsics.checkNotNullExpressionValue(checkBoxView, "findViewById(...)");
        this.checkBox = (CheckBox) checkBoxView;
        view.setOnClickListener(new ClickHandler(this, ClickHandler.KIND_LANGUAGE_SELECT, languageAdapter));
    }
}
