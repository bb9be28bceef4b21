/*
 * Lets the player pick one of two game modes. paint draws both mode buttons around the screen
 * centre, overlays the highlighted image for the selected one and prints that mode's description
 * in a black band between two dividers. handleKey toggles selected on the up and down keys. On a
 * confirm key it sets GameUtil.scene and GameUtil.gameMode and then asks the midlet for the
 * loading screen, and key -7 returns to the menu.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ModeSelectScreen implements GameScreen {
	private Midlet midlet;
	/**
	 * Indexed by selected, so there must be one entry per mode.
	 */
	private String[] descriptions = {"Уворот от метеоритов", "Атака с большой силой"};
	private Image background;
	/**
	 * Two images per mode: index 0 and 1 are the plain and highlighted first mode, and 2 and 3 are
	 * the same pair for the second mode.
	 */
	private Image[] modeImages;
	private Image title;
	private Image backImage;
	private Image okImage;
	private Image divider;
	/**
	 * Only ever 0 or 1, starting at 0; it picks both the highlighted button and the description
	 * shown.
	 */
	private int selected;

	public ModeSelectScreen(Midlet midlet) {
		this.midlet = midlet;
		this.background = GameUtil.loadImage("Menu/rushB");
		this.modeImages = new Image[4];
		this.modeImages[0] = GameUtil.loadImage("Menu/rushmenu0");
		this.modeImages[1] = GameUtil.loadImage("Menu/rushmenu01");
		this.modeImages[2] = GameUtil.loadImage("Menu/rushmenu1");
		this.modeImages[3] = GameUtil.loadImage("Menu/rushmenu11");

		this.title = GameUtil.loadImage("Menu/menu11");

		this.backImage = GameUtil.loadImage("back");
		this.okImage = GameUtil.loadImage("ok");
		this.divider = GameUtil.loadImage("Menu/tiao");
	}

	public final void update() {
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.drawImage(this.background, GameUtil.screenWidth >> 1, GameUtil.screenHeight >> 1, 3);
		g.drawImage(this.title, GameUtil.screenWidth >> 1, 20, 17);
		// Anchor 33 (bottom|centre) ends the first button 2px above the middle line, and anchor 17
		// (top|centre) starts the second 2px below it.
		g.drawImage(this.modeImages[0], GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) - 2, 33);
		g.drawImage(this.modeImages[2], GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) + 2, 17);
		// highlight the selected mode
		switch (this.selected) {
			case 0:
				g.drawImage(this.modeImages[1], GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) - 2, 33);
				break;
			case 1:
				g.drawImage(this.modeImages[3], GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) + 2, 17);
				break;
		}

		g.drawImage(this.okImage, 0, GameUtil.screenHeight, 36);
		g.drawImage(this.backImage, GameUtil.screenWidth, GameUtil.screenHeight, 40);
		// The description area is stacked below the second button. For example, with screenHeight
		// 320, a 30px button and a 4px divider, the divider starts at 160+2+30+2 = 194, the black
		// band at 200 and the text at 203.
		g.drawImage(this.divider, 0, (GameUtil.screenHeight >> 1) + 2 + this.modeImages[3].getHeight() + 2, 20);
		g.setColor(0);
		g.fillRect(0, (GameUtil.screenHeight >> 1) + 2 + this.modeImages[3].getHeight() + 2 + this.divider.getHeight() + 2, GameUtil.screenWidth, (GameUtil.screenHeight - this.backImage.getHeight() - 2 - this.divider.getHeight() - 2) - ((GameUtil.screenHeight >> 1) + 2 + this.modeImages[3].getHeight() + 2 + this.divider.getHeight() + 2));
		g.setColor(16777215);
		g.drawString(this.descriptions[this.selected], GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) + 2 + this.modeImages[3].getHeight() + 2 + this.divider.getHeight() + 5, 17);
		g.drawImage(this.divider, 0, GameUtil.screenHeight - this.backImage.getHeight() - 2, 36);
	}

	public final void keyReleased(int keyCode) {}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
			// confirm: start the selected mode
			case -6:
			// The confirm keys are -6, -5 and the keypad '5' (53).
			case -5:
			case 53:
				switch (this.selected) {
					case 0:
						// Mode 0 sets scene 11 with game mode 2, mode 1 sets scene 12 with game mode 3;
						// showLoading is called after both are set.
						GameUtil.scene = 11;
						GameUtil.gameMode = 2;
						this.midlet.showLoading();
						return;
					case 1:
						GameUtil.scene = 12;
						GameUtil.gameMode = 3;
						this.midlet.showLoading();
						return;
					default:
						return;
				}
			// up/down: toggle between the two modes
			case -2:
			case -1:
			case 50:
			case 56:
				switch (this.selected) {
					case 0:
						this.selected = 1;
						return;
					case 1:
						this.selected = 0;
					default:
						break;
				}
				break;
			case -7:
				this.midlet.exitToMenu();
			default:

		}
	}
}
