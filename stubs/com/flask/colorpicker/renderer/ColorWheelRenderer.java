// Stand-in for com.flask.colorpicker.renderer.ColorWheelRenderer (QuadFlask colour picker, not
// served): which wheel the picker view draws.
package com.flask.colorpicker.renderer;

public final class ColorWheelRenderer {
    /** 1 draws each dot at its own size (flower), any other value equal dots (circle). */
    public final int type;

    public ColorWheelRenderer(int type) {
        this.type = type;
    }
}
