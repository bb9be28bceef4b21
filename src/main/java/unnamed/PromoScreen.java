/*
 * Shows a two-page exit screen. Page 0 draws one full image, key code -7 moves on to the promo
 * page and key code -6 returns to the main menu. The promo page draws a second image with three
 * centred lines of text. On that page, key code -6 asks the platform to open a web address and
 * then ends the application, and key code -7 ends the application directly. Both keys on the promo
 * page also stop the shared canvas by clearing its running flag.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PromoScreen implements GameScreen {

    private Midlet midlet;
    private Image promoImage;
    private Image bgImage;
    /**
     * 0 shows the first image, otherwise the promo page
     */
    private int state;

    public PromoScreen(Midlet midlet) {
        this.state = 0;
        this.midlet = midlet;
        this.promoImage = GameUtil.loadImage("back2");
        this.bgImage = GameUtil.loadImage("back1");
    }

    public void paint(Graphics p_g) {
        p_g.setColor(0);
        p_g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
        p_g.setColor(0xffffff);
        p_g.setFont(GameUtil.font);
        if (this.state == 0) {
            // An anchor of 0 is treated as top-left in MIDP, so the image is placed at the
            // screen's top-left corner.
            p_g.drawImage(this.bgImage, 0, 0, 0);
            return;
        }
        p_g.drawImage(this.promoImage, 0, 0, 0);
        // The three lines are spaced 20 px apart, starting 20 px above the vertical centre.
        p_g.drawString("Больше захватывающих игр", GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) - 20, Graphics.TOP | Graphics.HCENTER);
        p_g.drawString("На сайт перевода", GameUtil.screenWidth >> 1, GameUtil.screenHeight >> 1, Graphics.TOP | Graphics.HCENTER);
        p_g.drawString("translation.example", GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) + 20, Graphics.TOP | Graphics.HCENTER);
    }

    public void handleKey(int keyCode) {
        if (this.state == 0) {
            if (keyCode == -7) {
                this.state = 1;
            }
            if (keyCode == -6) {
                this.midlet.exitToMenu();
                return;
            }
        } else {
            if (keyCode == -6) {
                // Whether or not platformRequest throws, the finally block stops the canvas loop
                // and ends the application. Any exception is only printed.
                try {
                    this.midlet.platformRequest("http://translation.example");
                    this.midlet.notifyDestroyed();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Midlet.gameCanvas.running = false;
                    this.midlet.notifyDestroyed();
                }
            }
            if (keyCode == -7) {
                // Key code -7 on the promo page ends the application without opening anything.
                Midlet.gameCanvas.running = false;
                this.midlet.notifyDestroyed();
            }
        }
    }

    public void update() {
    }

    public void keyReleased(int keyCode) {
    }
}
