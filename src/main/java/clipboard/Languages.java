/*
 * Builds the list of fifty-two Language entries once, at class initialisation. Each entry is a
 * fresh Language whose name is set right after creation. The static block fills a fixed array slot
 * by slot and then copies it into an ArrayList, so list positions match array indexes.
 */
package clipboard;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Languages {
    /**
     * Final only as a reference; the ArrayList itself accepts add, remove and set, and each
     * Language's name field stays writable.
     */
    public static final ArrayList<Language> languages;

    static {
        // The array length must match the highest index filled plus one: indexes 0 through 51 fill
        // all 52 slots, and any skipped slot would stay null in the final list.
        Language[] all = new Language[52];
        // Each entry is created and then named in the next statement, because Language has only
        // the default constructor and a public field.
        all[0] = new Language();
        all[0].language = "English";
        all[1] = new Language();
        all[1].language = "English(AZERTY)";
        all[2] = new Language();
        all[2].language = "English(QWERTZ)";
        all[3] = new Language();
        all[3].language = "Arabic";
        all[4] = new Language();
        all[4].language = "Bulgarian";
        all[5] = new Language();
        all[5].language = "Catalan";
        all[6] = new Language();
        all[6].language = "Croatian";
        all[7] = new Language();
        all[7].language = "Czech";
        all[8] = new Language();
        all[8].language = "Danish";
        all[9] = new Language();
        all[9].language = "Dutch";
        all[10] = new Language();
        // Names compare by exact string content, so a parenthesised entry like this one is
        // distinct from the plain name at index 9.
        all[10].language = "Dutch(Belgi\u00eb)";
        all[11] = new Language();
        all[11].language = "French";
        all[12] = new Language();
        all[12].language = "Finnish";
        all[13] = new Language();
        all[13].language = "Georgian";
        all[14] = new Language();
        all[14].language = "German";
        all[15] = new Language();
        all[15].language = "Greek";
        all[16] = new Language();
        all[16].language = "Hebrew";
        all[17] = new Language();
        all[17].language = "Hindi";
        all[18] = new Language();
        all[18].language = "Hungarian";
        all[19] = new Language();
        all[19].language = "Indonesian";
        all[20] = new Language();
        all[20].language = "Italian";
        all[21] = new Language();
        all[21].language = "Japanese";
        all[22] = new Language();
        all[22].language = "Korean";
        all[23] = new Language();
        all[23].language = "Korean(\ud55c\uad6d\uc5b4)";
        all[24] = new Language();
        all[24].language = "Lithuanian";
        all[25] = new Language();
        all[25].language = "Malay";
        all[26] = new Language();
        all[26].language = "Norwegian";
        all[27] = new Language();
        all[27].language = "Persian";
        all[28] = new Language();
        all[28].language = "Polish";
        all[29] = new Language();
        all[29].language = "Portuguese";
        all[30] = new Language();
        all[30].language = "Romanian";
        all[31] = new Language();
        all[31].language = "Russian";
        all[32] = new Language();
        all[32].language = "Serbian";
        all[33] = new Language();
        all[33].language = "Spanish";
        all[34] = new Language();
        all[34].language = "Slovak";
        all[35] = new Language();
        all[35].language = "Swedish";
        all[36] = new Language();
        all[36].language = "Tagalog";
        all[37] = new Language();
        all[37].language = "Thai";
        all[38] = new Language();
        all[38].language = "Turkish";
        all[39] = new Language();
        all[39].language = "Turkish(F key)";
        all[40] = new Language();
        all[40].language = "Ukrainian";
        all[41] = new Language();
        all[41].language = "Urdu";
        all[42] = new Language();
        all[42].language = "Vietnamese";
        all[43] = new Language();
        all[43].language = "\u5009\u9821";
        all[44] = new Language();
        all[44].language = "\u6ce8\u97f3";
        all[45] = new Language();
        all[45].language = "\u901f\u9821";
        // The list is not sorted: indexes 46 to 51 restart the alphabet, so a position carries no
        // meaning beyond insertion order.
        all[46] = new Language();
        all[46].language = "Belarusian";
        all[47] = new Language();
        all[47].language = "Estonian";
        all[48] = new Language();
        all[48].language = "Icelandic";
        all[49] = new Language();
        all[49].language = "Kirghiz";
        all[50] = new Language();
        all[50].language = "Latvian";
        all[51] = new Language();
        all[51].language = "Macedonain";
        // Arrays.asList gives a fixed-size view backed by the array; copying it into a new
        // ArrayList yields a growable list of the same 52 Language references, in index order.
        languages = new ArrayList<Language>(Arrays.asList(all));
    }
}
