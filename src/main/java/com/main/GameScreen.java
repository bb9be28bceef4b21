package com.main;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game. GameCanvas updates and paints the current screen every frame and hands
 * it the key presses and releases.
 */
public interface GameScreen {
  void paint(Graphics graphics);

  void update();

  /**
   * Gets the key code of each press; keyReleased gets each release.
   */
  void handleKey(int keyCode);

  void keyReleased(int keyCode);
}
