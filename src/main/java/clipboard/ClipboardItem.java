/*
 * Wraps a clipboard string with an id taken from a fresh random UUID at each construction, so two
 * items built from the same content still compare unequal unless their ids match; equality and
 * hashing use both the id and the content.
 */
package clipboard;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class ClipboardItem {
    public final String content;
    public final String uuid;

    public ClipboardItem(String content) {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
        this.uuid = id;
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardItem)) {
            return false;
        }
        ClipboardItem other = (ClipboardItem) obj;
        return Intrinsics.areEqual(this.uuid, other.uuid) && Intrinsics.areEqual(this.content, other.content);
    }

    @Override
    public final int hashCode() {
        // content must be non-null here or hashing throws; e.g. content "a" (hash 97) gives 97 +
        // 31 × the id's hash, wrapping on int overflow.
        return this.content.hashCode() + 31 * this.uuid.hashCode();
    }

    @Override
    public final String toString() {
        String id = this.uuid;
        return "ClipboardItem(id=" + id + ", content=" + this.content + ")";
    }
}
