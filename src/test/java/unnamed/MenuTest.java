/*
 * Drives the game through the emulator from a fresh start to check the intro, the main menu's
 * layout and highlight, and the screen each menu item opens along with its way back. The openItem
 * helper skips the intro with key 35, steps the highlight down with key -2, selects with key -5,
 * then runs frames until the menu hands over, so each test starts on the screen it checks. Tests
 * read private state by field name and check the shared Midlet.gameCanvas flags and
 * Emulator.lastRequest, so those names and statics must keep matching the game code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.main.Midlet;

/** The intro, the main menu and the screens its items open. */
public class MenuTest {

    /** A new game skipped to the menu, with the item downs steps below the first opened. */
    private static Midlet openItem(int downs) {
        Midlet midlet = Emulator.newGame();
        Emulator.key(35);
        for (int i = 0; i < downs; i++) {
            Emulator.key(-2);
        }
        Emulator.key(-5);
        // Opening an item does not swap the screen at once, so up to 20 frames run until the menu
        // is gone; if the item never opens, the caller's screen assertion fails instead of this
        // loop hanging.
        for (int i = 0; i < 20 && Emulator.screen() instanceof MenuScreen; i++) {
            Emulator.frames(1);
        }
        return midlet;
    }

    @Test
    public void introShowsFiveCaptionsThenItsHeadAnimationEndsIntoTheMenu() {
        Emulator.newGame();
        // 4 * 72 - 1 is 287 frames, one short of four 72-frame periods, so the intro must still be
        // showing.
        Emulator.frames(4 * 72 - 1);
        assertTrue(Emulator.screen() instanceof IntroScreen);
        // Key 53 must not cut the intro short, yet the intro has to reach the menu on its own
        // within 100 more frames.
        Emulator.key(53);
        assertTrue(Emulator.screen() instanceof IntroScreen);
        assertTrue(Emulator.framesUntil(MenuScreen.class, 100));

        // A second fresh game checks that key 35 skips the intro straight to the menu.
        Emulator.newGame();
        Emulator.key(35);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    @Test
    public void menuItemsSlideInAndTheHighlightWrapsBothWays() {
        Midlet midlet = Emulator.newGame();
        Emulator.key(35);
        Emulator.frames(10);
        int[] itemX = (int[]) Emulator.field(Emulator.screen(), "itemX");
        for (int i = 0; i < itemX.length; i++) {
            // After 10 frames every item must have slid in to rest 10 pixels left of the right
            // edge.
            assertEquals(GameUtil.screenWidth - 10, itemX[i]);
        }
        assertNull(midlet.startScreen);
        Emulator.key(50);
        // From the first item, key 50 wraps the highlight up to the last index, 6.
        assertEquals(new Integer(6), Emulator.field(Emulator.screen(), "selectedIndex"));
        Emulator.key(56);
        Emulator.key(-2);
        // Key 56 wraps 6 back to 0 and key -2 steps down to 1, so the highlight wraps in both
        // directions.
        assertEquals(new Integer(1), Emulator.field(Emulator.screen(), "selectedIndex"));
        Emulator.key(-1);
        Emulator.key(-6);
        // Key -1 steps back to index 0, and key -6 opens it, which leads to the level intro.
        assertTrue(Emulator.framesUntil(LevelIntroScreen.class, 20));
    }

    @Test
    public void challengeModesToggleAndStartOrGoBack() {
        Midlet midlet = openItem(1);
        assertTrue(Emulator.screen() instanceof ModeSelectScreen);
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof MenuScreen);

        openItem(1);
        Emulator.key(-1);
        Emulator.key(56);
        Emulator.key(53);
        // Keys -1, 56 and 53 pick a mode and start it, which must load scene 11 before the
        // renderer takes over.
        assertTrue(Emulator.screen() instanceof LoadingScreen);
        assertEquals(11, GameUtil.scene);
        assertTrue(Emulator.framesUntil(SceneRenderer.class, 20));
    }

    @Test
    public void musicSettingTogglesAndGoesBackToTheMenu() {
        openItem(3);
        assertTrue(Emulator.screen() instanceof SoundScreen);
        // Music starts off; key -5 turns it on and the pair of keys 53 and -2 leaves it off again.
        assertFalse(Midlet.gameCanvas.musicOn);
        Emulator.key(-5);
        assertTrue(Midlet.gameCanvas.musicOn);
        Emulator.key(53);
        Emulator.key(-2);
        assertFalse(Midlet.gameCanvas.musicOn);
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    @Test
    public void helpScrollsItsTextAndGoesBackToTheMenu() {
        openItem(4);
        assertTrue(Emulator.screen() instanceof HelpScreen);
        ScrollText text = (ScrollText) Emulator.field(Emulator.screen(), "helpText");
        Emulator.frames(1);
        Emulator.key(-2);
        Emulator.frames(1);
        Emulator.key(56);
        // Two scroll-down presses, with a frame before each, give offset 2; one press of key -1
        // brings it back to 1.
        assertEquals(new Integer(2), Emulator.field(text, "scrollOffset"));
        Emulator.key(-1);
        assertEquals(new Integer(1), Emulator.field(text, "scrollOffset"));
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    @Test
    public void aboutShowsItsTextAndGoesBackToTheMenu() {
        openItem(5);
        assertTrue(Emulator.screen() instanceof AboutScreen);
        String[] lines = (String[]) Emulator.field(Emulator.field(Emulator.screen(), "text"), "lines");
        assertTrue(lines.length > 0 && lines[0].length() > 0);
        Emulator.frames(1);
        Emulator.key(-6);
        // Key -6 does nothing on this screen; only key -7 leaves it.
        assertTrue(Emulator.screen() instanceof AboutScreen);
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    @Test
    public void exitPagesGoBackToTheMenuOrOpenTheSiteAndQuit() {
        openItem(6);
        assertTrue(Emulator.screen() instanceof PromoScreen);
        Emulator.key(-6);
        assertTrue(Emulator.screen() instanceof MenuScreen);

        openItem(6);
        Emulator.key(-7);
        Emulator.key(-7);
        assertFalse(Midlet.gameCanvas.running);

        openItem(6);
        // Cleared after opening the item so the assertion sees only the request made by these two
        // keys.
        Emulator.lastRequest = null;
        Emulator.key(-7);
        Emulator.key(-6);
        assertEquals("http://translation.example", Emulator.lastRequest);
        assertFalse(Midlet.gameCanvas.running);
    }

    @Test
    public void moreGamesOpensTheSiteAndQuits() {
        // Cleared before opening, since choosing this item sends the request and quits at once.
        Emulator.lastRequest = null;
        openItem(2);
        assertEquals("http://mobile-games.example", Emulator.lastRequest);
        assertFalse(Midlet.gameCanvas.running);
    }
}
