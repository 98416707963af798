/*
 * Mutable holder for a single string value, null until assigned.
 */
package clipboard;

public final class ClipboardText {
    public String value;
}
