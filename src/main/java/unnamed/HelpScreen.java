/*
 * Shows a help page with a fixed title and a ScrollText box filled from "/help.txt". Four scroll
 * keys are forwarded to that box. Key code -7 leaves to the screen named by
 * GameUtil.helpOpenedFrom, so whoever opens this screen must set that value first. The screen
 * keeps no state of its own beyond the box and the corner image.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen implements GameScreen {

    private Midlet midlet;
    /**
     * image drawn in the bottom right corner
     */
    private Image backImage;
    private ScrollText helpText;

    public HelpScreen(Midlet midlet) {
        this.midlet = midlet;
        // The box starts 10 px in from the left and sits below the title line. It has a 10 px
        // margin on each side. Its height is menuHeight minus 20 px of margins, the title height,
        // a 5 px gap and 30 px kept free at the bottom. For example, menuHeight 300 and fontHeight
        // 15 give a box 230 px high.
        this.helpText = new ScrollText("/help.txt", 10, GameUtil.fontHeight + 10, GameUtil.screenWidth - 20, GameUtil.menuHeight - 20 - GameUtil.fontHeight - 5 - 30);
        this.backImage = GameUtil.loadImage("back");
    }
    
    public void paint(Graphics graphics) {
        graphics.setColor(0);
        // Only the area down to menuHeight is cleared. The back image is anchored to the full
        // screenHeight and may fall below that area.
        graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
        graphics.setFont(GameUtil.font);
        graphics.setColor(0xffffff);
        // The text is painted before the title, so the title stays on top if the text reaches the
        // top edge.
        this.helpText.paint(graphics);
        graphics.setColor(0xffffff);
        graphics.drawString("Справка", GameUtil.screenWidth >> 1, 10, Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(this.backImage, GameUtil.screenWidth, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public void handleKey(int keyCode) {
        switch (keyCode) {
            case -2:
            case -1:
            case '2':
            case '8':
                // The arrow-style codes -1 and -2 and the digit characters '2' and '8' all go to
                // ScrollText, which decides the scroll direction from the code.
                this.helpText.keyPressed(keyCode);
                break;
            case -7:
                // helpOpenedFrom picks where "back" leads: 1 goes to the menu, 2 to the pause menu;
                // other values ignore the key.
                switch (GameUtil.helpOpenedFrom) {
                    case 1:
                        this.midlet.exitToMenu();
                        break;
                    case 2:
                        this.midlet.showPauseMenu();
                        break;
                
                }
                break;
        }
    }

    public void update() {
    }

    public void keyReleased(int keyCode) {
    }
}
