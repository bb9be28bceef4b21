/*
 * Animates eight falling stone sprites that share one image. Each stone starts inactive. On its
 * next update it gets a random sideways speed and is placed above the screen, then moves each tick
 * until it leaves the left, right or bottom edge, when it becomes inactive and is placed again.
 * All stones fall at the same speed, which starts at 5 and grows by 1 every 200 updates up to 15.
 * Any stone that overlaps the player's sprite sets the player's dying flag, so midlet.player must
 * exist before update runs.
 */
package unnamed;

import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StoneField {

    private Midlet midlet;
    private Sprite[] stones;
    private Image stoneImage;
    /**
     * Extra fall speed added to the base of 5, raised every 200 ticks and capped at 10.
     */
    private int maxDrop;
    public int tick;

    public StoneField(Midlet midlet) {
        this.maxDrop = 0;
        this.tick = 0;
        this.midlet = midlet;
        this.stones = new Sprite[8];
        this.stoneImage = GameUtil.loadImage("stone/stone");
        for (int i = 0; i < this.stones.length; i++) {
            this.stones[i] = new Sprite("/stone/stone.sprite", this.stoneImage);
            // Each stone gets a random frame from randomInt(0, 2) once, and keeps it every time it
            // is placed again.
            this.stones[i].setFrame((byte) GameUtil.randomInt(0, 2));
            this.stones[i].setActive(false);
        }
        this.placeStones();
    }

    public void paint(Graphics graphics) {
        for (int i = 0; i < this.stones.length; i++) {
            this.stones[i].paint(graphics);
        }
    }

    /**
     * Only inactive stones are moved. Stone i goes to a random x and sits i stone heights above
     * the top. For example, with 20 px stones, stone 3 starts at y = -60 and stone 0 at y = 0.
     */
    private void placeStones() {
        for (int i = 0; i < this.stones.length; i++) {
            if (!this.stones[i].isActive()) {
                this.stones[i].setPosition(GameUtil.randomInt(0, GameUtil.screenWidth), -(i * this.stones[i].getHeight()));
                this.stones[i].speedY = this.maxDrop + 5;
            }
        }
    }
    
    public void update() {
        for (int i = 0; i < this.stones.length; i++) {
            // The fall speed is recomputed for every stone each tick, so a change to maxDrop
            // affects stones already falling.
            this.stones[i].speedY = this.maxDrop + 5;
        }
        for (int i = 0; i < this.stones.length; i++) {
            if (!this.stones[i].isActive()) {
                this.stones[i].speedX = GameUtil.randomInt(-4, 4);
                // placeStones places every inactive stone, not only stone i. Stones placed here
                // that stay inactive are placed again when their own turn comes.
                this.placeStones();
                this.stones[i].setActive(true);
            } else {
                this.stones[i].move(this.stones[i].speedX, this.stones[i].speedY);
                // A stone above the top edge stays active, which lets stones placed at negative y
                // fall into view.
                if (this.stones[i].getX() < 0 || this.stones[i].getX() > GameUtil.screenWidth || this.stones[i].getY() > GameUtil.screenHeight) {
                    this.stones[i].setActive(false);
                }
            }
        }
        this.tick++;
        // The speed rises every 200 ticks. For example, after 2000 updates maxDrop reaches 10 and
        // the fall speed stays at 15.
        if (this.tick % 200 == 0) {
            if (this.maxDrop < 10) {
                this.maxDrop++;
            }
        }
        
        for (int i = 0; i < this.stones.length; i++) {
            // Uses midlet.player, so a Player2 must exist before update runs; dead players are
            // not hit again.
            if (this.midlet.player.playerSprite.getCollisionCount() > 0 && Sprite.collides(this.stones[i], (byte) 0, this.midlet.player.playerSprite, (byte) 0)) {
                this.midlet.player.dying = true;
            }
        }
    }
}
