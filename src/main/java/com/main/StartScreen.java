package com.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The first Displayable. Once shown, it hands the display to the game canvas and starts the
 * canvas thread.
 */
public final class StartScreen extends Canvas {
  private Midlet midlet;
  private boolean started = false;

  public StartScreen(Midlet midlet) {
    this.midlet = midlet;
  }

  protected final void showNotify() {
    // Only the first showing hands over and starts the thread; a thread starts once.
    if (!started) {
      started = true;
      // The display is handed over before the canvas thread starts painting.
      midlet.startApp();
      Midlet.gameCanvas.thread.start();
    }
  }

  /**
   * Draws nothing; its only job is the handover on its first showing.
   */
  protected final void paint(Graphics g) {
  }
}
