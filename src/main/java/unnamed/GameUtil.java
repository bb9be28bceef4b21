/*
 * Shared static state and helpers used across the game screens. The current scene, lives, bombs,
 * fade and death-effect flags and the screen size are mutable statics that screens read and write
 * each frame. Next to them sit a small system font with its metrics, PNG loading from the resource
 * root, a bounded random integer, and degree-based sine and cosine lookups in fixed point.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class GameUtil {
  
    public static int soundOpenedFrom = 1;
    public static int helpOpenedFrom = 1;
    public static int savedScene = 0;
    public static int scene = 1;
    public static int gameMode = 0;
    public static int lives = 0;
    public static int bombs = 0;
    public static int score = 0;
    public static int weaponType = 0;
    public static int missileLevel = 0;
    public static boolean fading = false;
    public static boolean animating = false;
    public static int weaponLevel = 0;
    public static int missileType = 0;
   
    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  
    public static final int fontHeight = font.getHeight();
    /**
     * Width of one wide CJK glyph in the small font, paired with fontHeight, which RankScreen uses
     * to space its rows.
     */
    public static final int charWidth = font.charWidth('好');
    public static int screenWidth;
    public static int screenHeight;
    public static int menuHeight;
    private static Random random = new Random();

    /**
     * Builds the path as "/" + name + ".png", so "NPC/player" loads /NPC/player.png. Any failure
     * is printed and becomes a null return, which callers have to handle.
     */
    public static Image loadImage(String i) {
        try {
			   return Image.createImage("/" + i + ".png");
        } catch (Exception e) {
            System.out.println("----------------" + e);
        }
        return null;
    }
    
    public static int randomInt(int min, int max) {
        // The unsigned shift drops the sign bit, so the modulo is never negative and the result
        // lies in min..max inclusive. For example, min 3 and max 5 give a range of 3 and values 3,
        // 4 or 5. max must be at least min, because a range of zero divides by zero.
        return (random.nextInt() >>> 1) % ((max + 1) - min) + min;
  }
    
    /**
     * И ниже тригонометрическая таблица (значения умножены на 2^20)
     */
    
    
    public static int sin(int angle) {
        int[] sinTable = {1, 18290, 36576, 54850, 73107, 91343, 109550, 127724, 145860, 163950, 181991, 199977, 217902, 235760, 253547, 271257, 288884, 306423, 323868, 341216, 358459, 375594, 392614, 409514, 426290, 442937, 459448, 475820, 492047, 508124, 524046, 539810, 555408, 570838, 586094, 601172, 616067, 630774, 645289, 659609, 673727, 687640, 701344, 714835, 728108, 741159, 753985, 766582, 778945, 791072, 802957, 814598, 825992, 837134, 848021, 858650, 869018, 879121, 888957, 898523, 907814, 916830, 925567, 934022, 942193, 950077, 957672, 964976, 971986, 978700, 985116, 991233, 997048, 1002559, 1007766, 1012666, 1017257, 1021540, 1025511, 1029170, 1032516, 1035548, 1038265, 1040665, 1042750, 1044516, 1045965, 1047096, 1047908, 1048401, 1048575};

        // Takes whole degrees 0..360; any other angle indexes past the table. The first half turn
        // returns the negated value, so sin(30) gives -524046 (about -0.5 * 2^20), while sin(200)
        // gives +sinTable[20] = 358459.
        if (angle >= 0 && angle <= 90) {
            return -sinTable[angle];
        } else if (angle > 90 && angle <= 180) {
            return -sinTable[180 - angle];
        } else if (angle > 180 && angle <= 270) {
            return sinTable[angle - 180];
        } else {
            return sinTable[360 - angle];
        }
    }

    public static int cos(int angle) {
        int[] cosTable = {1048576, 1048416, 1047937, 1047140, 1046024, 1044589, 1042837, 1040767, 1038381, 1035679, 1032661, 1029330, 1025685, 1021728, 1017460, 1012882, 1007996, 1002804, 997306, 991505, 985402, 978999, 972299, 965302, 958012, 950430, 942559, 934401, 925959, 917235, 908232, 898953, 889400, 879576, 869485, 859129, 848512, 837636, 826506, 815124, 803494, 791619, 779504, 767151, 754565, 741750, 728709, 715445, 701965, 688270, 674366, 660257, 645947, 631441, 616742, 601856, 586786, 571538, 556116, 540525, 524770, 508854, 492784, 476564, 460199, 443693, 427053, 410283, 393388, 376373, 359244, 342005, 324663, 307221, 289686, 272063, 254357, 236574, 218719, 200797, 182814, 164775, 146686, 128553, 110381, 92175, 73940, 55684, 37410, 19125, 835};
        // Uses the same quadrant folding as sin but without the sign flip. cos(0) is 1048576 (1.0
        // * 2^20), and cos(120) folds to -cosTable[60] = -524770.
        if (angle >= 0 && angle <= 90) {
            return cosTable[angle];
        } else if (angle > 90 && angle <= 180) {
            return -cosTable[180 - angle];
        } else if (angle >= 180 && angle <= 270) {
            return -cosTable[angle - 180];
        } else {
            return cosTable[360 - angle];
        }
    }

}
