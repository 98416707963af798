package common;

/**
 * Carries the crop screen and its cropped bitmap into the save task; the task replaces value
 * with the scaled bitmap. The two ints of the constructor only tagged the merged holder kind.
 */
public final class ObjectHolder {
    public final Object target;
    public Object value;

    public ObjectHolder(Object target, Object value, int kind, boolean flag) {
        this.target = target;
        this.value = value;
    }
}
