/*
 * Value type wrapping one int id; two keys are equal exactly when their ids match, and toString
 * prints the id under the label image.
 */
package clipboard;

public final class ImageKey {

    public final int imageResId;

    public ImageKey(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageKey)) {
            return false;
        }
        return this.imageResId
            == ((ImageKey) obj).imageResId;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so ImageKey(5) hashes to 5.
        return Integer.hashCode(imageResId);
    }

    @Override
    public final String toString() {
        return "Key(image=" + imageResId + ")";
    }
}
