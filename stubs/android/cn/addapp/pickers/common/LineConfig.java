// Stand-in for android-pickers' common.LineConfig (cn.addapp.pickers.common): the divider lines of a wheel.
package cn.addapp.pickers.common;

public class LineConfig {

    int color = 0xFF83CDE6;
    int alpha = 100;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
