/*
 * Shows a logo, a progress bar and, for one scene, a gameplay tip. It also builds a level one step
 * per paint call, so each repaint both draws progress and does some loading. Which sequence runs
 * depends on GameUtil.scene (3, 11 or 12). The sequence reads and writes the midlet's level,
 * player, sceneRenderer, mapBackground, store, loadedLevel and loadingLevel fields. It also resets
 * the global GameUtil game stats when a fresh game starts. When the last step finishes, it hands
 * control to the next screen and resets its own step counter to 0.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen implements GameScreen {
    
    private Image logoImage;
   
    private Image progressFrame;
    private Image progressBar;
    private Midlet midlet;
    /**
     * Index of the next loading step. It advances by one per paint call, jumps from 7 to 10, and
     * returns to 0 once loading completes.
     */
    private int progressStep;
    /**
     * Width in pixels of progress bar revealed per completed step.
     */
    private int barWidth;
    private int tipIndex;
    
    /**
     * Tips are drawn only while GameUtil.scene is 3.
     */
    private String[] tips = new String[]{"Кнопка 0 для супер-удара", "Макс. подъем доп. оружия - 3", "Есть 3 вида дополн. оружия", "Супер-удар уничтожает все пули", "В уровнях встречаются Боссы", "Если погиб - выпадут бонусы", "Есть щит - герой непобедим"};
    /**
     * True only while a fresh game is being set up. It makes step 1 build a new SceneRenderer and
     * is cleared again in step 10.
     */
    private boolean loaded = false;
    
    public LoadingScreen(Midlet midlet) {
        this.midlet = midlet;
        this.logoImage = GameUtil.loadImage("ui/BJ");
        this.progressFrame = GameUtil.loadImage("ui/loadkuang");
        this.progressBar = GameUtil.loadImage("ui/loadtiao");
        this.barWidth = 15;
        // The tip is picked once per screen instance and does not change while loading.
        this.tipIndex = GameUtil.randomInt(0, this.tips.length - 1);
    }
    
    public void paint(Graphics graphics) {
        graphics.setColor(0);
        // The clip is limited to the menu area, so the fill and logo stay above any soft-key strip
        // below menuHeight.
        graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
        graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
        graphics.drawImage(this.logoImage, GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1) - 30, Graphics.VCENTER | Graphics.HCENTER);
        // The frame's top sits 5 px below the logo's bottom edge, and the bar is drawn 4 px lower
        // so it fits inside the frame.
        graphics.drawImage(this.progressFrame, GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1) + (this.logoImage.getHeight() >> 1) + 5, Graphics.TOP | Graphics.HCENTER);
        // Clipping reveals the bar from its left edge, which lines up with the centred image. For
        // example, with barWidth 15, step 0 shows nothing, step 7 shows 105 px and step 10 shows
        // 150 px.
        graphics.setClip((GameUtil.screenWidth >> 1) - (this.progressBar.getWidth() >> 1), (GameUtil.menuHeight >> 1) + (this.logoImage.getHeight() >> 1) + 9, this.progressStep * this.barWidth, this.progressBar.getHeight());
        graphics.drawImage(this.progressBar, GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1) + (this.logoImage.getHeight() >> 1) + 9, Graphics.TOP | Graphics.HCENTER);
       
        if (GameUtil.scene == 3) {
            // The clip is widened to the full screen because the tip is drawn near screenHeight,
            // outside the menu-area clip set above.
            graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
            graphics.setColor(0xff0000);
            graphics.drawString(this.tips[this.tipIndex], GameUtil.screenWidth >> 1, GameUtil.screenHeight - 10, Graphics.BOTTOM | Graphics.HCENTER);
        }
        switch (GameUtil.scene) {
            
            case 3: // load level
                
                // Scene 3 runs the full sequence: stats or level, renderer, map, player, waves,
                // then the level title screen.
                switch (progressStep) {
                    case 0:
                        // level 0 means a fresh game: level 1 with reset stats; otherwise the
                        // next level is loaded and the old objects are dropped before GC.
                        if (midlet.level == 0) {
                            
                            midlet.level = 1;
                            loaded = true;
                            GameUtil.lives = 5;
                            GameUtil.bombs = 3;
                            GameUtil.score = 0;
                            GameUtil.weaponLevel = 0;
                            GameUtil.weaponType = 0;
                            GameUtil.missileType = 0;
                            GameUtil.missileLevel = 0;
                            midlet.player = null;
                            
                            System.gc();
                            
                        } else {
                            // Continuing moves to the next level. The new level must stay within
                            // 1..16 because MapBackground only allocates tiles for that range.
                            midlet.level++;
                            midlet.player = null;
                            midlet.mapBackground = null;
                            System.gc();
                            // An existing renderer is reused between levels, and one is built only
                            // if none exists yet.
                            if (midlet.sceneRenderer == null) {
                                midlet.sceneRenderer = new SceneRenderer(midlet);
                            }
                        }
                        progressStep = 1;
                        break;
                        
                    case 1:
                        if (loaded) {
                            // Runs only on a fresh start, so a new game always gets a new
                            // SceneRenderer while continued levels keep the old one.
                            midlet.sceneRenderer = new SceneRenderer(midlet);
                        }
                        progressStep = 2;
                        break;
                        
                    case 2:
                        // Frame 1 is the second loaded tile, which every level from 1 to 16
                        // provides.
                        midlet.mapBackground = new MapBackground(midlet, 1, midlet.level);
                        progressStep = 3;
                        break;
                        
                    case 3:
                        progressStep = 4;
                        break;
                        
                    case 4:
                        
                        // The collection runs before the player is built, after the map images
                        // have been loaded.
                        System.gc();
                        progressStep = 5;
                        break;
                        
                    case 5:
                        // The player is built after the map, in its own step, so each repaint does
                        // one heavy allocation.
                        midlet.player = new Player2(midlet);
                        progressStep = 6;
                        break;
                        
                    case 6:
                        // Needs level already advanced in step 0, so the waves match the level
                        // just loaded.
                        midlet.store = new WaveManager(midlet, midlet.level);
                        progressStep = 7;
                        break;
                        
                    case 7:
                        progressStep = 10;
                        break;
                        
                    case 10:
                        // Scene 3 goes through the level title screen. The loaded level is
                        // recorded at the same moment loading is marked finished.
                        Midlet.gameCanvas.setScreen(new LevelTitleScreen(midlet));
                        midlet.loadedLevel = midlet.level;
                        if (loaded) {
                            loaded = false;
                        }
                        
                        // Resetting the step lets the same screen instance run another load. Case
                        // 10 then falls into the empty default case, which has no effect.
                        progressStep = 0;
                        midlet.loadingLevel = false;
                    default:
                        break;
                }
                break;
                
            // Scene 11 loads the single-tile map with frame 0 and no WaveManager; it does not
            // advance the level when continuing.
            case 11:
                
                // In scene 11 a fresh start gives 1 life and no bombs. When continuing, the level
                // and all stats are left as they are.
                switch (progressStep) {
                    case 0:
                        if (midlet.level == 0) {
                            midlet.level = 1;
                            loaded = true;
                            GameUtil.lives = 1;
                            GameUtil.bombs = 0;
                            GameUtil.score = 0;
                            GameUtil.weaponLevel = 0;
                            GameUtil.weaponType = 0;
                            GameUtil.missileType = 0;
                            GameUtil.missileLevel = 0;
                            midlet.player = null;
                            
                            System.gc();
                            
                        }
                        progressStep = 1;
                        break;
                        
                    case 1:
                        if (loaded) {
                            midlet.sceneRenderer = new SceneRenderer(midlet);
                        }
                        progressStep = 2;
                        break;
                        
                    case 2:
                        // Frame 0 is used because scene 11 loads a single tile.
                        midlet.mapBackground = new MapBackground(midlet, 0, midlet.level);
                        progressStep = 3;
                        break;
                        
                    case 3:
                        progressStep = 4;
                        break;
                        
                    case 4:
                        System.gc();
                        progressStep = 5;
                        break;
                        
                    case 5:
                        midlet.player = new Player2(midlet);
                        progressStep = 6;
                        break;
                        
                    // This scene creates no WaveManager, so step 6 only advances the counter.
                    case 6:
                        progressStep = 7;
                        break;
                        
                    case 7:
                        progressStep = 10;
                        break;
                        
                    case 10:
                        // Scene 11 skips the level title and goes straight to the game screen.
                        midlet.showGameScreen();
                        if (loaded) {
                            loaded = false;
                            
                        }
                        progressStep = 0;
                        midlet.loadingLevel = false;
                    default:
                        break;
                }
                break;
                
            case 12:
                
                // Scene 12 steps the level by four: a fresh start gives 4, then 8, 12, 16, and
                // after 16 it wraps back to 4.
                switch (progressStep) {
                    case 0:
                        if (midlet.level == 0) {
                            midlet.level = 4;
                            loaded = true;
                            GameUtil.lives = 5;
                            GameUtil.bombs = 3;
                            GameUtil.score = 0;
                            GameUtil.weaponLevel = 0;
                            GameUtil.weaponType = 0;
                            GameUtil.missileType = 0;
                            GameUtil.missileLevel = 0;
                            midlet.player = null;
                            System.gc();
                        } else if (midlet.level == 16) {
                            midlet.level = 4;
                            midlet.player = null;
                            midlet.mapBackground = null;
                            System.gc();
                            if (midlet.sceneRenderer == null) {
                                midlet.sceneRenderer = new SceneRenderer(midlet);
                            }
                        } else {
                            midlet.level += 4;
                            midlet.player = null;
                            midlet.mapBackground = null;
                            System.gc();
                            if (midlet.sceneRenderer == null) {
                                midlet.sceneRenderer = new SceneRenderer(midlet);
                            }
                        }
                        progressStep = 1;
                        break;
                        
                    case 1:
                        if (loaded) {
                            midlet.sceneRenderer = new SceneRenderer(midlet);
                        }
                        progressStep = 2;
                        break;
                        
                    case 2:
                        // level here is always 4, 8, 12 or 16, all valid for MapBackground.
                        midlet.mapBackground = new MapBackground(midlet, 1, midlet.level);
                        progressStep = 3;
                        break;
                        
                    case 3:
                        progressStep = 4;
                        break;
                        
                    case 4:
                        System.gc();
                        progressStep = 5;
                        break;
                        
                    case 5:
                        midlet.player = new Player2(midlet);
                        progressStep = 6;
                        break;
                        
                    case 6:
                        midlet.store = new WaveManager(midlet, midlet.level);
                        progressStep = 7;
                        break;
                        
                    case 7:
                        progressStep = 10;
                        break;
                        
                    case 10:

                        // Like scene 11, scene 12 enters the game screen directly and does not set
                        // loadedLevel.
                        midlet.showGameScreen();
       
                        if (loaded) {
                            loaded = false;
                            
                        }
                        progressStep = 0;
                        midlet.loadingLevel = false;
                    default:
                        break;
                }
                break;
        }
    }

    public void update() {
    }
    
    public void handleKey(int keyCode) {
        
    }
    
    public void keyReleased(int keyCode) {
    }
}
