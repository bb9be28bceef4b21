/*
 * Holds the state of one collectible item. spawn places it, picks the sprite animation, type and
 * isLeft/isRight flags from kind, clears the bounce state and makes the item active and visible.
 */
package unnamed;

import com.main.Midlet;

import javax.microedition.lcdui.Image;

public final class PowerUp {

	int x, y;

	boolean active = false;
	public int frame;

	Sprite sprite;

	byte type;

	Midlet midlet;

	boolean collected = false;

	boolean visible = false;
	int isLeft, isRight;

	/** Edge bounces so far, and whether each axis has turned from its start direction. */
	int bounces;
	boolean flipX, flipY;

	public PowerUp(Midlet midlet, Image image) {
		this.midlet = midlet;
		sprite = new Sprite("/daoju.sprite", image);
		sprite.setVisible(false);
	}

	public final void spawn(int x, int y, int kind) {
		this.x = x;
		this.y = y;
		sprite.setPosition(x, y);
		// Kinds 1 to 4 map to animations 0, 5, 3 and 4. Any other kind keeps the previous
		// animation, type and flags but still activates the item.
		switch (kind) {
		case 1:
			sprite.setAnimation((byte) 0);
			type = 0;
			isLeft = 0;
			isRight = 0;
			break;
		case 2:
			sprite.setAnimation((byte) 5);
			type = 5;
			isLeft = 1;
			isRight = 0;
			break;
		case 3:
			sprite.setAnimation((byte) 3);
			type = 3;
			isLeft =0;
			isRight = 1;
			break;
		case 4:
			sprite.setAnimation((byte) 4);
			type = 4;
			isLeft =1;
			isRight = 1;
			break;
		}
		sprite.param = kind;
		bounces = 0;
		flipX = false;
		flipY = false;
		active = true;
		sprite.setVisible(active);
		// frame starts equal to the animation index chosen above.
		frame = type;
	}

}
