// Stand-in for the device maker's Canvas (Alcatel OneTouch), which no registry serves:
// it hands key events on to keyPressee/keyReleasee, which the game overrides.
package com.alcatelonetouchx;

import javax.microedition.lcdui.Canvas;

public abstract class CanvasPlus extends Canvas {
    protected void keyPressed(int keyCode) {
        keyPressee(keyCode);
    }

    protected void keyReleased(int keyCode) {
        keyReleasee(keyCode);
    }

    protected void keyPressee(int keyCode) {
    }

    protected void keyReleasee(int keyCode) {
    }
}
