/*
 * Lists languages as checkbox rows in a recycler view. The constructor reads a saved position into
 * selectedPosition from one preferences file and opens an editor on the app's main preferences
 * file. LanguageViewHolder hands this adapter to its click handler. Binding stores the language
 * and position on the holder, shows the language name, and ticks the box when
 * AppSettings.selectedLanguages holds a key built from the name, a dot and the row position.
 */
package app.keyboard.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.ime.AppSettings;
import clipboard.Language;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public final ArrayList<Language> languages;

    public int selectedPosition;

    public final SharedPreferences.Editor editor;

    public LanguageAdapter(Context context, ArrayList<Language> languages) {
        Intrinsics.checkNotNullParameter(languages, "languages");
        this.context = context;
        this.languages = languages;
        // The -1 is overwritten at once by the saved value, which defaults to 0 when nothing was
        // saved.
        this.selectedPosition = -1;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Keyboard_Pref_", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.selectedPosition = sharedPreferences.getInt("radio.button", 0);
        SharedPreferences sharedPreferences2 = context.getSharedPreferences(AppSettings.preferencesName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
        // One editor is created and kept for the adapter's lifetime. It writes to
        // AppSettings.preferencesName, a different file from the one read above.
        SharedPreferences.Editor editor = sharedPreferences2.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
        this.editor = editor;
    }

    @Override
    public final int getItemCount() {
        return this.languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) recyclerHolder;
        ArrayList languages = this.languages;
        Object language = languages.get(position);
        Intrinsics.checkNotNullExpressionValue(language, "get(...)");
        // Holder fields are rewritten on every bind, since a recycled holder still carries the
        // previous row's language and position.
        languageViewHolder.language = (Language) language;
        languageViewHolder.position = position;
        Object shownLanguage = languages.get(position);
        Intrinsics.checkNotNullExpressionValue(shownLanguage, "get(...)");
        // The selection key pairs name and row: English at position 2 is looked up as "English.2",
        // so reordering the list changes which rows appear checked.
        languageViewHolder.nameText.setText(((Language) shownLanguage).language);
        // A row is checked while its language is in the keyboard's selection, which is what the
        // click handler adds to or removes from.
        languageViewHolder.checkBox.setChecked(AppSettings.selectedLanguages.contains(((Language) shownLanguage).language + "." + position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows inflate with this adapter's context rather than the parent's.
        View row = LayoutInflater.from(this.context).inflate(2131558486, parent, false);
        Intrinsics.checkNotNull(row);
        return new LanguageViewHolder(this, row);
    }
}
