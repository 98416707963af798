package app.keyboard.controls;

/**
 *  Attribute ids read from a styled attribute set
 */
public abstract class StyleAttrs {

    /**
     * Ids are kept in ascending order, as obtainStyledAttributes expects. Values are read back by
     * index into this array.
     */
    public static final int[] themeAttrs =
            {
                    16842976,
                    16843049,
                    16843685,
                    2130969014
            };

}
