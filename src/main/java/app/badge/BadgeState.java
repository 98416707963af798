/*
 * Holds a badge's display settings as public fields and flattens them into a Parcel, with CREATOR
 * as the reading side. The boxed fields and the Locale field may be null and go through
 * writeSerializable, which keeps null; the int fields go through writeInt.
 */
package app.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.parcel.BadgeStateCreator;

public final class BadgeState implements Parcelable {
    /**
     * Android finds a Parcelable's reader through this public static CREATOR field; it must read
     * values back in the exact order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<BadgeState> CREATOR = new BadgeStateCreator(18);
    public Integer textShapeAppearanceOverlayResId;
    public String text;
    public Locale numberLocale;
    public String contentDescription;
    public CharSequence contentDescriptionNoText;
    public int quantityStringsResId;
    public int exceedsMaxStringResId;
    public Integer gravity;
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public Integer horizontalOffsetWithText;
    public Integer verticalOffsetWithText;
    public Integer additionalHorizontalOffset;
    public Integer additionalVerticalOffset;
    public Integer largeFontVerticalOffset;
    public Boolean autoAdjustBounds;
    public int badgeResId;
    public Integer backgroundColor;
    public Integer badgeTextColor;
    public Integer textAppearanceResId;
    public Integer shapeAppearanceResId;
    public Integer shapeAppearanceOverlayResId;
    public Integer textShapeAppearanceResId;
    public int alpha;
    public int number;
    public int maxCharacterCount;
    public int maxNumber;
    public Boolean isVisible;

    /**
     * alpha starts at 255, full opacity on the 0 to 255 scale, and isVisible starts at TRUE; the
     * three counts start at -2.
     */
    public BadgeState() {
        alpha = 255;
        number = -2;
        maxCharacterCount = -2;
        maxNumber = -2;
        isVisible = Boolean.TRUE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: adding, removing or reordering a write here
        // without the same change in the reader shifts every later value.
        dest.writeInt(badgeResId);
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(badgeTextColor);
        dest.writeSerializable(textAppearanceResId);
        dest.writeSerializable(shapeAppearanceResId);
        dest.writeSerializable(shapeAppearanceOverlayResId);
        dest.writeSerializable(textShapeAppearanceResId);
        dest.writeSerializable(textShapeAppearanceOverlayResId);
        dest.writeInt(alpha);
        dest.writeString(text);
        dest.writeInt(number);
        dest.writeInt(maxCharacterCount);
        dest.writeInt(maxNumber);
        String description = contentDescription;
        dest.writeString(description != null ? description.toString() : null);
        CharSequence descriptionNoText = contentDescriptionNoText;
        // Converting the CharSequence to a String drops any styling spans; null still round-trips
        // through writeString.
        dest.writeString(descriptionNoText != null ? descriptionNoText.toString() : null);
        dest.writeInt(quantityStringsResId);
        dest.writeSerializable(gravity);
        dest.writeSerializable(horizontalPadding);
        dest.writeSerializable(verticalPadding);
        dest.writeSerializable(horizontalOffset);
        dest.writeSerializable(verticalOffset);
        dest.writeSerializable(horizontalOffsetWithText);
        dest.writeSerializable(verticalOffsetWithText);
        // largeFontVerticalOffset is written before the additional offsets, unlike the order the
        // fields are declared in, so the reader must follow this sequence.
        dest.writeSerializable(largeFontVerticalOffset);
        dest.writeSerializable(additionalHorizontalOffset);
        dest.writeSerializable(additionalVerticalOffset);
        dest.writeSerializable(isVisible);
        dest.writeSerializable(numberLocale);
        dest.writeSerializable(autoAdjustBounds);
    }

    /**
     * Ignores its argument and sets nothing, so alpha and the counts are 0 and every boxed field,
     * isVisible included, is null.
     */
    public BadgeState(int unused) {}
}
