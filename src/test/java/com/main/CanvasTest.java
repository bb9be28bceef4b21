/*
 * Drives the MIDlet in the emulator: startApp must hand the display to the static GameCanvas and
 * start its thread, the music player must follow the sound choice and interruptions, and
 * hideNotify must show a PauseScreen that a key leaves for the screen shown before. Because
 * Midlet.gameCanvas is static, the method run after each test clears running and waits up to two
 * seconds for the thread, so no canvas thread carries on into the next test.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

import unnamed.Emulator;
import unnamed.GameUtil;
import unnamed.IntroScreen;
import unnamed.MenuScreen;
import unnamed.PauseScreen;
import unnamed.SceneRenderer;
import unnamed.SoundScreen;

/** The MIDlet's start, the canvas thread, its music and the interruption. */
public class CanvasTest {

    @After
    public void stopCanvas() throws InterruptedException {
        Midlet.gameCanvas.running = false;
        if (Midlet.gameCanvas.thread.isAlive()) {
            Midlet.gameCanvas.thread.join(2000);
        }
    }

    @Test
    public void startHandsTheDisplayToTheCanvasWhoseThreadRunsTheIntro() throws InterruptedException {
        Midlet midlet = Emulator.newGame();
        midlet.startApp();
        Display display = Display.getDisplay(midlet);
        // Polls every 20 ms, at most 250 times (about five seconds), for the display switch made
        // on another thread.
        for (int i = 0; i < 250 && display.getCurrent() != Midlet.gameCanvas; i++) {
            Thread.sleep(20);
        }
        assertSame(Midlet.gameCanvas, display.getCurrent());
        assertTrue(Midlet.gameCanvas.thread.isAlive());
        // A frameCounter that has grown after 300 ms shows the thread is running frames, not just
        // alive.
        int frame = Midlet.gameCanvas.frameCounter;
        Thread.sleep(300);
        assertTrue(Midlet.gameCanvas.frameCounter > frame);
        assertTrue(Emulator.screen() instanceof IntroScreen);
    }

    @Test
    public void musicLoopsWhileOnAndStopsWhileInterrupted() throws InterruptedException {
        Midlet midlet = Emulator.newGame();
        // The player is read before the thread starts; until the key on the SoundScreen it must
        // stay prefetched, not playing.
        Player player = (Player) Emulator.field(GameCanvas.class, "player");
        Midlet.gameCanvas.setScreen(new SoundScreen(midlet));
        Midlet.gameCanvas.thread.start();
        Thread.sleep(200);
        assertEquals(Player.PREFETCHED, player.getState());
        Emulator.key(-5);
        Thread.sleep(200);
        assertEquals(Player.STARTED, player.getState());
        // hideNotify puts the player back to PREFETCHED, and the same key afterwards starts it
        // again.
        Midlet.gameCanvas.hideNotify();
        Thread.sleep(200);
        assertEquals(Player.PREFETCHED, player.getState());
        Emulator.key(-5);
        Thread.sleep(200);
        assertEquals(Player.STARTED, player.getState());
    }

    @Test
    public void anyKeyAfterAnInterruptionGoesBackToWhatWasShowing() {
        Midlet midlet = Emulator.newGame();
        Midlet.gameCanvas.hideNotify();
        assertTrue(Emulator.screen() instanceof PauseScreen);
        assertFalse(Midlet.gameCanvas.musicEnabled);
        Emulator.frames(1);
        Emulator.key(42);
        assertTrue(Emulator.screen() instanceof IntroScreen);
        assertTrue(Midlet.gameCanvas.musicEnabled);

        Emulator.key(35);
        // Two interruptions in a row still lead back to the menu, not to the first pause screen.
        Midlet.gameCanvas.hideNotify();
        Midlet.gameCanvas.hideNotify();
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof MenuScreen);

        // In a level the interruption returns to the running SceneRenderer with the scene
        // unchanged.
        Emulator.enterLevel(midlet, 3, 0);
        Midlet.gameCanvas.hideNotify();
        Emulator.key(53);
        assertTrue(Emulator.screen() instanceof SceneRenderer);
        assertEquals(3, GameUtil.scene);
    }
}
