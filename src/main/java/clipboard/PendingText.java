/*
 * Mutable holder pairing a text with a pinned flag, initially null and false.
 */
package clipboard;

public final class PendingText {
    public boolean pinned;
    public String text;
}
