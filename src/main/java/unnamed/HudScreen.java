package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * In-game overlay showing lives, bombs and the score.
 */
public final class HudScreen implements GameScreen {
	private Midlet midlet;

	private Image planeIcon;

	private Image digits;

	private Image bombIcon;
	private Image timesSign;
	public HudScreen(Midlet midlet) {
		this.midlet = midlet;
		this.planeIcon = GameUtil.loadImage("ui/fly");
		this.digits = GameUtil.loadImage("ui/num");
		this.bombIcon = GameUtil.loadImage("ui/baoxian");
		this.timesSign = GameUtil.loadImage("ui/X");

	}

	public final void update() {}

	public final void paint(Graphics g) {
		// Two icon rows sit above menuHeight: bombs at menuHeight-5 and the plane row one bomb-icon
		// height plus 5px higher (anchor 36 = bottom|left).
		g.drawImage(this.planeIcon, 10, GameUtil.menuHeight - 5 - this.bombIcon.getHeight() - 5, 36);
		g.drawImage(this.timesSign, 10 + this.planeIcon.getWidth() + 2, GameUtil.menuHeight  - 5 - this.bombIcon.getHeight() - 5, 36);
		drawNumber(g, GameUtil.lives, 10 + this.planeIcon.getWidth() + 2 + this.timesSign.getWidth() + 2, GameUtil.menuHeight  - 5 - this.bombIcon.getHeight() - 5 - 10, 10, 10, this.digits);
		g.drawImage(this.bombIcon, 10, GameUtil.menuHeight - 5, 36);
		g.drawImage(this.timesSign, 10 + this.bombIcon.getWidth() + 2, GameUtil.menuHeight - 5, 36);
		// The bomb count uses the plane icon width for its x, so both numbers line up only while
		// the two icons share a width.
		drawNumber(g, GameUtil.bombs, 10 + this.planeIcon.getWidth() + 2 + this.timesSign.getWidth() + 2,GameUtil.menuHeight - 5 - 10, 10, 10, this.digits);
		if(GameUtil.scene == 11) {
			// In scene 11 the score is recomputed every paint from the current screen's counter,
			// e.g. counter 7 gives 70.
			GameUtil.score = this.midlet.sceneRenderer.stones.tick * 10;
		}

		drawNumber(g, GameUtil.score, 10, 10, 10, 10, this.digits);
	}
	// draws each decimal digit by clipping its 10px cell out of the digit strip
	private static void drawNumber(Graphics g, int number, int x, int y, int width, int height, Image digitStrip) {
		String text = String.valueOf(number);

		for(int index = 0; index < text.length(); ++index) {
			String digitText = text.substring(index, index + 1);
			int digit = Integer.parseInt(digitText);
			// Digit n starts (1 + 14n)/2 px from x, i.e. 0, 7, 14, 21 for n = 0..3, so 10px cells
			// overlap by 3px; width and height are ignored.
			g.setClip(x + (1 + index * 14) / 2, y, 10, 10);
			// The strip holds digits stacked vertically 10px apart, so shifting it up by digit*10
			// places that digit inside the clip.
			g.drawImage(digitStrip, x + (1 + index * 14) / 2, y - digit * 10, 0);
			// Restores the full clip after each digit; any clip the caller set beforehand is lost.
			g.setClip(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		}
	}
	public final void keyReleased(int keyCode) {}

	public final void handleKey(int keyCode) {

	}
}
