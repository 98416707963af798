// Stand-in for com.flask.colorpicker.renderer.ColorWheelRendererBuilder (QuadFlask colour picker,
// not served): the picker's wheel renderer of the given type.
package com.flask.colorpicker.renderer;

public final class ColorWheelRendererBuilder {
    public static ColorWheelRenderer getRenderer(int wheelType) {
        return new ColorWheelRenderer(wheelType);
    }
}
