// Stand-in for com.flask.colorpicker.renderer.ColorWheelRenderer (QuadFlask colour picker, not
// served) under the name the code uses: which wheel the picker view draws.
package I1;

public final class b_2 {
    /** 1 draws each dot at its own size (flower), any other value equal dots (circle). */
    public final int type;

    public b_2(int type) {
        this.type = type;
    }
}
