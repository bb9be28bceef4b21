/*
 * Animates the level-end bonus tally. paint first slides the background up from the bottom, then
 * plays the ui sprite up to frame 13. After that it reveals three rows one after another by
 * widening a clip window: bombs times 1000, lives times 5000, and the total. A key skips the panel
 * animation or, once it has finished, adds the total to GameUtil.score and goes to the level
 * intro. All progress happens inside paint, so its pace follows the paint rate.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultScreen implements GameScreen {

	private Image background, digits, timesSign;

	private Sprite uiSprite;

	private Sprite[] itemSprites;

	private Midlet midlet;

	private int backgroundY, clipX, clipY, maxClipWidth, clipWidth, clipHeight;

	private boolean revealing = false;
	/**
	 * delay starts at 0 and is reset to 0 whenever a row starts, so delay % 8 == 0 holds on the
	 * first check and each row begins widening on the paint after the previous one finishes.
	 */
	private int delay = 0;

	private int stage = 0;

	/**
	 * Fixed when the screen is built; for example, 2 bombs and 3 lives give 2*1000 + 3*5000 =
	 * 17000.
	 */
	private int total;

	public ResultScreen(Midlet midlet) {

		this.midlet = midlet;

		background = GameUtil.loadImage("lv/bj");

		backgroundY = GameUtil.menuHeight;

		uiSprite = new Sprite("/ui/ui.sprite", "/ui/ui.png");
		uiSprite.setPosition(GameUtil.screenWidth >> 1, GameUtil.menuHeight >> 1);

		itemSprites = new Sprite[2];
		digits = GameUtil.loadImage("ui/num");
		timesSign = GameUtil.loadImage("ui/X");
		for (int i = 0; i < 2; i++) {
			itemSprites[i] = new Sprite("/daoju.sprite", "/daoju.png");
			itemSprites[i].setAnimation((byte) (i + 8));

		}
		// bonus: 1000 per bomb and 5000 per life
		total = GameUtil.bombs * 1000 + GameUtil.lives * 5000;
		clipWidth = 0;
	}

	// draws each decimal digit by clipping its 10px cell out of the digit strip, inside the
	// caller's clip, which is restored after each digit
	private static void drawNumber(Graphics g, int number, int x, int y, int width, int height, Image digitStrip) {
		String text = String.valueOf(number);
		// clipRect intersects with the current clip, so the outer clip is saved here and restored
		// after every digit; otherwise each digit would be cut by the previous digit's window.
		int outerX = g.getClipX(), outerY = g.getClipY(), outerWidth = g.getClipWidth(), outerHeight = g.getClipHeight();

		for (int index = 0; index < text.length(); ++index) {
			String digitText = text.substring(index, index + 1);
			int digit = Integer.parseInt(digitText);
			g.clipRect(x + (1 + index * 14) / 2, y, 10, 10);
			// Digits are placed 7px apart, since (1 + index*14)/2 gives 0, 7 and 14. The strip is
			// shifted up by digit*10, so digit 7 shows its eighth 10px cell.
			g.drawImage(digitStrip, x + (1 + index * 14) / 2, y - digit * 10, 0);
			g.setClip(outerX, outerY, outerWidth, outerHeight);
		}
	}

	public final void paint(Graphics g) {
		g.drawImage(this.background, 0, backgroundY, 0);

		// slide the background in first
		if (backgroundY > 0) {
			// Moves 40px per paint until the value is 0 or below; for example, a menuHeight of 300
			// reaches -20 after eight paints.
			backgroundY -= 40;
		} else {
			uiSprite.paint(g);

			// The reveal waits for the ui sprite to reach frame 13: earlier frames advance one
			// step per paint and return early, and later frames are pulled back to 13.
			if (uiSprite.getFrame() < 13) {
				uiSprite.nextFrame();
				return;
			} else if (uiSprite.getFrame() > 13) {
				uiSprite.setFrame((byte) 13);
			}
			// The reveal window is box 2 of the ui sprite, shifted by the item sprites' drawing
			// offsets, and it is recomputed on every paint.
			clipX = uiSprite.getBoxX(2) - itemSprites[1].getOffsetX();
			clipY = uiSprite.getBoxY(2) - itemSprites[0].getOffsetY();
			maxClipWidth = uiSprite.getBoxWidth(2);
			clipHeight = uiSprite.getBoxHeight(2);

			if (!revealing) {
				if (delay % 8 == 0) {
					revealing = true;
					delay = 0;
				} else
					delay++;
			}

			// widen the clip until the current row is fully shown, then go to the next row
			if (revealing) {
				if (clipWidth < maxClipWidth) {
					// The width grows 10px per paint, so a 95px box takes ten steps (to 100)
					// before the row counts as done.
					clipWidth += 10;
				} else {
					// Stage 2 is the last one; once the total is fully shown, the state stops
					// changing.
					if (stage < 2) {
						stage++;
						revealing = false;
						clipWidth = 0;
					}
				}
			}
			// Stage 0 reveals the bomb row, stage 1 draws it whole and reveals the life row,
			// stage 2 draws both and reveals the total.
			switch (stage) {
			case 0:
				g.setClip(clipX, clipY, clipWidth, clipHeight);
				itemSprites[0].nextFrame();
				itemSprites[0].setPosition(uiSprite.getBoxX(0), uiSprite.getBoxY(0));
				itemSprites[0].paint(g);

				g.setColor(0xFF0000);
				drawNumber(g, 1000, uiSprite.getBoxX(1), itemSprites[0].getY(), 10, 10, digits);
				g.drawImage(timesSign, uiSprite.getBoxX(1) + 40, itemSprites[0].getY(), 20);
				drawNumber(g, GameUtil.bombs, uiSprite.getBoxX(1) + 50, itemSprites[0].getY(), 10, 10, digits);

				break;
			case 1:
				// The clip is opened to the full area first so the finished bomb row is drawn
				// whole, then narrowed to the reveal window for the life row.
				g.setClip(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
				itemSprites[0].nextFrame();
				itemSprites[0].setPosition(uiSprite.getBoxX(0), uiSprite.getBoxY(0));
				itemSprites[0].paint(g);
				drawNumber(g, 1000, uiSprite.getBoxX(1), itemSprites[0].getY(), 10, 10, digits);
				g.drawImage(timesSign, uiSprite.getBoxX(1) + 40, itemSprites[0].getY(), 20);
				drawNumber(g, GameUtil.bombs, uiSprite.getBoxX(1) + 50, itemSprites[0].getY(), 10, 10, digits);

				g.setClip(clipX, clipY, clipWidth, clipHeight);
				itemSprites[1].nextFrame();
				itemSprites[1].setPosition(uiSprite.getBoxX(0), itemSprites[0].getY() + 20 + 10);
				itemSprites[1].paint(g);
				drawNumber(g, 5000, uiSprite.getBoxX(1), itemSprites[1].getY(), 10, 10, digits);
				g.drawImage(timesSign, uiSprite.getBoxX(1) + 40, itemSprites[1].getY(), 20);
				drawNumber(g, GameUtil.lives, uiSprite.getBoxX(1) + 50, itemSprites[1].getY(), 10, 10, digits);
				break;
			case 2:
				g.setClip(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
				itemSprites[0].nextFrame();
				itemSprites[0].setPosition(uiSprite.getBoxX(0), uiSprite.getBoxY(0));
				itemSprites[0].paint(g);
				itemSprites[1].nextFrame();
				itemSprites[1].setPosition(uiSprite.getBoxX(0), itemSprites[0].getY() + 20 + 10);
				itemSprites[1].paint(g);
				drawNumber(g, 1000, uiSprite.getBoxX(1), itemSprites[0].getY(), 10, 10, digits);
				g.drawImage(timesSign, uiSprite.getBoxX(1) + 40, itemSprites[0].getY(), 20);
				drawNumber(g, GameUtil.bombs, uiSprite.getBoxX(1) + 50, itemSprites[0].getY(), 10, 10, digits);
				drawNumber(g, 5000, uiSprite.getBoxX(1), itemSprites[1].getY(), 10, 10, digits);
				g.drawImage(timesSign, uiSprite.getBoxX(1) + 40, itemSprites[1].getY(), 20);
				drawNumber(g, GameUtil.lives, uiSprite.getBoxX(1) + 50, itemSprites[1].getY(), 10, 10, digits);

				g.setClip(clipX, clipY, clipWidth, clipHeight);
				drawNumber(g, total, uiSprite.getBoxX(1), itemSprites[1].getY() + 20 + 10, 10, 10, digits);
				break;
			}
		}
	}

	public final void keyReleased(int keyCode) {

	}

	public final void handleKey(int keyCode) {

		// A key during the panel animation only skips it to frame 13; once there, a key leaves the
		// screen and adds the bonus to the score.
		if (uiSprite.getFrame() < 13) {
			uiSprite.setFrame((byte) 13);
			return;
		} else {
			this.midlet.showLevelIntro();
			GameUtil.score += total;
		}
	}

	public final void update() {

	}
}
