/*
 * Holds the scrolling background tiles for one level. The constructor picks a tile set from the
 * level number, or a single tile in scene 11, and selects the starting frame. paint draws two
 * images meeting at scrollY and wraps that seam once it passes the current image's height,
 * counting each wrap. The three phase tables hold per-level rows of parallel data, but this class
 * only declares them.
 */
package unnamed;

import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MapBackground {

    /**
     * The y position where the back image ends and the current image begins. paint resets it to 0
     * once it reaches the current image's height, but this class never advances it.
     */
    int scrollY = 0;

    /**
     * Holds two tiles for levels 1-4 and 9-12, three for levels 5-8 and 13-16, and one in scene
     * 11.
     */
    Image[] tiles;

    /**
     * Holds levelCfg - 1, so levels 1..16 map to rows 0..15 of the phase tables.
     */
    int levelIndex;

    /**
     * The image drawn below the seam. After a wrap it is replaced by backImage when the two
     * differ.
     */
    private Image currentImage;

    /**
     * The image drawn above the seam, hanging from scrollY by its bottom edge.
     */
    Image backImage;

    public int phase = 0;

    /**
     * Sixteen rows, one per levelIndex, with values in ascending order. Levels using two tiles get
     * 16 entries and levels using three tiles get 9, and phaseTiles keeps within those tile
     * counts: 0 or 1 in the 16-entry rows and 1 or 2 in the 9-entry rows.
     */
    public int[][] phaseLoops = new int[][]{
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{8, 9, 14, 15, 24, 25, 31, 32, 40, 41, 46, 47, 55, 56, 62, 63},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70},
        new int[]{5, 8, 16, 24, 32, 40, 55, 60, 70}};

    /**
     * Same row layout as phaseLoops: each row must keep the same length as the matching row
     * there and in phaseSpeeds.
     */
    public int[][] phaseTiles = new int[][]{
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2},
        new int[]{2, 2, 1, 2, 1, 1, 2, 1, 2}
    };

    /**
     * Rows parallel phaseLoops and phaseTiles by level and position; changing one row's length
     * alone misaligns the three tables.
     */
    public int[][] phaseSpeeds = new int[][]{
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 8, 8, 12, 12, 12, 12, 12, 16, 16, 16, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16},
        new int[]{8, 8, 8, 12, 12, 12, 16, 16, 16}
    };

    /**
     * Counts how many times paint has wrapped scrollY back to 0.
     */
    public int loopCount;
    /**
     * Set to baseSpeed (8) at construction, the same value as the first entry of every phaseSpeeds
     * row.
     */
    int scrollSpeed;
    public int baseSpeed;

    /**
     * Construct map background for given level and frame type.
     *
     * @param midlet   application instance with resources
     * @param frame    index of the loaded tile used as the initial background
     * @param levelCfg level index (1..16) used for loading maps
     */
    public MapBackground(Midlet midlet, int frame, int levelCfg) {
        this.scrollSpeed = 0;
        this.baseSpeed = 8;
        // Scene 11 ignores levelCfg and loads only map2/map0.
        if (GameUtil.scene != 11) {
            // levelCfg must be 1..16, because tiles is allocated only for those values.
            switch (levelCfg) {
                case 1:
                case 2:
                case 3:
                case 4:
                    tiles = new Image[2];
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    tiles = new Image[3];
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    tiles = new Image[2];
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                    tiles = new Image[3];
                    break;
            }
            this.levelIndex = levelCfg - 1;
            // Levels 1-4 and 9-12 load from map1 and levels 5-8 and 13-16 from map2, with names
            // numbered from 0. For example, levelCfg 6 loads map2/map0, map2/map1 and map2/map2.
            for (int i = 0; i < tiles.length; i++) {
                switch (levelCfg) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.tiles[i] = GameUtil.loadImage(new StringBuffer().append("map1/map").append(i).toString());
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        this.tiles[i] = GameUtil.loadImage(new StringBuffer().append("map2/map").append(i).toString());
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        this.tiles[i] = GameUtil.loadImage(new StringBuffer().append("map1/map").append(i).toString());
                        break;
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        this.tiles[i] = GameUtil.loadImage(new StringBuffer().append("map2/map").append(i).toString());
                        break;
                }
            }
        } else {
            this.tiles = new Image[1];
            this.tiles[0] = GameUtil.loadImage("map2/map0");
        }
        // frame must be below tiles.length. 0 is always valid, and 1 is valid outside scene 11.
        this.currentImage = this.tiles[frame];
        // Both images start as the same tile, so the swap in paint only changes anything if
        // backImage is later replaced.
        this.backImage = this.currentImage;
        this.scrollY = 0;
        this.phase = 0;
        this.tiles[0].getWidth();
        this.tiles[0].getHeight();
        this.scrollSpeed = this.baseSpeed;
    }

    /**
     * Draw current background tile with animation scroll.
     */
    public final void paint(Graphics graphics) {
        // The back image is drawn first, ending at the seam, then the current image starts at the
        // seam and is drawn over it where they overlap.
        graphics.drawImage(this.backImage, 0, this.scrollY, Graphics.BOTTOM | Graphics.LEFT);
        graphics.drawImage(this.currentImage, 0, this.scrollY, Graphics.TOP | Graphics.LEFT);
        // Once the seam reaches the current image's height, it goes back to 0 and the loop count
        // grows. For example, with a 320 px image, scrollY 320 becomes 0 and loopCount rises by
        // one.
        if (this.scrollY >= this.currentImage.getHeight()) {
            this.scrollY = 0;
            this.loopCount++;
            if (this.currentImage != this.backImage) {
                this.currentImage = this.backImage;
            }
        }
    }
}
