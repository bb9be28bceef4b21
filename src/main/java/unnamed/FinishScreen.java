package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * final screen after finishing the game
 */
public final class FinishScreen implements GameScreen {

    private Image finishImage;
    private Midlet midlet;

    public FinishScreen(Midlet midlet) {
        this.midlet = midlet;
        this.finishImage = GameUtil.loadImage("ui/allfinsh");
    }

    public void paint(Graphics graphics) {
        graphics.drawImage(this.finishImage, GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1), Graphics.VCENTER | Graphics.HCENTER);
    }

    /**
     * Any key leaves; level is reset to 0 so the next load starts a fresh game.
     */
    public void handleKey(int keyCode) {
        this.midlet.exitToMenu();
        this.midlet.level = 0;
    }

    public void update() {
    }

    public void keyReleased(int keyCode) {
    }
}
