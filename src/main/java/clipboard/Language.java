/*
 * Mutable value type for a language name; equality is null-safe on the name, but hashCode calls
 * language.hashCode() and so needs the name set first.
 */
package clipboard;

import kotlin.jvm.internal.Intrinsics;

public final class Language {

    public String language;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Language)) return false;

        Language other = (Language) obj;

        return Intrinsics.areEqual(language, other.language);
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }

    @Override
    public String toString() {
        return "Language(language=" + language + ")";
    }

}
