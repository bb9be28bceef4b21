/*
 * Shows the music on/off setting and toggles it. The confirm keys flip musicOn on the shared game
 * canvas, and paint reads that flag on every frame to choose the label. Back returns to whichever
 * screen GameUtil.soundOpenedFrom records.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoundScreen implements GameScreen {
	private Midlet midlet;
	private Image backImage;
	private Image okImage;

	public SoundScreen(Midlet midlet) {
		this.midlet = midlet;
		this.backImage = GameUtil.loadImage("back");
		this.okImage = GameUtil.loadImage("ok");
	}

	public final void update() {
	}

	public final void paint(Graphics g) 
	{
		g.setFont(GameUtil.font);
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		g.setColor(16777215);
		// The label sits one font height plus 5px above the vertical middle of the menu area,
		// centred by anchor 17 (top|centre).
		if (Midlet.gameCanvas.musicOn) g.drawString("Музыка: Вкл.", GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1 ) - GameUtil.fontHeight - 5, 17);
        else g.drawString("Музыка: Выкл.", GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1 ) - GameUtil.fontHeight - 5, 17);
		g.drawImage(this.okImage, 0, GameUtil.screenHeight, 36);
		g.drawImage(this.backImage, GameUtil.screenWidth, GameUtil.screenHeight, 40);
	}

	public final void keyReleased(int keyCode) {}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
			case -7:
				// Back goes to the menu when soundOpenedFrom is 1 or to the pause menu when it is 2;
				// other values make back do nothing.
				switch(GameUtil.soundOpenedFrom) {
					case 1:
						this.midlet.exitToMenu();
						return;
					case 2:
						this.midlet.showPauseMenu();
						return;
					default:
						return;
				}

			case -6:
			case -5:
			case 53:
				// Only the flag changes here, and the label follows on the next paint. The confirm
				// keys are -6, -5 and the keypad '5' (53).
				Midlet.gameCanvas.musicOn = !Midlet.gameCanvas.musicOn;
			default:

		}
	}
}
