package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated sprite read from a .sprite text file. Each line is one frame, "x y w h dx dy" followed
 * by any number of boxes "bx by bw bh": the region of the image, the offset it is drawn at from
 * the position, and the boxes relative to the position. A line "-" ends one action and starts the
 * next; lines starting with '#' are comments.
 */
public final class Sprite {
    /** Parsed files by path; every sprite of one file shares the same read-only frames. */
    private static Hashtable cache = new Hashtable();

    private int[][][] actions;
    private Image image;
    private int x, y;
    private boolean visible = true;
    private boolean looping = true;
    private int action;
    /**
     * A byte, so an action holds at most 128 frames; stepping past 127 would wrap negative.
     */
    private byte frame;

    public int speed;
    public byte direction;
    public int angle, boost, counter, delay, dropItem, enemyType, hp, leftLimit, param, pattern, phase;
    public int rightLimit, round, sourceIndex, speedX, speedY, stage, startY, stopY, target, turns, type;
    public int velocityX, velocityY;
    public boolean ready = true;
    public boolean reversed, scored, smokes;

    public Sprite(String dataPath, Image image) {
        this.image = image;
        // Later sprites of the same file reuse the parsed arrays; entries are never removed.
        this.actions = (int[][][]) cache.get(dataPath);
        if (this.actions == null) {
            this.actions = load(dataPath);
            cache.put(dataPath, this.actions);
        }
    }

    /** imagePath is a full resource path such as "/eff.png"; loadImage takes it without "/" and ".png". */
    public Sprite(String dataPath, String imagePath) {
        // "/eff.png" becomes "eff"; a path under five characters throws.
        this(dataPath, GameUtil.loadImage(imagePath.substring(1, imagePath.length() - 4)));
    }

    private static int[][][] load(String path) {
        String[] lines = TextLoader.load(path);
        Vector actionList = new Vector();
        Vector frameList = new Vector();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            // Each "-" closes the frames so far, even none: two "-" in a row, or a trailing "-",
            // leave an empty action, and current() on it throws.
            if (line.equals("-")) {
                actionList.addElement(toFrames(frameList));
                frameList.removeAllElements();
            } else if (line.length() > 0 && line.charAt(0) != '#') {
                frameList.addElement(parseNumbers(line));
            }
        }
        // The frames after the last "-" always form one more action, so the lines "a", "-", "b"
        // give two actions.
        actionList.addElement(toFrames(frameList));
        int[][][] result = new int[actionList.size()][][];
        actionList.copyInto(result);
        return result;
    }

    private static int[][] toFrames(Vector frameList) {
        int[][] frames = new int[frameList.size()][];
        frameList.copyInto(frames);
        return frames;
    }

    private static int[] parseNumbers(String line) {
        Vector numbers = new Vector();
        int start = 0;
        while (start < line.length()) {
            // Only spaces separate; "1  2" still gives {1, 2}, but a tab stays inside a number and
            // Integer.valueOf throws.
            int end = line.indexOf(' ', start);
            if (end < 0) {
                end = line.length();
            }
            if (end > start) {
                numbers.addElement(Integer.valueOf(line.substring(start, end)));
            }
            start = end + 1;
        }
        int[] values = new int[numbers.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = ((Integer) numbers.elementAt(i)).intValue();
        }
        return values;
    }

    /**
     * action and frame are never range-checked; a bad setAction or setFrame throws here.
     */
    private int[] current() {
        return actions[action][frame];
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void move(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public void moveBy(int dx, int dy) {
        move(dx, dy);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setActive(boolean active) {
        setVisible(active);
    }

    public boolean isActive() {
        return isVisible();
    }

    /** Draws the current frame while visible. */
    public void paint(Graphics g) {
        if (visible) {
            int[] f = current();
            // Transform 0 draws the region unmirrored, its top-left at the position plus the frame
            // offset.
            g.drawRegion(image, f[0], f[1], f[2], f[3], 0, x + f[4], y + f[5], Graphics.TOP | Graphics.LEFT);
        }
    }

    public void draw(Graphics g) {
        paint(g);
    }

    /** Selects an action and rewinds it to its first frame. */
    public void setAction(int action) {
        this.action = action;
        this.frame = 0;
    }

    public void setAnimation(int action) {
        setAction(action);
    }

    public void setType(int action) {
        setAction(action);
    }

    public int getAction() {
        return action;
    }

    public int getAnimation() {
        return getAction();
    }

    public int getState() {
        return getAction();
    }

    /** Steps one frame; the last frame wraps to 0 while looping and stays otherwise. */
    public void nextFrame() {
        // An empty action has a count of 0, so frame stays 0.
        if (frame < getFrameCount() - 1) {
            frame++;
        } else if (looping) {
            frame = 0;
        }
    }

    public void advance() {
        nextFrame();
    }

    public void loadAnimation() {
        nextFrame();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(byte frame) {
        this.frame = frame;
    }

    public int getFrameCount() {
        return actions[action].length;
    }

    public int getWidth() {
        return current()[2];
    }

    public int getHeight() {
        return current()[3];
    }

    public int getOffsetX() {
        return current()[4];
    }

    public int getOffsetY() {
        return current()[5];
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setDirection(byte direction) {
        this.direction = direction;
    }

    /** Number of boxes in the current frame. */
    public int getCollisionCount() {
        // Integer division drops a trailing partial box: 14 values give (14 - 6) / 4 = 2 boxes.
        return (current().length - 6) / 4;
    }

    public int getRectCount() {
        return getCollisionCount();
    }

    /** Box values of the current frame, in screen coordinates for x and y. */
    public int getCollisionX(int box) {
        // box is not checked against the count; box 1 reads values 10 to 13.
        return x + current()[6 + box * 4];
    }

    public int getCollisionY(int box) {
        return y + current()[7 + box * 4];
    }

    public int getCollisionWidth(int box) {
        return current()[8 + box * 4];
    }

    public int getRectX(int box) {
        return getCollisionX(box);
    }

    public int getRectY(int box) {
        return getCollisionY(box);
    }

    public int getRectWidth(int box) {
        return getCollisionWidth(box);
    }

    public int getRectHeight(int box) {
        return current()[9 + box * 4];
    }

    public int getBoxX(int box) {
        return getCollisionX(box);
    }

    public int getBoxY(int box) {
        return getCollisionY(box);
    }

    public int getBoxWidth(int box) {
        return getCollisionWidth(box);
    }

    public int getBoxHeight(int box) {
        return getRectHeight(box);
    }

    public int spawnX(int box) {
        return getCollisionX(box);
    }

    public int spawnY(int box) {
        return getCollisionY(box);
    }

    /** Whether box boxA of a overlaps box boxB of b. */
    public static boolean collides(Sprite a, byte boxA, Sprite b, byte boxB) {
        // Strict comparisons: boxes that only touch at an edge, or have zero width or height, do
        // not collide.
        return a.getCollisionX(boxA) < b.getCollisionX(boxB) + b.getCollisionWidth(boxB)
                && b.getCollisionX(boxB) < a.getCollisionX(boxA) + a.getCollisionWidth(boxA)
                && a.getCollisionY(boxA) < b.getCollisionY(boxB) + b.getRectHeight(boxB)
                && b.getCollisionY(boxB) < a.getCollisionY(boxA) + a.getRectHeight(boxA);
    }
}
