package com.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AboutScreen;
import unnamed.GameOverScreen;
import unnamed.SoundScreen;
import unnamed.LevelIntroScreen;
import unnamed.RankScreen;
import unnamed.GameUtil;
import unnamed.SceneRenderer;
import unnamed.Player2;
import unnamed.PauseMenu;
import unnamed.MapBackground;
import unnamed.PromoScreen;
import unnamed.LoadingScreen;
import unnamed.HelpScreen;
import unnamed.WaveManager;
import unnamed.IntroScreen;
import unnamed.MenuScreen;

/**
 * Screen switching goes through the static gameCanvas. Each show method sets GameUtil.scene and
 * then installs a fresh screen, so the scene code and the screen change together.
 */
public class Midlet extends MIDlet {
  public static GameCanvas gameCanvas;
  public byte level = 0;
  public byte loadedLevel = 0;
  public Player2 player;
  public WaveManager store;
  private Display display;
  private boolean started = false;
  public SceneRenderer sceneRenderer;
  public MapBackground mapBackground;
  public StartScreen startScreen;
  public boolean levelIntroDone = false;
  public boolean loadingLevel = false;
  private RankScreen rankScreen = new RankScreen(this);

  public Midlet() {
    this.display = Display.getDisplay(this);
    Midlet.gameCanvas = new GameCanvas(this);
    Midlet.gameCanvas.setScreen(new IntroScreen(this));
    this.startScreen = new StartScreen(this);
  }

  protected void destroyApp(boolean flag) {
  }

  protected void pauseApp() {
  }

  /**
   * The first call shows startScreen. Later calls, such as a resume after pauseApp, go straight
   * back to the game canvas.
   */
  protected void startApp() {
    if (!started) {
      // Set before setCurrent: startScreen's showNotify may call back into startApp at once.
      started = true;
      display.setCurrent(startScreen);
      return;
    }
    display.setCurrent(Midlet.gameCanvas);
  }

  public final void showGameOver() {
    // Clear any pending score before scene 10, so it is not carried into the new game.
    if (GameUtil.score != 0) {
      GameUtil.score = 0;
    }
    GameUtil.scene = 10;
    Midlet.gameCanvas.setScreen(new GameOverScreen(this));
  }

  public final void exitToMenu() {
    // A nonzero score is handed off according to the scene being left, then reset to 0 so it is
    // handled once.
    if (GameUtil.score != 0) {
      switch (GameUtil.scene) {
        default:
          break;
        case 3:
          rankScreen.saveScore(0, GameUtil.score);
          break;
        case 12:
          rankScreen.saveScore(1, GameUtil.score);
          break;
        case 11:
          rankScreen.saveScore(2, GameUtil.score);
          break;
      }
      GameUtil.score = 0;
    }
    GameUtil.scene = 2;
    Midlet.gameCanvas.setScreen(new MenuScreen(this));
    // Dropping sceneRenderer and mapBackground means the next game builds new ones. After this,
    // showGameScreen installs null until sceneRenderer is set again.
    level = 0;
    sceneRenderer = null;
    mapBackground = null;
  }

  public final void showGameScreen() {
    Midlet.gameCanvas.setScreen(sceneRenderer);
  }

  public final void showLoading() {
    // loadingLevel stays set until the load ends, so a hide during the load starts it again from
    // the last loaded level.
    loadingLevel = true;
    Midlet.gameCanvas.setScreen(new LoadingScreen(this));
  }

  public final void showLevelIntro() {
    GameUtil.scene = 201;
    Midlet.gameCanvas.setScreen(new LevelIntroScreen(this));
  }

  public final void showPauseMenu() {
    GameUtil.scene = 7;
    Midlet.gameCanvas.setScreen(new PauseMenu(this));
  }

  public final void showIntro() {
    Midlet.gameCanvas.setScreen(new IntroScreen(this));
  }

  public final void showHelp() {
    GameUtil.scene = 4;
    Midlet.gameCanvas.setScreen(new HelpScreen(this));
  }

  public final void showAbout() {
    GameUtil.scene = 5;
    Midlet.gameCanvas.setScreen(new AboutScreen(this));
  }

  public final void showSound() {
    GameUtil.scene = 6;
    Midlet.gameCanvas.setScreen(new SoundScreen(this));
  }

  public final void showPromo() {
    GameUtil.scene = 97;
    Midlet.gameCanvas.setScreen(new PromoScreen(this));
  }

  public final WaveManager getStore() {
    return store;
  }
}
