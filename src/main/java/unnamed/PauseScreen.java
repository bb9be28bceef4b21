package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;

/**
 * Screen shown while paused; any listed key leaves it, and the destination is chosen by the value
 * in GameUtil.savedScene.
 */
public final class PauseScreen implements GameScreen {
	private Midlet midlet;

	public PauseScreen(Midlet midlet) {
		this.midlet = midlet;
		// Restores the saved scene code so that the checks after the key switch see the value
		// current when this screen opened.
		GameUtil.scene = GameUtil.savedScene;
	}

	public final void handleKey(int key) {
		if (!Midlet.gameCanvas.musicEnabled) {
			Midlet.gameCanvas.musicEnabled = true;
		}
		switch (key) {
		case -7:
		case -6:
		case -5:
		case -4:
		case -3:
		case -2:
		case -1:
		case 35: // '#'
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
			// Codes 12, 3 and 11 all return to the game screen; a code not listed here does
			// nothing on the key press.
			switch (GameUtil.savedScene) {
			case 12:
				midlet.showGameScreen();
				break;

			case 1:
				midlet.showIntro();
				break;
			case 97:
				midlet.showPromo();
				break;
			case 2:
				midlet.exitToMenu();
				break;
			case 7:
				midlet.showPauseMenu();
				break;
			case 6:
				midlet.showSound();
				break;
			case 5:
				midlet.showAbout();
				break;
			case 4:
				midlet.showHelp();
				break;
			case 3:
				midlet.showGameScreen();
				break;
			case 11:
				midlet.showGameScreen();
				break;
			case 10:
				midlet.showGameOver();
				break;
			case 99:
				GameUtil.scene = 99;
				Midlet.gameCanvas.setScreen(new ExitScreen(midlet));
				break;
			}
			break;
		}
		// Runs for every key, even one outside the list, so a load that was under way
		// starts again from loadedLevel.
		if (midlet.loadingLevel) {
			midlet.level = midlet.loadedLevel;
			midlet.showLoading();
		}
		if (!midlet.levelIntroDone) {
			if (GameUtil.scene == 201) {
				midlet.showLevelIntro();
			}
		}
	}

	public final void keyReleased(int key) {
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.setColor(0xffffff);
		// Anchor 17 is HCENTER|TOP, so both lines centre on x and sit 15 pixels above and below
		// mid-height.
		graphics.drawString("Игра приостоновлена", GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) - 15, 17);
		graphics.drawString("Нажм. люб. клав.", GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) + 15, 17);
	}

	public final void update() {
	}
}
