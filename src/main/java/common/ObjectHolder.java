package common;

/**
 * Carries the crop screen and its cropped bitmap into the save task; the task replaces value
 * with the scaled bitmap. The constructor's kind and flag are not kept.
 */
public final class ObjectHolder {
    public final Object target;
    public Object value;

    public ObjectHolder(Object target, Object value, int kind, boolean flag) {
        this.target = target;
        this.value = value;
    }
}
