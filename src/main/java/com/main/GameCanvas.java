/*
 * Runs the game's frame loop on its own thread and forwards painting and key events to whichever
 * GameScreen is installed. The constructor switches to full screen, publishes the canvas size into
 * GameUtil and prepares a MIDI player. Each pass of run starts or stops the music from musicOn and
 * musicEnabled, updates the screen, sleeps, then repaints. Hiding the canvas saves the current
 * scene and swaps in a pause screen with the music off.
 */
package com.main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.GameUtil;
import unnamed.PauseScreen;

public final class GameCanvas extends Canvas implements Runnable {
  private long lastFrameTime;
  public Thread thread;
  public boolean running = false;
  public int frameCounter = 0;
  public boolean musicOn = false;
  private static Player player;
  private InputStream musicStream;
  private GameScreen screen;
  public boolean musicEnabled = true;
  public boolean exiting = false;
  private Midlet midlet;

  public GameCanvas(Midlet midlet) {
    this.midlet = midlet;
    setFullScreenMode(true);
    final int width = getWidth();
    final int height = getHeight();
    GameUtil.screenWidth = width;
    GameUtil.menuHeight = height;
    GameUtil.screenHeight = height;
    running = true;
    // The thread is only created here, so the caller must start it. setScreen must come before the
    // first paint or key event, because those handlers use screen without a null check.
    thread = new Thread(this);
    try {
      musicStream = getClass().getResourceAsStream("/music.mid");
      player = Manager.createPlayer(musicStream, "audio/midi");
    } catch (MediaException e) {
      System.out.println(e.toString());
    } catch (IOException e) {
      System.out.println("2");
    }
  }

  private static void stopMusic() {
    try {
      player.stop();
    } catch (MediaException e) {
    }
  }

  public final void run() {
    while (running) {
      if (Midlet.gameCanvas.musicOn && musicEnabled) {
        try {
          // A loop count of -1 makes the player repeat the track indefinitely.
          player.setLoopCount(-1);
          player.start();
        } catch (Exception ex) {
        }
      } else
      if (player != null) {
        stopMusic();
      }
      if (screen != null) {
        screen.update();
      }
      lastFrameTime = System.currentTimeMillis();
      // Keep frameCounter within 0..10000, so a value of 10001 wraps to 0.
      if (++frameCounter > 10000) {
        frameCounter = 0;
      }
      try {
        // The 40 ms sleep caps the loop at about 25 frames per second, fewer when update and paint
        // take time.
        Thread.sleep(40L);
      } catch (Exception ex) {
        System.out.println((new StringBuffer()).append("------------SLEEP ERROR--").append(ex).toString());
      }
      repaint();
      // serviceRepaints blocks until the pending paint has run, so each paint finishes before the
      // next update.
      serviceRepaints();
    }
  }

  protected final void paint(Graphics g) {
    g.setFont(GameUtil.font);
    screen.paint(g);
  }

  public final void keyPressed(int code) {
    screen.handleKey(code);
  }

  protected final void keyReleased(int code) {
    screen.keyReleased(code);
  }

  public final void setScreen(GameScreen gameScreen) {
    screen = gameScreen;
  }

  protected final void hideNotify() {
    // Skipping when already at 98 keeps a repeated hide from overwriting savedScene with the pause
    // scene.
    if (GameUtil.scene != 98) {
      // Remember the interrupted scene and switch to the pause screen.
      GameUtil.savedScene = GameUtil.scene;
      GameUtil.scene = 98;
      Midlet.gameCanvas.screen = new PauseScreen(midlet);
      // With musicEnabled false, run keeps stopping the player instead of restarting it.
      musicEnabled = false;
      if (player != null) {
        stopMusic();
      }
    }
  }

  protected final void showNotify() {
  }
}
