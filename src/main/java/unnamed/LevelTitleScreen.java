/*
 * Plays the level title animation and then hands control to the scene renderer. Each paint
 * advances the sprites by one frame. First the title plays; once it reaches its last frame, the
 * subtitle and the level number play together. The level number's last frame triggers the switch.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;

public final class LevelTitleScreen implements GameScreen {
	private Midlet midlet;
	private Sprite levelNumberSprite, titleSprite, subtitleSprite;
	private boolean titleDone;

	public LevelTitleScreen(Midlet midlet2) {
		this.titleDone = false;
		this.midlet = midlet2;
		this.levelNumberSprite = new Sprite("/lv/lvname.sprite", "/lv/lvname.png");
		// Level actions are numbered from 0, so level 1 picks action 0; actions 16 and 17 hold
		// the title and subtitle.
		this.levelNumberSprite.setAction((byte) (this.midlet.level - 1));
		this.titleSprite = new Sprite("/lv/lvname.sprite", "/lv/lvname.png");
		this.titleSprite.setAction((byte) 16);
		this.subtitleSprite = new Sprite("/lv/lvname.sprite", "/lv/lvname.png");
		this.subtitleSprite.setAction((byte) 17);
	}

	@Override
	public void handleKey(int arg0) {
	}

	@Override
	public void keyReleased(int arg0) {
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.setColor(0xFFFFFF);
		// The title is no longer drawn once it sits on its last frame, so it vanishes rather than
		// staying on screen, and titleDone then stays true.
		if (this.titleSprite.getFrame() < this.titleSprite.getFrameCount() - 1) {
			this.titleSprite.nextFrame();
			this.titleSprite.paint(g);
		} else {
			this.titleDone = true;
		}
		if (this.titleDone) {
			// The subtitle likewise stops drawing on its last frame, while the level number keeps
			// advancing until the switch.
			if (this.subtitleSprite.getFrame() < this.subtitleSprite.getFrameCount() - 1) {
				this.subtitleSprite.nextFrame();
				this.subtitleSprite.paint(g);
			}
			this.levelNumberSprite.nextFrame();
			this.levelNumberSprite.paint(g);
		}
		if (this.levelNumberSprite.getFrame() == this.levelNumberSprite.getFrameCount() - 1)
			Midlet.gameCanvas.setScreen(this.midlet.sceneRenderer);
	}

	@Override
	public void update() {
	}
}
