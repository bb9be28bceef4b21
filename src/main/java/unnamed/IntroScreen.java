/*
 * Plays a five-slide story intro that ends by returning to the menu. update counts ticks in wait
 * and moves runCount to the next slide after 72 calls. Each slide change also clears headImage, so
 * paint loads the picture numbered after the new slide. paint shows black with text on slides 0
 * and 3, and picture, text and an animated effect on slides 1 and 2. Slide 4 also plays the head
 * animation, and its last frame makes update leave. Pressing # skips straight to the menu.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScreen implements GameScreen {
	
	/**
	 * Animated only on slide 4, one frame per paint; reaching its last frame is what ends the
	 * intro in update.
	 */
	private Sprite headSprite;
	
	/**
	 * Index of the current slide, 0 to 4; it picks both the text line and the picture file name.
	 */
	private byte runCount = 0;
	
	private int limit;
	
	private Midlet midlet;
	
	/**
	 * Shared by slides 1, 2 and 4, so its action and frame carry across slide changes; only the
	 * switch to action 0 rewinds it to frame 0.
	 */
	private Sprite effectSprite;
	
	private Image headImage;
	
	private String[] text = {
		"В огромной и обширной Вселенной...",
		"Эта голубая планета дала рождение множеству жизней.",
		"И теперь она перед кризисом уничтожения!",
		"Итак……",
		"Время для атаки!"
	};
	
	private int lineOffset = 0;
	/**
	 * Ticks spent on the current slide, counted up from 0 in update and compared with 63 in paint
	 * to start the closing effect.
	 */
	private int wait = 0;

	public IntroScreen(Midlet midlet) {
		this.midlet = midlet;
		headSprite = new Sprite("/head/head4.sprite", "/lvhead.png");
		headSprite.setPosition(0 ,0);
		effectSprite = new Sprite("/eff.sprite", "/eff.png");
		effectSprite.setAction((byte) 1);
		headImage = GameUtil.loadImage("head/head1");
	}

	public final void handleKey(int key) {
		switch (key) {
		// Key code 35 is the character '#', matching the skip hint drawn at the top.
		case 35:
			midlet.exitToMenu();
			break;
		}
	}

	public final void keyReleased(int key) {
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);

		switch (runCount) {
		case 0:
			graphics.setColor(0);
			graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
			// The text box is the bottom 60 pixels of the menu area.
			drawWrappedText(graphics, text[runCount], 5, GameUtil.menuHeight - 60, GameUtil.screenWidth - 10, 60, -1);
			break;
		case 1:
			if (headImage == null) {
				// update nulls headImage on each slide change, so this loads the picture whose
				// number equals the slide, here head1, once per slide.
				headImage = GameUtil.loadImage("head/head" + runCount);
			}
			if (headImage != null) {
				graphics.drawImage(headImage, 0, 0, 0);
			}
			drawWrappedText(graphics, text[runCount], 5, GameUtil.menuHeight - 60, GameUtil.screenWidth - 10, 60, -1);
			// From wait 63 until the slide changes at 71, the effect plays action 0 in the last
			// few ticks of the slide.
			if (wait >= 63) {
				if (effectSprite.getAction() != 0) {
					effectSprite.setAction((byte) 0);
					effectSprite.setLooping(true);
					effectSprite.setFrame((byte) 0);
				}
			} else if (effectSprite.getAction() != 1) {
				// Switching back to action 1 keeps the current frame index, unlike the switch to
				// action 0.
				effectSprite.setAction((byte) 1);
				effectSprite.setLooping(true);
			}
			// Looping is turned back on only by an action switch, so after the last frame the
			// effect runs unlooped for the rest of that action.
			if (effectSprite.getFrame() == effectSprite.getFrameCount() - 1) {
				effectSprite.setLooping(false);
			}
			// Advancing on every third value of frameCounter slows the effect to a third of the
			// paint rate.
			if (Midlet.gameCanvas.frameCounter % 3 == 0) {
				effectSprite.nextFrame();
			}
			effectSprite.paint(graphics);
			break;
		case 2:
			if (headImage == null) {
				headImage = GameUtil.loadImage("head/head" + runCount);
			}
			if (headImage != null) {
				graphics.drawImage(headImage, 0, 0, 0);
			}
			drawWrappedText(graphics, text[runCount], 5, GameUtil.menuHeight - 60, GameUtil.screenWidth - 10, 60, -1);
			if (wait >= 63) {
				if (effectSprite.getAction() != 0) {
					effectSprite.setAction((byte) 0);
					effectSprite.setLooping(true);
					effectSprite.setFrame((byte) 0);
				}
			} else if (effectSprite.getAction() != 1) {
				effectSprite.setAction((byte) 1);
				effectSprite.setLooping(true);
			}
			if (effectSprite.getFrame() == effectSprite.getFrameCount() - 1) {
				effectSprite.setLooping(false);
			}
			if (Midlet.gameCanvas.frameCounter % 3 == 0) {
				effectSprite.nextFrame();
			}
			effectSprite.paint(graphics);
			break;
		case 3:
			graphics.setColor(0);
			graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
			drawWrappedText(graphics, text[runCount], 5, GameUtil.menuHeight - 60, GameUtil.screenWidth - 10, 60, -1);
			break;
		case 4:
			if (headImage == null) {
				headImage = GameUtil.loadImage("head/head" + runCount);
			}
			if (headImage != null) {
				graphics.drawImage(headImage, 0, 0, 0);
			}
			// The head animation steps on every paint, not throttled like the effect, and update
			// exits as soon as it reaches its last frame.
			headSprite.nextFrame();
			headSprite.paint(graphics);
			drawWrappedText(graphics, text[runCount], 5, GameUtil.menuHeight - 60, GameUtil.screenWidth - 10, 60, -1);
			if(effectSprite.getAction() != 1){
				effectSprite.setAction((byte) 1);
				effectSprite.setLooping(true);
			}
			if(effectSprite.getFrame() == effectSprite.getFrameCount() -1){
			effectSprite.setLooping(false);
			}
			if(Midlet.gameCanvas.frameCounter % 3 == 0){
				effectSprite.nextFrame();
			}
			effectSprite.paint(graphics);
			break;
		}

		// The red hint is drawn last so it sits over every slide; anchor 17 is TOP | HCENTER,
		// centring it at the top edge.
		graphics.setColor(0xff0000);
		graphics.drawString("Нажмите #, чтобы пропустить!",
				GameUtil.screenWidth >> 1, 0, 17);
	}
	
	// Draws text char by char, wrapping at the width limit or at '$'; the start x and box height are fixed at 5 and 60.
	private void drawWrappedText(Graphics g, String txt, int x, int y, int letterWidth, int maxHeight, int color) {

		Font font = GameUtil.font;
		g.setColor(0xffffffff);
		g.setFont(font);

		int letterHeight = font.getHeight();
		limit = 60 / letterHeight;

		int lettersInWordCount = 0;
		int lettersInString = 0;
		int heightTxt = 0;
		int count = 0;
		int xText = 5;
		int i = 0;
		// letterWidth acts as the right edge here: with a 240-pixel screen it is 230, so a
		// character 8 wide at xText 224 wraps, since 232 > 230.
		while (i < txt.length()) {
			lettersInWordCount = font.charWidth(txt.charAt(i));

			if (txt.charAt(i) == '$') {
				count++;
				if (count >= limit) {
					return;
				}
				xText = 5;

			}
			if (xText + lettersInWordCount > letterWidth) {
				count++;
				if (count >= limit) {
					return;
				}
				xText = 5;
			}
			if (count >= 0) {
				if (txt.charAt(i) == '$') {
					// Subtracting the width cancels the addition below, so a '$' takes no
					// horizontal space.
					xText -= lettersInWordCount;
				} else {
					g.drawChar(txt.charAt(i), xText, y + count
							* letterHeight, 0x14);
				}

			}

			xText += lettersInWordCount;
			i++;
		}
	}

	public final void update() {
		// Slides 0 to 3 are timed by wait; slide 4 is timed by the head animation instead.
		if (runCount != 4) {
			if (wait > 70) {
				runCount++;
				wait = 0;
				headImage = null;
			} else {
				wait++;
			}
		} else {
			if (headSprite.getFrame() == headSprite.getFrameCount() - 1) {
				midlet.exitToMenu();
			}
		}
	}
}
