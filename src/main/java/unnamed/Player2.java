/*
 * Drives the player's ship through intro fly-in, death, climb-out after a cleared stage, and
 * normal flight. handleKey and keyReleased only set or clear static direction flags. update()
 * turns those flags into an animation and a 6-pixel move, and it decides when the intro, death and
 * climb end. paint() advances and draws the ship, death, shield and protection sprites, then the
 * shots and the HUD, and runs the respawn sequence. Both methods share the instance flags with
 * GameUtil's lives, bombs, scene and animating, and SceneRenderer reads dying, deadSprite and
 * pauseRequested.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Игрок: появление, движение, щит, гибель и возрождение */
 public final class Player2 implements GameScreen {
    public boolean dying;
    private int dyingDelay;
    public boolean intro;
    public boolean climbing;
    private Midlet game;
    private Image playerImage;
    private int playerX;
    private int playerY;
    public Sprite playerSprite;
    public Sprite deadSprite;
    private BulletManager weapons;
    private HudScreen hud;
    Sprite shieldSprite;
    private Sprite safeSprite;
    /**
     * These flags are static, so held keys are shared by every Player2 and outlive an instance;
     * only keyReleased clears them.
     */
    private static boolean movingUp, movingDown, movingLeft, movingRight;
    /**
     * Stays 0 until update() sees the last death frame, then becomes 1 so the pickups drop once
     * per death. Respawn resets it to 0.
     */
    private int deathStage;
    /**
     * Frames of protection left. While this is above 0, paint forces invulnerable on and shows
     * safeSprite.
     */
    private int shieldTimer;
    public boolean invulnerable;
    /**
     * Set by paint when the fly-in reaches its last frame; update() then starts the countdown.
     */
    private boolean finishing;
    /**
     * Set when the climb animation starts; it blocks all steering afterwards.
     */
    private boolean climbStarted;
    /**
     * Extra pixels added to each climb step, so the steps grow 6, 7, 8 and so on.
     */
    private int climbSteps;
    /**
     * Counts updates after the stage is cleared, before the climb-out begins.
     */
    private int climbDelay;
    /**
     * Updates to wait after the fly-in ends before intro is cleared.
     */
    private int countdown;
    public boolean pauseRequested;
	
	

    public Player2(Midlet midlet) {
        this.deathStage = 0;
        this.dying = false;
        this.dyingDelay = 30;
        this.intro = true;
        this.playerX = GameUtil.screenWidth >> 1;
        this.playerY = GameUtil.screenHeight >> 1;
        this.invulnerable = true;
        this.climbStarted = false;
        this.finishing = false;
        this.countdown = 20;
        this.pauseRequested = false;
        this.climbSteps = 0;
        this.climbDelay = 0;
        this.climbing = false;
      
        this.game = midlet;
        this.playerImage = GameUtil.loadImage("NPC/player");

        // Overrides the centre set above with the start spot: horizontally centred, 60 pixels
        // above the bottom edge. Respawns reuse this spot.
        this.playerX = GameUtil.screenWidth >> 1;
        this.playerY = GameUtil.screenHeight - 60;

        this.playerSprite = new Sprite("/NPC/player.sprite", this.playerImage); 
        // Animation 5 is the fly-in, played while intro is true and again on respawn.
        this.playerSprite.setAnimation((byte) 5);
        this.playerSprite.setPosition(this.playerX, this.playerY);

        this.deadSprite = new Sprite("/bullet/dead.sprite", "/bullet/dead.png");
        this.deadSprite.setVisible(false);

        this.weapons = new BulletManager(midlet);
        this.hud = new HudScreen(midlet);

        this.shieldSprite = new Sprite("/bullet/baoxian.sprite", "/bullet/baoxian.png");
        this.shieldSprite.setVisible(false);
        this.safeSprite = new Sprite("/bullet/safe.sprite", "/bullet/safe.png");
        this.safeSprite.setVisible(false);

        // Every scene except 11 begins with 100 painted frames of protection; scene 11 begins
        // unprotected.
        if (GameUtil.scene != 11) {
            this.shieldTimer = 100;
        } else {
            this.shieldTimer = 0;
        }
    }

    public final void paint(Graphics graphics) {
        // The sprite takes the position update() last changed, and every sprite drawn below
        // follows that position.
        this.playerSprite.setPosition(this.playerX, this.playerY);
        if (this.intro) {
            // The fly-in ends visually on its last frame. The ship switches to idle animation 0,
            // and update() waits out the countdown.
            if (this.playerSprite.getFrame() == this.playerSprite.getFrameCount() - 1) {
                this.finishing = true;
                if (this.playerSprite.getAnimation() != 0) {
                    this.playerSprite.setAnimation((byte) 0);
                }
            }
        }  else if (GameUtil.animating) {
        // Plays animation 1 of deadSprite at the ship while GameUtil.animating is set. On the last
        // frame it clears the flag itself and rewinds for the next use.
        if (this.deadSprite.getAnimation() != 1) {
                this.deadSprite.setAnimation((byte) 1);
            }
           this.deadSprite.setPosition(this.playerX, this.playerY);
            if (this.deadSprite.getFrame() == this.deadSprite.getFrameCount() - 1) {
                this.deadSprite.setVisible(false);
                this.deadSprite.setFrame((byte) 0);
                GameUtil.animating = false;
            } else {
            this.deadSprite.nextFrame();
            }
           this.deadSprite.paint(graphics);
        } else if (this.dying) {
            // Death uses animation 0 of deadSprite. At frame index 2 the ship vanishes and
            // safeSprite is rewound, so the next protection period starts from frame 0.
            if (this.deadSprite.getAnimation() != 0) {
                this.deadSprite.setAnimation((byte) 0);
            }
          this.deadSprite.setPosition(this.playerX, this.playerY);
            if (this.deadSprite.getFrame() == this.deadSprite.getFrameCount() - 1) {
                // deadSprite hides on its last frame but keeps that frame number, which update()
                // and SceneRenderer read to detect that the death has finished.
                this.deadSprite.setVisible(false);
            } else {
                this.deadSprite.nextFrame();
                if (this.deadSprite.getFrame() == 2) {
                   this.playerSprite.setVisible(false);
                     this.safeSprite.setFrame((byte) 0);    
                              
                }
            }
            this.deadSprite.paint(graphics);
            // Respawn only happens while more than one life remains; otherwise
            // SceneRenderer runs the game-over path.
            if (GameUtil.lives > 1) {
                // dyingDelay counts 30 paints from the start of dying, in parallel with the death
                // animation. After that the ship reappears at the start spot with the fly-in and
                // three bombs.
                if (this.dyingDelay > 0) {
                    this.dyingDelay--;
                } else if (this.playerSprite.getAnimation() != 5) {
                    this.playerSprite.setAnimation(( byte) 5);
                    this.playerX = GameUtil.screenWidth >> 1;
                    this.playerY = GameUtil.screenHeight - 60;
                    GameUtil.bombs = 3;
                    this.playerSprite.setVisible(true);
				
                } else if (this.playerSprite.getFrame() == this.playerSprite.getFrameCount() - 1) {
                    if (this.playerSprite.getAnimation() != 0) {
                    	 this.playerSprite.setAnimation((byte) 0);
                    }
                    this.dying = false;
                     this.deadSprite.setVisible(false);
                   deadSprite.setFrame((byte) 0);
                    this.deathStage = 0;
                    this.dyingDelay = 30;
                    GameUtil.lives--;
                    this.shieldTimer = 100;
                    this.invulnerable = true;
                    GameUtil.missileType = 0;
                    GameUtil.weaponType = 0;
                    GameUtil.missileLevel = 0;
          
                }
            }
        } else {
            // In normal flight the protection aura follows the ship, and shots are drawn outside
            // scene 11. The flash stops advancing and drawing once the stage is cleared.
            if ( this.safeSprite.isVisible()) {
               this.safeSprite.setPosition(this.playerX, this.playerY);
            	this.safeSprite.nextFrame();
                this.safeSprite.paint(graphics);
            }
            if (GameUtil.scene != 11) {
                this.weapons.paint(graphics);
                if (!game.store.stageClear) {
                  this.weapons.flash.nextFrame();
                  this.weapons.flash.paint(graphics);
                }
            }
        }
		           // invulnerable - Neuverletzlichkeit
        if (this.shieldTimer > 0) {
            if (!this.safeSprite.isVisible()) {
                this.safeSprite.setVisible(true);
            }
            this.shieldTimer--;
            if (!this.invulnerable) {
                this.invulnerable = true;
            }
        } else {
    		if (!this.shieldSprite.isVisible()) {
                this.invulnerable = false;
            }
            this.safeSprite.setVisible( false);
        }
        // Animation 10 (the climb-out) holds on its last frame; every other animation keeps
        // advancing.
        if (this.playerSprite.getAnimation() != 10 || this.playerSprite.getFrame() < this.playerSprite.getFrameCount() - 1) {
            this.playerSprite.nextFrame();
        }
        this.playerSprite.paint(graphics);
        if (this.shieldSprite.isVisible()) {
            // The bomb shield is drawn at the origin, not at the ship, and plays once. On its last
            // frame it hides, rewinds and clears invulnerable, which a running shieldTimer sets
            // again on the next paint.
            this.shieldSprite.setPosition(0, 0);
            this.shieldSprite.nextFrame();
            this.shieldSprite.paint(graphics);
            if (this.shieldSprite.getFrame() == this.shieldSprite.getFrameCount() - 1) {
                this.shieldSprite.setVisible(false);
                this.shieldSprite.setFrame((byte) 0);
                this.invulnerable = false;
            }
        }
        // The HUD is painted last so it sits above every sprite.
        this.hud.paint(graphics);
    }

    public final void handleKey(int keyCode) {
        // Negative codes are the device direction and soft keys. Positive codes are the characters
        // of the keypad digits, for example '2' is 50 and '0' is 48. Keys not listed here do
        // nothing.
        switch (keyCode) {// these are buttons
            case -5:
            case 53:
                break;
            case -6:
                // Only a flag is set here; SceneRenderer.paint reads it, takes a snapshot and
                // opens the pause menu.
                this.pauseRequested = true;
                break;
            case -1:
            case 50: movingUp = true; break;
            case -2:
            case 56: movingDown = true; break;
            case -3:
            case 52: movingLeft = true; break;
            case -4:
            case 54: movingRight = true; break;
            case 35: // #
                break;
            case 42:
                break;
            case 48: //0
                // Key 0 uses one bomb for a shield. It is not allowed in scene 11, while a shield
                // is already on, while dying, or once the level is finished.
                if (GameUtil.scene != 11 && !this.shieldSprite.isVisible() && !this.dying && !this.game.store.stageClear) {
                    // activate shield
                    if (GameUtil.bombs > 0) {
                        this.shieldSprite.setVisible(true);
                        GameUtil.bombs--;
                        this.invulnerable = true;
                    }
                }
                break;
            // Diagonal keys set two flags at once. update() maps the pair to a diagonal animation
            // and moves on both axes.
            case 49:  // 1 up, left
                 movingUp = true;  
                 movingLeft = true;
                break;
            case 51: // 3 up,right
           		 movingUp = true;
                 movingRight = true;
                break;
            case 55: //7 down left
                 movingDown = true;
                 movingLeft = true;
                break;
            case 57: //9 down right
                 movingDown = true;
                 movingRight = true;
                break;
        }
    }

    public final void keyReleased(int keyCode) {
        // Mirrors handleKey. Releasing a diagonal clears both of its flags, even if a straight key
        // for one of them is still held.
        switch (keyCode) {
            case -2: //  " nach unten (Ziffer 8)"
            case 56: 
                 movingDown = false; break;
            case -1: //  " nach oben (Ziffer 2)"
            case 50: 
                 movingUp = false; break;
            case -3: // „ nach links (Ziffer 4)“
            case 52: 
                 movingLeft = false; break;
            case -4: // „ nach rechts (Ziffer 6)“
            case 54: 
                 movingRight = false; break;
            case 49: 
                movingUp = false;
                 movingLeft=false;
                break;
            case 51: 
                 movingUp = false;
                 movingRight = false;
                break;
            case 55: 
                 movingDown = false;
                 movingLeft=false;
                break;
            case 57: 
                 movingDown = false;
                 movingRight = false;
                break;
        }
    }

    public final void update() {
        if (this.intro) {
            // finishing comes from paint. After it is set, countdown runs 20 updates and the 21st
            // clears intro, which lets movement, shots and the store start.
            if (!this.finishing) {			// intro animation still running
                if (this.playerSprite.getAnimation() != 5) {
                    this.playerSprite.setAnimation((byte) 5);
                }
            } else {						// in opposite case
                if (this.playerSprite.getAnimation() != 0) {
                    this.playerSprite.setAnimation((byte) 0);
                }
                if (this.countdown > 0) {
                    this.countdown--;
                } else {
                    this.intro = false;
                }
            }
        } else if (this.dying) {
            if (this.deadSprite.getFrame() == this.deadSprite.getFrameCount() - 1) {
                // Pickups drop once, at the death spot. The last three pickup slots are spawned
                // with third arguments 1, 2 and 3 counting backwards. Scene 11 drops none.
                if (this.deathStage == 0) {
                    this.playerSprite.setVisible(false);
                    this.deathStage = 1;
                    if (GameUtil.scene != 11) {
                    	    game.store.pickups[game.store.pickups.length - 1].spawn(this.playerX, this.playerY, 1);
                    		game.store.pickups[game.store.pickups.length - 2].spawn(this.playerX, this.playerY, 2);
                    		game.store.pickups[game.store.pickups.length - 3].spawn(this.playerX, this.playerY, 3);
                    }
                }
            } else if (!this.deadSprite.isVisible()) {
                // Until the death animation ends, deadSprite is kept shown so paint can advance
                // it.
                this.deadSprite.setVisible(true);
            }
        } else if (this.climbing) {
            // Switching to animation 10 also sets climbStarted, which stops steering for the rest
            // of the stage.
            if (this.playerSprite.getAnimation() != 10) {
                this.playerSprite.setAnimation((byte) 10);
                this.climbStarted = true;
            }
        } else {
			// When GameUtil.animating is set, deadSprite is shown with animation 1; paint plays it
			// out and clears the flag.
			if (GameUtil.animating && !this.deadSprite.isVisible()) {
                this.deadSprite.setVisible(true);
                if (this.deadSprite.getAnimation() != 1) {
                    this.deadSprite.setAnimation((byte) 1);
                }
            }
            // Each exact flag combination picks one of animations 0-4 or 6-9. Opposing flags such
            // as up with down, or any three flags, match no branch and leave the current animation
            // running.
            if (!movingUp && !movingDown && !movingLeft && !movingRight) { // Status check
                if (this.playerSprite.getAnimation() != 0) {
                    this.playerSprite.setAnimation((byte) 0);
                }
            } else if (movingUp && !movingDown && !movingLeft && !movingRight) 
			{  // up
                if (this.playerSprite.getAnimation() != 1) {
                    this.playerSprite.setAnimation((byte) 1);
                }
            } else if (!movingUp && movingDown && !movingLeft && !movingRight) { // down
                if (this.playerSprite.getAnimation() != 2) {
                    this.playerSprite.setAnimation((byte) 2);
                }
            } else if (!movingUp && !movingDown && movingLeft && !movingRight) { // left
                if (this.playerSprite.getAnimation() != 3) {
                    this.playerSprite.setAnimation((byte) 3);
                }
            } else if (!movingUp && !movingDown && !movingLeft && movingRight) { // right
                if (this.playerSprite.getAnimation() != 4) {
                    this.playerSprite.setAnimation((byte) 4);
                }
            } else if (movingUp && !movingDown && movingLeft && !movingRight) { // up-left
                if (this.playerSprite.getAnimation() != 6) {
                    this.playerSprite.setAnimation((byte) 6);
                }
            } else if (movingUp && !movingDown && !movingLeft && movingRight) { // up-right
                if (this.playerSprite.getAnimation() != 8) {
                    this.playerSprite.setAnimation((byte) 8);
                }
            } else if (!movingUp && movingDown && movingLeft && !movingRight)
			{ // dn-left
                if (this.playerSprite.getAnimation() != 7) {
                    this.playerSprite.setAnimation((byte) 7);
                }
            } else if (!movingUp && movingDown && !movingLeft && movingRight) { // dn-right
                if (this.playerSprite.getAnimation() != 9) {
                    this.playerSprite.setAnimation((byte) 9);
                }
            }
        }
        // No movement during the intro or death, or once the climb out starts; climbStarted is set
        // when the exit animation starts and is never cleared here.
        if (!this.dying && !this.intro && !this.climbStarted) {
            // The ship moves 6 pixels per update on each axis. The top check uses the full sprite
            // height above playerY, and the side checks use half the width around playerX. Steps
            // are not clamped, so playerY = height + 3 passes the check and becomes height - 3.
            if (movingUp && this.playerY - this.playerSprite.getHeight() > 0) {
                this.playerY -= 6;
            }
            if (movingDown && this.playerY < GameUtil.screenHeight) {
                this.playerY += 6;
            }
            if (movingLeft && this.playerX - (this.playerSprite.getWidth() >> 1) > 0) {
                this.playerX -= 6;
            }
            if (movingRight && this.playerX + (this.playerSprite.getWidth() >> 1) < GameUtil.screenWidth) {
                this.playerX += 6;
            }
        }
        // A cleared stage is ignored during a fade. climbDelay reaches 21 after 21 updates, and
        // the climb starts on the 22nd.
        if (!this.intro && GameUtil.scene != 11) {
            if (this.game.store.stageClear && !GameUtil.fading) {
                if (this.climbDelay > 20) {
                    this.climbing = true;
                    // Once the ship is 100 pixels above the top, the next screen is picked from
                    // level: 4, 8 or 12 show results, 16 shows the finish screen, anything
                    // else loads the next level. Scene 12 always loads the next one.
                    if (this.playerSprite.getY() > -100 - this.playerSprite.getHeight()) {
                        // Each step is one pixel longer than the last (6, 7, 8 ...), so the ship
                        // accelerates off the top.
                        this.playerY -= 6 + this.climbSteps;
                        this.climbSteps++;
                    } else {
                        this.climbing = false;
                        if (GameUtil.scene != 12) {
                            if (this.game.level == 4 || this.game.level == 8 || this.game.level == 12) {
                            Midlet.gameCanvas.setScreen(new ResultScreen(this.game));
      					    } else if (this.game.level == 16) {
                                Midlet.gameCanvas.setScreen(new FinishScreen(this.game));
                            } else {
                                this.game.showLoading();
                            }
                        } else {
                            this.game.showLoading();
                        }
                    }
                } else {
                    this.climbDelay++;
                }
            }
            // Shots keep updating during death and the climb-out, but not during the intro or in
            // scene 11.
            this.weapons.update();
        }
    }
}
