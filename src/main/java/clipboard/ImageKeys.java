/*
 * Holds a fixed, ordered list of twenty ImageKey values, built once when the class is initialised;
 * the class is abstract and exposes only this static field.
 */
package clipboard;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ImageKeys {
    // Image resource ids
    public static final List<ImageKey> imageKeys = CollectionsKt.listOf(new ImageKey[]{
        new ImageKey(2131231021),
        new ImageKey(2131231023),
        new ImageKey(2131231024),
        new ImageKey(2131231025),
        new ImageKey(2131231026),
        new ImageKey(2131231027),
        new ImageKey(2131231028),
        new ImageKey(2131231029),
        new ImageKey(2131231030),
        new ImageKey(2131231031),
        new ImageKey(2131231032),
        new ImageKey(2131231034),
        new ImageKey(2131231035),
        new ImageKey(2131231036),
        new ImageKey(2131231037),
        new ImageKey(2131231038),
        new ImageKey(2131231039),
        new ImageKey(2131231040),
        new ImageKey(2131231041),
        new ImageKey(2131231042)
    });
}
