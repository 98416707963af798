// Stand-in for Material's badge State.CREATOR (a restricted class) under the name app/badge/BadgeState
// uses: reads the fields in the order BadgeState.writeToParcel writes them.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import app.badge.BadgeState;

public final class BadgeStateCreator implements Parcelable.Creator<BadgeState> {
    public BadgeStateCreator(int kind) {
    }

    @Override
    public BadgeState createFromParcel(Parcel in) {
        BadgeState state = new BadgeState(0);
        state.badgeResId = in.readInt();
        state.backgroundColor = (Integer) in.readSerializable();
        state.badgeTextColor = (Integer) in.readSerializable();
        state.textAppearanceResId = (Integer) in.readSerializable();
        state.shapeAppearanceResId = (Integer) in.readSerializable();
        state.shapeAppearanceOverlayResId = (Integer) in.readSerializable();
        state.textShapeAppearanceResId = (Integer) in.readSerializable();
        state.textShapeAppearanceOverlayResId = (Integer) in.readSerializable();
        state.alpha = in.readInt();
        state.text = in.readString();
        state.number = in.readInt();
        state.maxCharacterCount = in.readInt();
        state.maxNumber = in.readInt();
        state.contentDescription = in.readString();
        state.contentDescriptionNoText = in.readString();
        state.quantityStringsResId = in.readInt();
        state.gravity = (Integer) in.readSerializable();
        state.horizontalPadding = (Integer) in.readSerializable();
        state.verticalPadding = (Integer) in.readSerializable();
        state.horizontalOffset = (Integer) in.readSerializable();
        state.verticalOffset = (Integer) in.readSerializable();
        state.horizontalOffsetWithText = (Integer) in.readSerializable();
        state.verticalOffsetWithText = (Integer) in.readSerializable();
        state.largeFontVerticalOffset = (Integer) in.readSerializable();
        state.additionalHorizontalOffset = (Integer) in.readSerializable();
        state.additionalVerticalOffset = (Integer) in.readSerializable();
        state.isVisible = (Boolean) in.readSerializable();
        state.numberLocale = (Locale) in.readSerializable();
        state.autoAdjustBounds = (Boolean) in.readSerializable();
        return state;
    }

    @Override
    public BadgeState[] newArray(int size) {
        return new BadgeState[size];
    }
}
