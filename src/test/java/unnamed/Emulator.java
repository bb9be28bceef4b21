package unnamed;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import com.main.GameCanvas;
import com.main.GameScreen;
import com.main.Midlet;

/**
 * Test support: MicroEmulator's headless 240x320 device in this JVM, and a frame driver that does
 * what GameCanvas.run does for one frame (update the screen, count the frame, paint).
 */
public final class Emulator {
    /** The last URL the game asked the platform to open. */
    public static String lastRequest;
    private static boolean started;
    private static Image buffer;

    public static synchronized void start() {
        // MicroEmulator's context is set up once and shared by every test in the JVM.
        if (started) {
            return;
        }
        // Set before any AWT class is used, so no window is needed.
        System.setProperty("java.awt.headless", "true");
        EmulatorContext context = new EmulatorContext() {
            private DisplayComponent displayComponent = new NoUiDisplayComponent();
            private InputMethod inputMethod = new J2SEInputMethod();
            private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return displayComponent;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return Emulator.class.getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                lastRequest = url;
                // Records the URL for tests; false tells the MIDlet it need not exit for the
                // request.
                return false;
            }
        };
        Common common = new Common(context);
        // "memory" keeps record stores only for the JVM's life, so they carry over between tests;
        // the device is 240x320.
        common.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory", "--resizableDevice", "240", "320"})),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        started = true;
    }

    /** A new game: the Midlet as the host makes it, and the state its statics carry reset. */
    public static Midlet newGame() {
        start();
        // These statics outlive a Midlet, so each new game resets them.
        GameUtil.scene = 1;
        GameUtil.score = 0;
        GameUtil.fading = false;
        GameUtil.animating = false;
        Midlet midlet = new Midlet();
        // Off-screen image the frames paint into, sized to the game's screen.
        buffer = Image.createImage(GameUtil.screenWidth, GameUtil.screenHeight);
        return midlet;
    }

    public static GameScreen screen() {
        return (GameScreen) field(Midlet.gameCanvas, "screen");
    }

    /** Runs n frames of the canvas loop on the current screen. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // update may change the screen, so paint asks for it again and draws the new one.
            screen().update();
            // Wraps as the canvas does: 10000 steps to 10001, which resets to 0, so the counter
            // stays within 0 to 10000.
            if (++Midlet.gameCanvas.frameCounter > 10000) {
                Midlet.gameCanvas.frameCounter = 0;
            }
            // Each getGraphics gives a fresh Graphics, so the font is set every frame.
            Graphics g = buffer.getGraphics();
            g.setFont(GameUtil.font);
            screen().paint(g);
        }
    }

    /** Runs frames until the current screen is of the given class, at most limit frames. */
    public static boolean framesUntil(Class screenClass, int limit) {
        // Checks before each frame, so it returns true at once, with no frame run, if the screen
        // already matches.
        for (int i = 0; i < limit && !screenClass.isInstance(screen()); i++) {
            frames(1);
        }
        return screenClass.isInstance(screen());
    }

    /** Loads a level as the end of the previous one does, and runs until the ship has entered. */
    public static void enterLevel(Midlet midlet, int scene, int previousLevel) {
        // Nothing is asserted here; callers check the screen and level.
        GameUtil.scene = scene;
        GameUtil.lives = 5;
        GameUtil.bombs = 3;
        midlet.level = (byte) previousLevel;
        midlet.showLoading();
        framesUntil(SceneRenderer.class, 500);
        // Stops early if the ship is still entering after 200 frames.
        for (int i = 0; i < 200 && midlet.player.intro; i++) {
            frames(1);
        }
    }

    /** Reads a field, private or not; target is the object, or the class for a static field. */
    public static Object field(Object target, String name) {
        try {
            Class type = target instanceof Class ? (Class) target : target.getClass();
            // getDeclaredField finds only fields declared by that exact class, not inherited ones.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target instanceof Class ? null : target);
        } catch (Exception e) {
            // Reflection failures become unchecked so the calling test fails with the cause.
            throw new RuntimeException(e);
        }
    }

    public static void key(int code) {
        // Press and release happen with no frame between them.
        Midlet.gameCanvas.keyPressed(code);
        keyReleased(code);
    }

    public static void keyReleased(int code) {
        try {
            // getDeclaredMethod needs GameCanvas itself to declare keyReleased(int); the call goes
            // through reflection with access forced.
            java.lang.reflect.Method method = GameCanvas.class.getDeclaredMethod("keyReleased", new Class[] {int.class});
            method.setAccessible(true);
            method.invoke(Midlet.gameCanvas, new Object[] {Integer.valueOf(code)});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
