package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;

public final class LevelIntroScreen implements GameScreen{

	private Sprite sprite;

	private Midlet midlet;

	public LevelIntroScreen(Midlet midlet) {
		this.midlet = midlet;
		sprite = new Sprite("/lvhead.sprite", "/lvhead.png");
		sprite.setPosition(0, 0);
		sprite.setAnimation((byte) 0);
		// Loading is cleared here and set again when the intro ends.
		this.midlet.levelIntroDone = false;
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		g.setColor(0xFF0000);
		sprite.nextFrame();
		sprite.paint(g);
	}

	public final void update() {
		// once the intro animation reaches its last frame, switch to the level
		if(sprite != null) {
			// The switch to scene 3 fires on the last frame; tick runs it every time that frame is
			// current, so showLoading may be called more than once.
			if(sprite.getFrame() == sprite.getFrameCount() - 1) {
				midlet.levelIntroDone = true;
				GameUtil.scene = 3;

				midlet.showLoading();
			}
		}


	}

	public final void handleKey(int keyCode) {}

	public final void keyReleased(int keyCode) {}
}
