package app.keyboard.background;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Hx;

import app.ime.AppSettings;
import app.keyboard.adapters.LanguageAdapter;
import clipboard.Languages;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Lists keyboard languages in a RecyclerView built from the inflated layout.
 */
public final class KeyboardLayoutFragment extends androidx.fragment.app.p_2 {
    public Hx binding;

    @Override // androidx.fragment.app.p_2
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The cached inflater is used, not the parameter. It is filled once when still null.
        LayoutInflater layoutInflater2 = this.d0_3;
        if (layoutInflater2 == null) {
            layoutInflater2 = x(null);
            this.d0_3 = layoutInflater2;
        }
        View inflate = layoutInflater2.inflate(2131558487, viewGroup, false);
        // i holds the ID being looked up, so the exception at the end names whichever required
        // view was missing.
        int i = 2131362276;
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.d_2.g(inflate, 2131362276);
        if (recyclerView != null) {
            i = 2131362559;
            View childView = com.bumptech.glide.d_2.g(inflate, 2131362559);
            if (childView != null) {
                this.binding = new Hx((RelativeLayout) inflate, recyclerView, childView);
                // Seed the default keyboard layouts on first use.
                if (AppSettings.selectedLanguages.size() <= 0) {
                    AppSettings.selectedLanguages.add("English.0");
                    AppSettings.selectedLanguages.add("English(AZERTY).1");
                    AppSettings.selectedLanguages.add("English(QWERTZ).2");
                    // Saved right after seeding so the defaults persist beyond this view.
                    AppSettings.refreshSelection(e());
                }
                Context context = E();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                Hx hx = this.binding;
                if (hx == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) hx.t).setLayoutManager(linearLayoutManager);
                Context adapterContext = E();
                // The adapter is fed Languages.languages, not the keyboardLanguages list seeded
                // above.
                ArrayList languages = Languages.languages;
                LanguageAdapter languageAdapter = new LanguageAdapter(adapterContext, languages);
                Hx hx2 = this.binding;
                if (hx2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) hx2.t).setAdapter(languageAdapter);
                Hx hx3 = this.binding;
                if (hx3 != null) {
                    RelativeLayout root = (RelativeLayout) hx3.v;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached only when one of the two required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
