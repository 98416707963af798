// Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colour picker, not served): a colour
// wheel of dots (hue round the wheel, saturation outwards) that picks the colour under the finger,
// and an optional hex box that picks the colour typed.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.flask.colorpicker.renderer.ColorWheelRenderer;

public final class ColorPickerView extends LinearLayout {
    /** Listeners the callers add; ColorSlot instances only sit here. */
    public final List<Object> listeners = new ArrayList<>();
    public final Wheel wheel;
    public final EditText colorEdit;
    private ColorWheelRenderer renderer = new ColorWheelRenderer(0);
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        wheel = new Wheel(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (240 * getResources().getDisplayMetrics().density)));
        colorEdit = new EditText(context);
        colorEdit.setSingleLine(true);
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A complete "#RRGGBB" or "#AARRGGBB" picks that colour; anything else is ignored.
                try {
                    selectedColor = Color.parseColor(s.toString());
                    wheel.invalidate();
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
        addView(colorEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        wheel.invalidate();
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        wheel.invalidate();
    }

    public void setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
    }

    public void setShowColorEdit(boolean show) {
        colorEdit.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        showHex();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private void showHex() {
        colorEdit.setText(String.format(Locale.US, "#%08X", selectedColor));
    }

    /** The colour at a point of a wheel centred at (cx, cy) with the given radius. */
    static int colorAt(float x, float y, float cx, float cy, float radius) {
        double dx = x - cx;
        double dy = y - cy;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        float saturation = (float) Math.min(1.0, Math.hypot(dx, dy) / radius);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    public final class Wheel extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Wheel(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy) * 0.9f;
            float step = radius / (density - 1);
            for (int ring = 0; ring < density; ring++) {
                float r = ring * step;
                int dots = Math.max(1, (int) (2 * Math.PI * r / step));
                // The flower wheel grows its dots outwards, the circle wheel keeps them equal.
                float dotRadius = renderer.type == 1 ? step * (0.2f + 0.3f * ring / density) : step * 0.35f;
                for (int i = 0; i < dots; i++) {
                    double angle = 2 * Math.PI * i / dots;
                    float x = cx + (float) (r * Math.cos(angle));
                    float y = cy + (float) (r * Math.sin(angle));
                    paint.setColor(colorAt(x, y, cx, cy, radius));
                    canvas.drawCircle(x, y, dotRadius, paint);
                }
            }
            // The picked colour fills the centre.
            paint.setColor(selectedColor);
            canvas.drawCircle(cx, cy, step * 0.6f, paint);
        }

        /**
         * A touch picks the colour at once and calls none of the listeners, while the library's
         * view tells its colour-changed listeners as the finger moves and its colour-selected
         * listeners when it lifts.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            selectedColor = colorAt(event.getX(), event.getY(), cx, cy, Math.min(cx, cy) * 0.9f);
            showHex();
            invalidate();
            return true;
        }
    }
}
