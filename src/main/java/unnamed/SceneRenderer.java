/*
 * Runs the in-game screen. update advances the map background through its per-level phases, moves
 * the player, and then runs either the store or, in scene 11, the stone field. paint chooses
 * between a game-over countdown, a translucent fade render and a plain render, then keeps a
 * snapshot while the player is dying or pausing. Keys go straight to the player.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Отрисовка и обновление игровой сцены */
public final class SceneRenderer implements GameScreen {
    private Midlet game;
    private Image snapshot;
    StoneField stones;

    public SceneRenderer(Midlet midlet) {
        game = midlet;
        this.stones = new StoneField(midlet);
    }

    /**
     * Clears to black, then layers the background, player and remaining screens. Scene 11 draws
     * the stones instead of the store, and any other scene leaves the screen black.
     */
    private void drawScene(Graphics graphics) {
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
        switch (GameUtil.scene) {
            case 12:
                this.game.mapBackground.paint(graphics);
                this.game.player.paint(graphics);
                this.game.store.render(graphics);
                return;
            case 3:
                this.game.mapBackground.paint(graphics);
                this.game.player.paint(graphics);
                this.game.store.render(graphics);
                return;
            case 11:
                this.game.mapBackground.paint(graphics);
                this.stones.paint(graphics);
                this.game.player.paint(graphics);
                return;
        }
    }
    /**
     * Alpha given to every pixel of a faded frame: 0 outside a fade, then 20, rising by 1 per
     * frame up to 50.
     */
    private int fadeAlpha = 0;
    private int frameCounter = 1;

    public final void paint(Graphics graphics) {
        // Once the last life runs out while dying, lives is dropped to 0 so the
        // game-over branch below runs.
        if (GameUtil.lives == 1 && this.game.player.dying) {
            GameUtil.lives = 0;
        }
        // Game over waits for the last death frame. Counting from 1, the game-over screen is shown
        // on the 40th such frame, and the counter restarts at 0.
        if (this.game.player.dying && GameUtil.lives == 0 && this.game.player.deadSprite.getFrame() == (this.game.player.deadSprite.getFrameCount() - 1)) {
            drawScene(graphics);
            if (this.frameCounter % 40 == 0) {
                this.game.showGameOver();
                this.frameCounter = 0;
            } else {
                this.frameCounter++;
            }
        } else if (GameUtil.fading) {
            // сцена рисуется в буфер и выводится с растущей прозрачностью
            Image subImage = Image.createImage(GameUtil.screenWidth, GameUtil.screenHeight);
            drawScene(subImage.getGraphics());
            int alpha = this.fadeAlpha;
            int[] rgbData = new int[subImage.getWidth() * subImage.getHeight()];
            subImage.getRGB(rgbData, 0, subImage.getWidth(), 0, 0, subImage.getWidth(), subImage.getHeight());
            for (int j = 0; j < rgbData.length; j++) {
                // With alpha cleared, the next step leaves exactly fadeAlpha in the top byte,
                // because + binds before <<. With fadeAlpha 30, a pixel 0x00RRGGBB becomes
                // 0x1ERRGGBB.
                rgbData[j] &= 16777215;
                rgbData[j] = (((rgbData[j] & -16777216) >>> 24) + alpha << 24) | rgbData[j] & 16777215;
            }
            graphics.drawImage(Image.createRGBImage(rgbData, subImage.getWidth(), subImage.getHeight(), true), 0, 0, 0);
            if (GameUtil.fading) {
                // The first faded frame is drawn with alpha 0, fully transparent, before fadeAlpha
                // jumps to 20.
                if (this.fadeAlpha == 0) {
                    this.fadeAlpha = 20;
                }
                if (this.fadeAlpha < 50) {
                    this.fadeAlpha++;
                }
            }
        } else {
            // A later fade starts again from 20.
            this.fadeAlpha = 0;
            drawScene(graphics);
        }
        if (this.game.player.dying) {
            // While dying, only the first frame's scene is captured, and it is kept until dying
            // ends. The snapshot is always 240x320, whatever the screen size.
            if (this.snapshot == null) {
                this.snapshot = Image.createImage(240, 320);
                drawScene(this.snapshot.getGraphics());
            }
        } else if (this.game.player.pauseRequested) {
            // The pause key takes a 240x320 snapshot of the scene, then the pause menu opens once
            // and the request is cleared.
            this.snapshot = Image.createImage(240, 320);
            drawScene(this.snapshot.getGraphics());
            if (this.game.player.pauseRequested) {
                this.game.player.pauseRequested = false;
                this.game.showPauseMenu();
            }
        } else if (this.snapshot != null) {
            // The snapshot is dropped once neither a death nor a pause is pending.
            this.snapshot = null;
        }
    }

    public final void handleKey(int keyCode) {
        this.game.player.handleKey(keyCode);
    }

    public final void keyReleased(int keyCode) {
        this.game.player.keyReleased(keyCode);
    }

    public final void update() {
        MapBackground map = this.game.mapBackground;
        if (GameUtil.scene != 11) {
            // When loopCount matches the value for the current phase, that phase's tile and target
            // speed take over. phase never moves past the last entry of the level's table.
            if (map.loopCount == map.phaseLoops[map.levelIndex][map.phase]) {
                map.backImage = map.tiles[map.phaseTiles[map.levelIndex][map.phase]];
                map.baseSpeed = map.phaseSpeeds[map.levelIndex][map.phase];
                if (map.phase < (map.phaseLoops[map.levelIndex].length - 1)) {
                    map.phase++;
                }
            }
        }
        // Speed eases toward baseSpeed by 1 per update, so going from 2 to 5 takes three updates
        // (3, 4, 5).
        if (map.scrollSpeed > map.baseSpeed) {
            map.scrollSpeed--;
        } else if (map.scrollSpeed < map.baseSpeed) {
            map.scrollSpeed++;
        }
        map.scrollY += map.scrollSpeed;
        this.game.player.update();
        // The store waits until the intro ends.
        if (!this.game.player.intro && GameUtil.scene != 11) {
            this.game.store.update();
        }
        if (GameUtil.scene == 11) {
            this.stones.update();
        }
    }
}
