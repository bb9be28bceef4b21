/*
 * Loads the player and bullet sprite files through the emulator and checks the frame, action, box,
 * collision and visibility rules of Sprite against that real data. ship loads a fresh player
 * sprite at a given position for each check, so tests never share one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The sprite rules the game rests on, read from the game's own .sprite files. */
public class SpriteTest {

    private static Sprite ship(int x, int y) {
        Emulator.start();
        Sprite sprite = new Sprite("/NPC/player.sprite", "/NPC/player.png");
        sprite.setPosition(x, y);
        return sprite;
    }

    @Test
    public void theLastFrameWrapsWhileLoopingAndStaysOnceStopped() {
        Emulator.start();
        Sprite sprite = new Sprite("/bullet/dead.sprite", "/bullet/dead.png");
        int last = sprite.getFrameCount() - 1;
        for (int i = 0; i < last; i++) {
            sprite.nextFrame();
        }
        assertEquals(last, sprite.getFrame());
        sprite.nextFrame();
        assertEquals(0, sprite.getFrame());
        sprite.setLooping(false);
        for (int i = 0; i <= last + 1; i++) {
            sprite.nextFrame();
        }
        assertEquals(last, sprite.getFrame());
    }

    @Test
    public void setActionRewindsToTheFirstFrameOfThatAction() {
        Sprite sprite = ship(0, 0);
        sprite.setAction(5);
        sprite.setFrame((byte) 3);
        sprite.setAnimation(10);
        assertEquals(10, sprite.getState());
        // Frame 3 was set under action 5; switching to animation 10 must restart at frame 0.
        assertEquals(0, sprite.getFrame());
    }

    @Test
    public void boxesMoveWithThePosition() {
        Sprite sprite = ship(100, 100);
        int x = sprite.getCollisionX(1);
        int y = sprite.getRectY(1);
        sprite.move(10, -5);
        sprite.moveBy(1, 1);
        // Net movement is (10 + 1, -5 + 1) = (11, -4), and both accessor pairs must report box 1
        // shifted by it.
        assertEquals(x + 11, sprite.getBoxX(1));
        assertEquals(y - 4, sprite.spawnY(1));
    }

    @Test
    public void collidesOnlyWhenTheBoxesOverlap() {
        Sprite a = ship(100, 100);
        int width = a.getCollisionWidth(0);
        // With width w, a second ship w - 1 pixels right overlaps by one column; at exactly w the
        // edges only touch and do not count.
        assertTrue(Sprite.collides(a, (byte) 0, ship(100 + width - 1, 100), (byte) 0));
        assertFalse(Sprite.collides(a, (byte) 0, ship(100 + width, 100), (byte) 0));
        // Shifting up by the full box height likewise leaves the boxes touching without overlap.
        assertFalse(Sprite.collides(a, (byte) 0, ship(100, 100 - a.getRectHeight(0)), (byte) 0));
        assertFalse(Sprite.collides(a, (byte) 0, ship(200, 200), (byte) 0));
    }

    @Test
    public void aHiddenSpritePaintsNothing() {
        Sprite sprite = ship(20, 20);
        // A fresh mutable MIDP image is white, so an untouched pixel reads 0xFFFFFF once alpha is
        // masked off.
        Image image = Image.createImage(40, 40);
        Graphics g = image.getGraphics();
        int[] pixel = new int[1];
        sprite.setActive(false);
        assertFalse(sprite.isVisible());
        sprite.paint(g);
        image.getRGB(pixel, 0, 1, 20, 20, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
        sprite.setVisible(true);
        // Once visible again, drawing must change the pixel at (20, 20), where the sprite sits.
        sprite.draw(g);
        image.getRGB(pixel, 0, 1, 20, 20, 1, 1);
        assertTrue((pixel[0] & 0xFFFFFF) != 0xFFFFFF);
    }
}
