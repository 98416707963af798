package layouts;

/**
 * Binding of MainActivity's drawer menu: the close icon and the four rows (developer page,
 * developer site, rate, share).
 */
public final class MenuBarBinding {
    public final Object menuIcon;
    public final Object firstItem;
    public final Object secondItem;
    public final Object thirdItem;
    public final Object fourthItem;
    public final int kind;

    public MenuBarBinding(Object menuIcon, Object firstItem, Object secondItem, Object thirdItem,
                          Object fourthItem, int kind) {
        this.menuIcon = menuIcon;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.kind = kind;
    }
}
