/*
 * Runs the main menu of seven image items in three states held in menuState. In state 0 the items
 * slide in from the right and the keys move a wrapping selection. The select key starts state 1,
 * where the other items slide back out while the chosen one moves to the top. Once they are off
 * screen the state becomes 2, and update opens the chosen screen.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen implements GameScreen {
	private Image[] itemImages, highlightImages;
	private Midlet midlet;
	private Image backgroundImage;
	private int[] itemX, itemY;
	private int itemHeight, itemWidth, selectedIndex, lastIndex, topMargin, itemSpacing;

	// Переменная состояния меню
	private int menuState = 0;

	public MenuScreen(Midlet midlet) {
		this.midlet = midlet;
		backgroundImage = GameUtil.loadImage("Menu/menuBJ");
		itemImages = new Image[7];
		highlightImages = new Image[7];
		itemY = new int[itemImages.length];
		itemX = new int[itemImages.length];

		for (int i = 0; i < itemImages.length; i++) {
			itemImages[i] = GameUtil.loadImage("Menu/menu" + i);
			highlightImages[i] = GameUtil.loadImage("Menu/menu" + i + "1");
		}
		itemWidth = itemImages[0].getWidth();
		itemHeight = itemImages[0].getHeight();

		// Margin and spacing scale from 10 pixels on a 320-pixel menu; with menuHeight 320 both
		// are 10.
		topMargin = (10 * GameUtil.menuHeight) / 320;
		itemSpacing = (10 * GameUtil.menuHeight) / 320;

		for (int i = 0; i < itemImages.length; i++) {
			// Each item starts 80 pixels right of its resting x, screenWidth - 10, which is four
			// 20-pixel steps in paint.
			itemX[i] = GameUtil.screenWidth + 70;
			// Example: menuHeight 320, itemHeight 30 and spacing 10 give 10 + 320 / 240 = 11, so
			// item i sits at y 11 + 40 * i and the last at 251.
			itemY[i] = topMargin + GameUtil.menuHeight / ((itemHeight + itemSpacing) * 6)
					+ i * (itemHeight + itemSpacing);
		}

		lastIndex = itemImages.length - 1;
	}

	public final void paint(Graphics graphics) {
		if (midlet.startScreen != null)
			midlet.startScreen = null;

		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		graphics.setColor(0);
		graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
		graphics.drawImage(backgroundImage, 0, 0, 0);

		if (menuState == 0) {
			for (int i = 0; i < itemImages.length; i++) {
				// Drawing at itemX minus the width plus 10 right-aligns each item, so at rest its
				// right edge is at screenWidth.
				graphics.drawImage(itemImages[i], itemX[i] - itemImages[i].getWidth() + 10, itemY[i], 0x14);
				if (i == this.selectedIndex) {
					graphics.drawImage(highlightImages[i], itemX[i] - itemImages[i].getWidth() + 10, itemY[i], 0x14);
				}
				// The != test holds because the 80-pixel offset is a multiple of 20, so items stop
				// exactly at rest.
				if (itemX[i] != GameUtil.screenWidth - 10) {
					itemX[i] -= 20;
				}
			}
		} else if (menuState == 1) {
			for (int i = 0; i < itemY.length; i++) {
				if (this.selectedIndex == i) {
					// The chosen item's x is the screen centre plus half of item 0's width; since
					// it is drawn at itemX minus its own width, an item as wide as item 0 comes
					// out centred.
					itemX[i] = (GameUtil.screenWidth >> 1) + (itemWidth >> 1);
					itemY[i] = 20;
				} else if (this.selectedIndex != i) {
					if (itemX[i] < GameUtil.screenWidth + 70) {
						itemX[i] += 20;
					} else {
						// The state changes as soon as any unselected item is back at its start x;
						// they all move in step, so they get there together.
						menuState = 2;
					}
				}

				graphics.drawImage(itemImages[i], itemX[i] - itemImages[i].getWidth(), itemY[i], 0x14);
			}
		}
	}

	public final void update() {
		if (menuState == 2) {
			// menuState stays 2, so this dispatch repeats on each update while this screen is
			// current.
			switch (selectedIndex) {
			case 0:
				GameUtil.gameMode = 1;
				GameUtil.scene = 3;
				midlet.showLevelIntro();
				midlet.loadedLevel = 0;
				break;
			case 1:
				Midlet.gameCanvas.setScreen(new ModeSelectScreen(midlet));
				break;
			case 2:
				try {
					// The finally block stops the canvas loop and ends the MIDlet whether or not
					// the request throws.
					midlet.platformRequest("http://mobile-games.example");
					midlet.notifyDestroyed();
				}catch(Exception e) {
					e.printStackTrace();
				}finally {
					Midlet.gameCanvas.running=false;
					midlet.notifyDestroyed();
				}
				break;
			case 3:
				GameUtil.soundOpenedFrom = 1;
				midlet.showSound();
				break;
			case 4:
				GameUtil.helpOpenedFrom = 1;
				midlet.showHelp();
				break;
			case 5:
				midlet.showAbout();
				break;
			case 6:
				midlet.showPromo();
				break;
			}

		}

	}

	public final void handleKey(int key) {
		if (menuState == 0) {
			switch (key) {
			// Keys 56 and 50 are '8' and '2'; moving past either end wraps, from 6 to 0 or from 0
			// to 6.
			case -2:
			case 56:
				if (this.selectedIndex == lastIndex) {
					this.selectedIndex = 0;
				} else {
					this.selectedIndex += 1;
				}
				break;
			case -1:
			case 50:
				if (this.selectedIndex == 0) {
					this.selectedIndex = lastIndex;
				} else {
					this.selectedIndex -= 1;
				}
				break;
			case -6:
			case -5:
			// 53 is '5'; keys are read only in state 0, so they are ignored while the items slide
			// out.
			case 53:
				menuState = 1;
				break;
			}
		}
	}

	public final void keyReleased(int key) {
	}
}
