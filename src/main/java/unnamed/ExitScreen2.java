/*
 * Shows a black confirmation screen with a two-line prompt centred on the screen and two labels in
 * the bottom corners. Key code -7 goes back to the pause menu. Key code -6 sets the shared
 * canvas's exiting flag and then leaves for the main menu. Other keys, update and keyReleased do
 * nothing.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;

public final class ExitScreen2 implements GameScreen {
    
    private Midlet midlet;
    
    public ExitScreen2(Midlet midlet) {
        this.midlet = midlet;
    }
    
    public void handleKey(int keyCode) {
        switch (keyCode) {
            case -7:
                midlet.showPauseMenu();
                break;
            case -6:
                // The flag is only ever set to true here, never cleared, so it is already true
                // when exitToMenu runs.
                if (!Midlet.gameCanvas.exiting) {
                    Midlet.gameCanvas.exiting = true;
                }
                midlet.exitToMenu();
                break;
        }
    }
    
  
    public void keyReleased(int keyCode) {
    }

    public void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
        graphics.setColor(0xffffff);
        // Both lines use the same centre y: the first hangs from it by its bottom edge and the
        // second by its top edge, so they sit just above and just below the middle.
        graphics.drawString("Хотите вернуться?", GameUtil.screenWidth >> 1, GameUtil.screenHeight >> 1, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.drawString("Главное меню", GameUtil.screenWidth >> 1, GameUtil.screenHeight >> 1, Graphics.TOP | Graphics.HCENTER);
        // Each label is anchored to the exact screen corner, so it stays inside the screen
        // whatever its width.
        graphics.drawString("Нет", GameUtil.screenWidth, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawString("Да", 0, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.LEFT);
    }

    public void update() {
    }         
}
