/*
 * Shows the game-over picture with a prompt at the bottom. Any of the listed keys returns to the
 * menu, and all other key codes are ignored. Nothing animates, so update is empty.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameOverScreen implements GameScreen {
	private Midlet midlet;
	private Image background, overImage, divider;

	public GameOverScreen(Midlet midlet) {
		this.midlet = midlet;
		this.background = GameUtil.loadImage("gameover");
		this.overImage = GameUtil.loadImage("over");
		this.divider = GameUtil.loadImage("Menu/tiao");
	}

	public final void update() {}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		g.drawImage(this.background, 0, 0, 0);
		g.drawImage(this.overImage, GameUtil.screenWidth >> 1, GameUtil.menuHeight >> 1, 3);
		// The prompt band at the bottom is framed by two divider images (anchor 36 = bottom|left),
		// with a black fill between them so the white prompt stays readable over the picture.
		g.drawImage(divider, 0, GameUtil.screenHeight - 5 - GameUtil.fontHeight - 10, 36);
		g.setColor(0);
		g.setFont(GameUtil.font);
		g.fillRect(0, GameUtil.screenHeight - 5 - GameUtil.fontHeight - 10, GameUtil.screenWidth, GameUtil.screenHeight - 10 - divider.getHeight());
		g.setColor(16777215);
		g.drawString("Нажмите любую клавишу", GameUtil.screenWidth >> 1, GameUtil.screenHeight - 5 - GameUtil.fontHeight - 10, 17);
		g.drawImage(divider, 0, GameUtil.screenHeight - 5, 36);
	}

	public final void keyReleased(int keyCode) {}

	public final void handleKey(int keyCode) {
		// The accepted keys are -1 to -7 plus the keypad characters '#', '*' and '0' to '9' (35,
		// 42 and 48 to 57). A key outside this set does nothing.
		switch (keyCode) {
			case -7:
			case -6:
			case -5:
			case -4:
			case -3:
			case -2:
			case -1:
			case 35:
			case 42:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
				this.midlet.exitToMenu();
			default:

		}
	}
}
