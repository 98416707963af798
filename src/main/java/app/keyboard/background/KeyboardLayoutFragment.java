/*
 * Builds the keyboard-layout list screen. It inflates a layout, finds a RecyclerView and a divider
 * view in it, and keeps them with the root in a TripleHolder. When AppSettings.selectedLanguages
 * is empty, three default entries are added and AppSettings.refreshSelection is called with the
 * activity. The RecyclerView then gets a vertical LinearLayoutManager and a LanguageAdapter over
 * Languages.languages, and the root layout is returned. A missing view makes onCreateView throw a
 * NullPointerException naming its resource.
 */
package app.keyboard.background;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.internal.ads.TripleHolder;

import app.ime.AppSettings;
import app.keyboard.adapters.LanguageAdapter;
import clipboard.Languages;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class KeyboardLayoutFragment extends androidx.fragment.app.Fragment {
    /**
     * Set in onCreateView before any read. Each read checks it for null and throws an
     * uninitialized-property exception rather than dereferencing it.
     */
    public TripleHolder binding;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The fragment's cached inflater, the same one that is passed in.
        LayoutInflater fragmentInflater = getLayoutInflater();
        View layout = fragmentInflater.inflate(2131558487, container, false);
        // missingId holds the ID being looked up, so the exception at the end names whichever required
        // view was missing.
        int missingId = 2131362276;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(layout, 2131362276);
        if (recyclerView != null) {
            missingId = 2131362559;
            View divider = ViewBindings.findChildViewById(layout, 2131362559);
            if (divider != null) {
                // Slot first holds the RecyclerView, second the divider and third the root
                // RelativeLayout, which is what onCreateView returns.
                this.binding = new TripleHolder((RelativeLayout) layout, recyclerView, divider);
                // Seed the default keyboard layouts on first use.
                if (AppSettings.selectedLanguages.size() <= 0) {
                    AppSettings.selectedLanguages.add("English.0");
                    AppSettings.selectedLanguages.add("English(AZERTY).1");
                    AppSettings.selectedLanguages.add("English(QWERTZ).2");
                    AppSettings.refreshSelection(getActivity());
                }
                Context context = requireContext();
                // Vertical and not reversed, so entries run top to bottom in list order.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                TripleHolder binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) binding.first).setLayoutManager(linearLayoutManager);
                Context adapterContext = requireContext();
                ArrayList languages = Languages.languages;
                LanguageAdapter languageAdapter = new LanguageAdapter(adapterContext, languages);
                TripleHolder binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) binding2.first).setAdapter(languageAdapter);
                TripleHolder binding3 = this.binding;
                if (binding3 != null) {
                    RelativeLayout root = (RelativeLayout) binding3.third;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(missingId)));
    }
}
