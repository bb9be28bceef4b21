/*
 * Shows a scrolling credits text in white on black, with a centred heading and a back image in the
 * bottom-right corner (anchor 40 = bottom|right). Nothing moves on its own, so update is empty:
 * the scroll keys are passed to ScrollText and key -7 returns to the menu.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AboutScreen implements GameScreen {
	private Midlet midlet;
	private ScrollText text;
	private Image backImage;

	public AboutScreen(Midlet midlet) {
		this.midlet = midlet;
		// The text box is inset 10px on each side and starts below the heading row; its height
		// also leaves room for the heading, the margins and a further 30px at the bottom.
		this.text = new ScrollText("/about.txt", 10, GameUtil.fontHeight + 10, GameUtil.screenWidth - 20, GameUtil.menuHeight - 20 - GameUtil.fontHeight - 5 - 30);
		this.backImage = GameUtil.loadImage("back");
	}

	public final void update() {}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		g.setFont(GameUtil.font);
		g.setColor(16777215);
		this.text.paint(g);
		g.setColor(16777215);
		g.drawString("Авторы", GameUtil.screenWidth >> 1, 10, 17);
		g.drawImage(this.backImage, GameUtil.screenWidth, GameUtil.screenHeight, 40);
	}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
			// up/down keys scroll the text
			case -2:
			case -1:
			case 50:
			case 56:
				this.text.keyPressed(keyCode);
				return;
			case -7:
				this.midlet.exitToMenu();
			default:

		}
	}

	public final void keyReleased(int keyCode) {}
}
