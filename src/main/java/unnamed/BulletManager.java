/*
 * Pools and drives the player's shots and missiles in a shooter: every sprite is built once in the
 * constructor, hidden, and then reused by switching its visibility on and off. Each frame, update
 * spawns shots at a rate that depends on the weapon (through spawnShots), tests visible shots and
 * missiles against the enemies and bosses in midlet.store, subtracts hp, adds score and launches
 * missile volleys. It then always moves bullets and missiles and hides those that left the screen
 * or finished their hit animation. paint draws the current weapon's row and the missiles, and
 * places flash, whose rectangle 0 is where new shots start, so spawns in update use the flash
 * position from the last paint. Weapon and missile type and level, score and screen size are
 * static fields of GameUtil; the frame count comes from Midlet.gameCanvas.frameCounter.
 */
package unnamed;

import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BulletManager {
    /**
     * Gives access to the player (its sprite and invulnerable flag) and to midlet.store, which
     * holds the enemies, bosses, hitSprites, the stageClear flag and findTarget.
     */
    private Midlet midlet;
    /**
     * One row per weapon type, indexed like GameUtil.weaponType: row 0 spread, row 1 current, row
     * 2 laser. A slot is in use while its sprite is visible.
     */
    private Sprite[][] bullets;

    // Effects
    public Sprite flash;

    /**
     * Six slots shared by all missile types; missile level 1 uses slots 0 and 1, level 2 uses 0 to
     * 3, and level 3 uses all six.
     */
    private Sprite[] missiles;

    /**
     * Indices 0 to 2 match the bullet rows and index 3 is the missile image; each image is shared
     * by every sprite of its kind.
     */
    private Image[] bulletImages;


    // Damage per hit, indexed by [weapon type][level]
    private int[][] missileDamage = {{10, 10, 10, 10}, {10, 10, 10, 10}, {10, 10, 10, 10}};
    /**
     * Rows are weaponType 0..2 and columns weaponLevel 0..2; for example, the current weapon (row
     * 1) at level 1 takes 20 hp per overlap.
     */
    private int[][] shotDamage = {{10, 10, 10}, {15, 20, 10}, {10, 10, 15}};


    /**
     * Loads the four images first because the bullet and missile sprites are built from them, then
     * fills every slot with a hidden sprite so the per-frame code never allocates.
     */
    public BulletManager(Midlet midlet) {
        this.midlet = midlet;
        this.bulletImages = new Image[4];
        // The movement loop in update walks bullets[0].length and uses the same index in row 2, so
        // rows 0 and 2 must keep the same length.
        this.bullets = new Sprite[3][30];
        // The level 3 launch tests slots 0 to 5 by index, so this array needs at least six
        // entries.
        this.missiles = new Sprite[6];

        bulletImages[0] = GameUtil.loadImage("bullet/sandan");
        bulletImages[1] = GameUtil.loadImage("bullet/dianliu");
        bulletImages[2] = GameUtil.loadImage("bullet/jiguang");
        bulletImages[3] = GameUtil.loadImage("bullet/daodan");
        // sandan
        for (int i = 0; i < bullets[0].length; i++) {
            bullets[0][i] = new Sprite("/bullet/sandan.sprite", bulletImages[0]);
            bullets[0][i].setVisible(false);
        }
        // dianliu
        for (int i = 0; i < bullets[1].length; i++) {
            bullets[1][i] = new Sprite("/bullet/dianliu.sprite", bulletImages[1]);
            bullets[1][i].setVisible(false);
        }
        // jiguang
        for (int i = 0; i < bullets[2].length; i++) {
            bullets[2][i] = new Sprite("/bullet/jiguang.sprite", bulletImages[2]);
            bullets[2][i].setVisible(false);
        }

        // Main Weapon Effect
        flash = new Sprite("/bullet/fire.sprite", "/bullet/fire.png");
        flash.setAction((byte)1);
        // The flash ends up on the action of the current weapon type. The call just before it is
        // overridden by this one.
        flash.setAction((byte)GameUtil.weaponType);

        // daodan
        for (int i = 0; i < missiles.length; i++) {
            missiles[i] = new Sprite("/bullet/daodan.sprite", bulletImages[3]);
            missiles[i].setVisible(false);
        }
    }

    /**
     * Creates new shots for the current weapon type and level. Each shot reuses the
     * first hidden sprite in its row. If none is free, that shot is silently dropped.
     */
    private void spawnShots() {
        // Spread shot (sandan)
        switch(GameUtil.weaponType) {
            // For each angle p the inner loop claims the first hidden slot in row 0, and its break
            // leaves only that inner loop, so each angle takes at most one slot. The frameCounter
            // % 3 test sits inside, so on other frames nothing spawns. Together with update's % 5
            // != 0 gate, shots come out on frames 3, 6, 9 and 12 but not 15.
            case 0:
                switch(GameUtil.weaponLevel) {
                    case 0:
                        // 3 bullets total
                        for(int p = 80; p < 110; p += 10) {
                            for(int i = 0; i < bullets[0].length; i++) {
                                if(!bullets[0][i].isVisible() && Midlet.gameCanvas.frameCounter % 3 == 0) {
                                    // The action matches the angle: 90 uses action 0, angles below
                                    // 90 use actions 4, 5 and 6, and angles above 90 use actions
                                    // 1, 2 and 3.
                                    switch (p) {
                                        case 80:
                                            bullets[0][i].setAction((byte)4);
                                            break;
                                        case 90:
                                            bullets[0][i].setAction((byte)0);
                                            break;
                                        case 100:
                                            bullets[0][i].setAction((byte)1);
                                            break;
                                    }
                                    // update moves the bullet along this angle; it starts at the
                                    // flash's rectangle 0, which paint has set to the player's
                                    // rectangle 1.
                                    bullets[0][i].angle = p;
                                    bullets[0][i].setPosition(flash.getRectX(0), flash.getRectY(0));
                                    bullets[0][i].setVisible(true);
                                    break;
                                }
                            }
                        }
                        break;
                    // Five angles from 70 to 110 in steps of 10, one free slot each.
                    case 1:
                        // 5 bullets total
                        for(int p = 70; p < 120; p += 10) {
                            for(int i = 0; i < bullets[0].length; i++) {
                                if(!bullets[0][i].isVisible() && Midlet.gameCanvas.frameCounter % 3 == 0) {
                                    switch (p) {
                                        case 70:
                                            bullets[0][i].setAction((byte)5);
                                            break;
                                        case 80:
                                            bullets[0][i].setAction((byte)4);
                                            break;
                                        case 90:
                                            bullets[0][i].setAction((byte)0);
                                            break;
                                        case 100:
                                            bullets[0][i].setAction((byte)1);
                                            break;
                                        case 110:
                                            bullets[0][i].setAction((byte)2);
                                            break;
                                    }
                                    bullets[0][i].angle = p;
                                    bullets[0][i].setPosition(flash.getRectX(0), flash.getRectY(0));
                                    bullets[0][i].setVisible(true);
                                    break;
                                }
                            }
                        }
                        break;
                    // Seven angles from 60 to 120, so one call can take up to seven slots of row
                    // 0.
                    case 2:
                        // 7 bullets total
                        for(int p = 60; p < 130; p += 10) {
                            for (int i = 0; i < bullets[0].length; i++) {
                                if (!bullets[0][i].isVisible() && Midlet.gameCanvas.frameCounter % 3 == 0) {
                                    switch (p) {
                                        case 60:
                                            bullets[0][i].setAction((byte)6);
                                            break;
                                        case 70:
                                            bullets[0][i].setAction((byte)5);
                                            break;
                                        case 80:
                                            bullets[0][i].setAction((byte)4);
                                            break;
                                        case 90:
                                            bullets[0][i].setAction((byte)0);
                                            break;
                                        case 100:
                                            bullets[0][i].setAction((byte)1);
                                            break;
                                        case 110:
                                            bullets[0][i].setAction((byte)2);
                                            break;
                                        case 120:
                                            bullets[0][i].setAction((byte)3);
                                            break;
                                    }
                                    bullets[0][i].angle = p;
                                    bullets[0][i].setPosition(flash.getRectX(0), flash.getRectY(0));
                                    bullets[0][i].setVisible(true);
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;

            // Current (dianliu)
            case 1:
                // Level 0 spawns nothing. Levels 1 and 2 use only slot 0 as a beam tied to the
                // player's rectangle 1, and nothing happens while that beam is still visible.
                // Slots 1 to 29 of this row are left for the hit effects that update spawns.
                switch(GameUtil.weaponLevel) {
                    case 0:
                        break;
                    case 1:
                    case 2:
                        if(!bullets[1][0].isVisible()) {
                            bullets[1][0].setAction((byte)0);
                            // Rectangle index 1 is read, so the position is set only when the
                            // player sprite has at least two rectangles; otherwise the beam keeps
                            // its old position.
                            if(midlet.player.playerSprite.getRectCount() > 1) bullets[1][0].setPosition(midlet.player.playerSprite.getRectX(1), midlet.player.playerSprite.getRectY(1));
                            bullets[1][0].setVisible(true);
                        }
                        break;
                }
                break;

            // Laser (jiguang)
            case 2:
                // At most one laser shot per call, taken by scanning from the last slot down to
                // slot 1, so slot 0 of row 2 is never used. Level 1 uses action 0, level 2 action
                // 1, and the frame is picked by GameUtil.randomInt(0, 2).
                switch(GameUtil.weaponLevel) {
                    case 0:
                        break;
                    case 1:
                        for(int i = bullets[2].length - 1; i > 0; i--) {
                            if(!bullets[2][i].isVisible()) {
                                bullets[2][i].setAction((byte)0);
                                bullets[2][i].setFrame((byte) GameUtil.randomInt(0, 2));
                                bullets[2][i].angle = 90;
                                bullets[2][i].setPosition(flash.getRectX(0), flash.getRectY(0));
                                bullets[2][i].setVisible(true);
                                break;
                            }
                        }
                        break;
                    case 2:
                        for(int j = bullets[2].length - 1; j > 0; j--) {
                            if(!bullets[2][j].isVisible()) {
                                bullets[2][j].setAction((byte)1);
                                bullets[2][j].setFrame((byte)GameUtil.randomInt(0, 2));
                                bullets[2][j].angle = 90;
                                bullets[2][j].setPosition(flash.getRectX(0), flash.getRectY(0));
                                bullets[2][j].setVisible(true);
                                break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Draws only the active weapon's bullets, advancing each one's animation by one frame. The
     * flash is moved to the player's second rectangle before anything is drawn. Nothing is drawn
     * at all while the player is invulnerable.
     */
    public final void paint(Graphics gfx) {
        // While the player is invulnerable the flash is not moved either, so spawns after that use
        // its last position.
        if(!midlet.player.invulnerable) {
            // Main Weapon Effect
            flash.setPosition(midlet.player.playerSprite.getRectX(1), midlet.player.playerSprite.getRectY(1));
            if(flash.getAction() != (byte)GameUtil.weaponType) flash.setAction((byte)GameUtil.weaponType);

            // Print bullets;
            for (int i = 0; i < bullets[GameUtil.weaponType].length; i++) {
                if(bullets[GameUtil.weaponType][i].isVisible()) {
                    bullets[GameUtil.weaponType][i].nextFrame();
                    bullets[GameUtil.weaponType][i].paint(gfx);
                }
            }

            // Bonus
            for (int i = 0; i < missiles.length; i++) {
                missiles[i].nextFrame();
                missiles[i].paint(gfx);
            }
        }
    }

    /**
     * Runs once per frame. It spawns and checks collisions first, then launches missiles, then
     * moves everything, and hides off-screen or finished sprites last, so a sprite moved off
     * screen this frame is hidden in the same call.
     */
    public final void update() {
        // Firing, collisions and missile launches stop while the player is invulnerable or the stage is clear.
        // The movement and clean-up below still run in both cases.
        if(!midlet.player.invulnerable && !midlet.store.stageClear) {
            // Firing rate depends on the weapon
            switch(GameUtil.weaponType) {
                // spawnShots adds its own % 3 test, so spread shots come out only on frames
                // divisible by 3 but not by 5, for example 3, 6, 9 and 12 but not 15.
                case 0:
                    if(Midlet.gameCanvas.frameCounter % 5 != 0) spawnShots();
                    break;
                case 1:
                    // Level 0 has no case here, so it never calls spawnShots. Level 1 calls on
                    // every 8th frame and level 2 on every 4th, but a new beam only appears once
                    // the old one is hidden.
                    switch(GameUtil.weaponLevel) {
                        case 1:
                            if(Midlet.gameCanvas.frameCounter % 8 == 0) spawnShots();
                            break;
                        case 2:
                            if(Midlet.gameCanvas.frameCounter % 4 == 0) spawnShots();
                            break;
                    }
                    break;
                case 2:
                    // On every even frame, so up to 15 laser shots in 30 frames when slots are
                    // free.
                    if(Midlet.gameCanvas.frameCounter % 2 == 0) spawnShots();
                    break;
            }
            // Collision check for bullets
            for (int i = 0; i < bullets[GameUtil.weaponType].length; i++) {
                if (bullets[GameUtil.weaponType][i].isVisible()) {
                    for(int j = 0; j < midlet.store.enemies.length; j++) {
                        // Sprites without rectangles are skipped; every bullet rectangle is
                        // tested, but only the enemy's rectangle 0.
                        if(bullets[GameUtil.weaponType][i].getRectCount() > 0 && midlet.store.enemies[j].getRectCount() > 0) {
                            if(midlet.store.enemies[j].isVisible()) {
                                for(int b = 0; b < bullets[GameUtil.weaponType][i].getRectCount(); b++) {
                                    if (Sprite.collides(bullets[GameUtil.weaponType][i], (byte)b, midlet.store.enemies[j], (byte)0)) {
                                        // hitSprites is indexed in step with enemies; its sprite
                                        // is shown for enemies whose enemyType is not 0.
                                        if (midlet.store.enemies[j].enemyType != 0 && !midlet.store.hitSprites[j].isVisible()) midlet.store.hitSprites[j].setVisible(true);
                                        switch (GameUtil.weaponType) {

                                            // Bullet hits target and plays its hit animation
                                            case 0:
                                                // Action 7 is the spread hit animation: the movement
                                                // loop skips bullets in action 7 so they stop in
                                                // place, and the clean-up loop hides them on its
                                                // last frame.
                                                if (bullets[GameUtil.weaponType][i].getAction() != 7)
                                                    bullets[GameUtil.weaponType][i].setAction((byte) 7);
                                                break;

                                            // Spawns a hit effect at the enemy's centre
                                            case 1:
                                                // Centre of the enemy's rectangle 0; for example, x
                                                // 40 and width 20 give 50.
                                                int range = midlet.store.enemies[j].getRectX(0) + midlet.store.enemies[j].getRectWidth(0) / 2;
                                                int rangey = midlet.store.enemies[j].getRectY(0) + midlet.store.enemies[j].getRectHeight(0) / 2;
                                                switch (GameUtil.weaponLevel) {
                                                    case 1:
                                                        // Takes a free slot from 29 down to 1, leaving slot
                                                        // 0 for the beam; level 1 uses action 2 and level 2
                                                        // action 3. The clean-up loop hides the effect on
                                                        // the last frame of either action. If no slot is
                                                        // free, no effect is shown, but the damage below
                                                        // still applies.
                                                        for (int k = bullets[1].length - 1; k > 0; k--) {
                                                            if (!bullets[1][k].isVisible()) {
                                                                bullets[1][k].setAction((byte) 2);
                                                                bullets[1][k].setPosition(range, rangey);
                                                                bullets[1][k].setVisible(true);
                                                                break;
                                                            }
                                                        }
                                                        break;

                                                    case 2:
                                                        for (int l = bullets[1].length - 1; l > 0; l--) {
                                                            if (!bullets[1][l].isVisible()) {
                                                                bullets[1][l].setAction((byte) 3);
                                                                bullets[1][l].setPosition(range, rangey);
                                                                bullets[1][l].setVisible(true);
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                }
                                                break;

                                            // Bullet hits target and plays its hit animation
                                            case 2:
                                                // Action 2 is the laser hit animation; the movement
                                                // loop stops laser bullets in action 2 and the
                                                // clean-up loop hides them at its last frame.
                                                if (bullets[GameUtil.weaponType][i].getAction() != 2)
                                                    bullets[GameUtil.weaponType][i].setAction((byte) 2);
                                                break;
                                        }
                                        // Damage comes from shotDamage[weaponType][weaponLevel], so
                                        // both must stay in 0..2. The subtraction runs
                                        // once for each overlapping bullet rectangle on every
                                        // frame the overlap lasts. A bullet in its hit animation
                                        // is still visible, so it can keep dealing damage until it
                                        // is hidden.
                                        midlet.store.enemies[j].hp -= shotDamage[GameUtil.weaponType][GameUtil.weaponLevel];

                                        // The scored flag makes sure the reward from
                                        // ConstantTables is added to the score only once per enemy,
                                        // however many hits take hp to zero or below.
                                        if (midlet.store.enemies[j].hp <= 0 && !midlet.store.enemies[j].scored) {
                                            GameUtil.score += ConstantTables.entries[midlet.store.enemies[j].enemyType][1];
                                            midlet.store.enemies[j].scored = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Boss
                    if(midlet.store.bosses != null) {
                        // bosses may be null. Only visible bosses in action 1 are tested, using
                        // the bullet's rectangle 0 only, and a hit just switches the boss to
                        // action 4; boss hp and score are not changed here.
                        for (int j = 0; j < midlet.store.bosses.length; j++) {
                            if (midlet.store.bosses[j].isVisible() && midlet.store.bosses[j].getAction() == 1) {
                                if(bullets[GameUtil.weaponType][i].getRectCount() > 0 && midlet.store.bosses[j].getRectCount() > 0) {
                                    if (Sprite.collides(bullets[GameUtil.weaponType][i], (byte)0, midlet.store.bosses[j], (byte)0)) {
                                        if(midlet.store.bosses[j].getAction() != 4) midlet.store.bosses[j].setAction((byte)4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Collision check for missiles(main character's bonus weapon)
            for(int i = 0; i < missiles.length; i++) {
                // Missiles are tested whatever the weapon type. A missile in its hit animation is
                // still visible, so it keeps dealing damage on each frame it overlaps until it is
                // hidden.
                if(missiles[i].isVisible()) {
                    for(int j = 0; j < midlet.store.enemies.length; j++) {
                        if(missiles[i].getRectCount() > 0 && midlet.store.enemies[j].getRectCount() > 0) {
                            if(midlet.store.enemies[j].isVisible()) {
                                for(int m = 0; m < missiles[i].getRectCount(); m++) {
                                    if(Sprite.collides(missiles[i], (byte)m, midlet.store.enemies[j], (byte)0)) {
                                        // Action 7 stops the missile's movement in the loop below,
                                        // and that loop hides it on the animation's last frame.
                                        if(missiles[i].getAction() != 7) missiles[i].setAction((byte)7);
                                        // Missile damage is indexed by [missileType][missileLevel],
                                        // which must stay in 0..2 and 0..3 to match the 3 by
                                        // 4 table.
                                        midlet.store.enemies[j].hp -= missileDamage[GameUtil.missileType][GameUtil.missileLevel];
                                        if(midlet.store.enemies[j].hp <= 0 && !midlet.store.enemies[j].scored) {
                                            GameUtil.score += ConstantTables.entries[midlet.store.enemies[j].enemyType][1];
                                            midlet.store.enemies[j].scored = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // A missile group is launched only when every slot in that group is hidden. So a new
            // volley waits until the whole previous one has finished. Level 1 uses slots 0 and 1,
            // level 2 uses 0 to 3, and level 3 uses all six.
            if(GameUtil.missileLevel > 0) {
                // Types 0, 1 and 2 each have launches for levels 1 to 3; any other type or level
                // launches nothing.
                switch (GameUtil.missileType) {
                    case 0:
                        // Type 0 missiles first slide sideways to a limit and then climb. The
                        // angle field holds the slot index, and its parity picks the side: even
                        // slots go left, odd slots go right.
                        switch (GameUtil.missileLevel) {
                            case 1:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible())
                                    for (int i = 0; i < 2; i++) {
                                        if (!missiles[i].isVisible()) {
                                            missiles[i].setAction((byte) 0);
                                            // This angle value now indicates left or right
                                            missiles[i].angle = i;
                                            missiles[i].type = GameUtil.missileType;

                                            if(i % 2 == 0) {
                                                // Example with player x 100, player width 20 and
                                                // missile width 10: slot 0 starts at x 100 and its
                                                // leftLimit is 100 - 10 - 5 - 8 = 77; slot 1's
                                                // rightLimit is 123.
                                                missiles[i].setPosition(midlet.player.playerSprite.getX() - (i << 2), flash.getY() + missiles[i].getHeight() + i * 10);
                                                missiles[i].leftLimit = midlet.player.playerSprite.getX() - (midlet.player.playerSprite.getWidth() >> 1) - (missiles[i].getWidth() >> 1) - 8;
                                            } else {
                                                missiles[i].setPosition(midlet.player.playerSprite.getX() + ((i - 1) << 2), flash.getY() + missiles[i].getHeight() + (i - 1) * 10);
                                                missiles[i].rightLimit = midlet.player.playerSprite.getX() + (midlet.player.playerSprite.getWidth() >> 1) + (missiles[i].getWidth() >> 1) + 8;
                                            }
                                            // boost adds to the climb speed once the missile
                                            // reaches its limit, so each volley starts climbing at
                                            // speed 5.
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                            case 2:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible() && !missiles[2].isVisible() && !missiles[3].isVisible())
                                    for (int i = 0; i < 4; i++) {
                                        if (!missiles[i].isVisible()) {
                                            missiles[i].setAction((byte) 0);
                                            missiles[i].angle = i;
                                            missiles[i].type = GameUtil.missileType;

                                            if(i % 2 == 0) {
                                                missiles[i].setPosition(midlet.player.playerSprite.getX() - (i << 2), flash.getY() + missiles[i].getHeight() + i * 10);
                                                // At levels 2 and 3 the extra gap is i << 3 instead
                                                // of a fixed 8. Slot 0 gets no gap. Slot 2 starts at
                                                // x - 8 and 20 pixels lower, with leftLimit 16
                                                // further out; slot 3 starts at x + 8, with
                                                // rightLimit 16 further out.
                                                missiles[i].leftLimit = midlet.player.playerSprite.getX() - (midlet.player.playerSprite.getWidth() >> 1) - (missiles[i].getWidth() >> 1) - (i << 3);
                                            } else {
                                                missiles[i].setPosition(midlet.player.playerSprite.getX() + ((i - 1) << 2), flash.getY() + missiles[i].getHeight() + (i - 1) * 10);
                                                missiles[i].rightLimit = midlet.player.playerSprite.getX() + (midlet.player.playerSprite.getWidth() >> 1) + (missiles[i].getWidth() >> 1) + ((i - 1) << 3);
                                            }
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                            case 3:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible() && !missiles[2].isVisible() && !missiles[3].isVisible() && !missiles[4].isVisible() && !missiles[5].isVisible())
                                    for (int i = 0; i < missiles.length; i++) {
                                        if (!missiles[i].isVisible()) {
                                            missiles[i].setAction((byte) 0);
                                            missiles[i].angle = i;
                                            missiles[i].type = GameUtil.missileType;

                                            if(i % 2 == 0) {
                                                missiles[i].setPosition(midlet.player.playerSprite.getX() - (i << 2), flash.getY() + missiles[i].getHeight() + i * 10);
                                                missiles[i].leftLimit = midlet.player.playerSprite.getX() - (midlet.player.playerSprite.getWidth() >> 1) - (missiles[i].getWidth() >> 1) - (i << 3);
                                            } else {
                                                missiles[i].setPosition(midlet.player.playerSprite.getX() + ((i - 1) << 2), flash.getY() + missiles[i].getHeight() + (i - 1) * 10);
                                                missiles[i].rightLimit = midlet.player.playerSprite.getX() + (midlet.player.playerSprite.getWidth() >> 1) + (missiles[i].getWidth() >> 1) + ((i - 1) << 3);
                                            }
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                        }
                        break;
                    // Type 1 missiles fly straight at fixed angles in mirrored pairs around 90
                    // (105 and 75, 120 and 60, 135 and 45), each with its own action. All start at
                    // the player's x.
                    case 1:
                        switch (GameUtil.missileLevel) {
                            case 1:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible())
                                    for (int i = 0; i < 2; i++) {
                                        if (!missiles[i].isVisible()) {
                                            if(i == 0) {
                                                missiles[i].angle = 105;
                                                missiles[i].setAction((byte) 1);
                                            }else{
                                                missiles[i].angle = 75;
                                                missiles[i].setAction((byte) 4);
                                            }
                                            missiles[i].type = GameUtil.missileType;
                                            missiles[i].setPosition(midlet.player.playerSprite.getX(), flash.getY() + missiles[i].getHeight());
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                            case 2:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible() && !missiles[2].isVisible() && !missiles[3].isVisible())
                                    for (int i = 0; i < 4; i++) {
                                        if (!missiles[i].isVisible()) {
                                            switch(i) {
                                                case 0:
                                                    missiles[i].angle = 105;
                                                    missiles[i].setAction((byte) 1);
                                                    break;
                                                case 1:
                                                    missiles[i].angle = 120;
                                                    missiles[i].setAction((byte) 2);
                                                    break;
                                                case 2:
                                                    missiles[i].angle = 75;
                                                    missiles[i].setAction((byte) 4);
                                                    break;
                                                case 3:
                                                    missiles[i].angle = 60;
                                                    missiles[i].setAction((byte) 5);
                                                    break;
                                            }
                                            missiles[i].type = GameUtil.missileType;

                                            missiles[i].setPosition(midlet.player.playerSprite.getX(), flash.getY() + missiles[i].getHeight());
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                            case 3:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible() && !missiles[2].isVisible() && !missiles[3].isVisible() && !missiles[4].isVisible() && !missiles[5].isVisible())
                                    for (int i = 0; i < missiles.length; i++) {
                                        if (!missiles[i].isVisible()) {
                                            switch(i) {
                                                case 0:
                                                    missiles[i].angle = 105;
                                                    missiles[i].setAction((byte) 1);
                                                    break;
                                                case 1:
                                                    missiles[i].angle = 120;
                                                    missiles[i].setAction((byte) 2);
                                                    break;
                                                case 2:
                                                    missiles[i].angle = 135;
                                                    missiles[i].setAction((byte) 3);
                                                    break;
                                                case 3:
                                                    missiles[i].angle = 75;
                                                    missiles[i].setAction((byte) 4);
                                                    break;
                                                case 4:
                                                    missiles[i].angle = 60;
                                                    missiles[i].setAction((byte) 5);
                                                    break;
                                                case 5:
                                                    missiles[i].angle = 45;
                                                    missiles[i].setAction((byte) 6);
                                                    break;
                                            }
                                            missiles[i].type = GameUtil.missileType;

                                            missiles[i].setPosition(midlet.player.playerSprite.getX(), flash.getY() + missiles[i].getHeight());
                                            missiles[i].leftLimit = midlet.player.playerSprite.getX() - (midlet.player.playerSprite.getWidth() >> 1) - (missiles[i].getWidth() >> 1) - (i + 1) * 10;
                                            missiles[i].rightLimit = midlet.player.playerSprite.getX() + (midlet.player.playerSprite.getWidth() >> 1) + (missiles[i].getWidth() >> 1) + (i + 1) * 10;
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                        }
                        break;
                    // Type 2 missiles steer toward an enemy index from store.findTarget(); -1
                    // means no target, and such a missile climbs straight up.
                    case 2:
                        switch (GameUtil.missileLevel) {
                            case 1:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible())
                                    for (int i = 0; i < 2; i++) {
                                        if (!missiles[i].isVisible()) {
                                            missiles[i].setAction((byte) 0);
                                            missiles[i].angle = i;
                                            missiles[i].type = GameUtil.missileType;

                                            // The sideways offset is (i + 1) * 5: slot 0 starts at
                                            // x - 5, slot 1 at x + 10, slot 2 at x - 15 and 20
                                            // pixels lower, and slot 3 at x + 20 and 20 pixels
                                            // lower.
                                            if(i % 2 == 0) missiles[i].setPosition(midlet.player.playerSprite.getX() - ((i + 1) * 5), flash.getY() + missiles[i].getHeight() + i * 10);
                                            else missiles[i].setPosition(midlet.player.playerSprite.getX() + ((i + 1) * 5), flash.getY() + missiles[i].getHeight() + (i - 1) * 10);
                                            missiles[i].target = midlet.store.findTarget();
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                            case 2:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible() && !missiles[2].isVisible() && !missiles[3].isVisible())
                                    for (int i = 0; i < 4; i++) {
                                        if (!missiles[i].isVisible()) {
                                            missiles[i].setAction((byte) 0);
                                            missiles[i].angle = i;
                                            missiles[i].type = GameUtil.missileType;

                                            if(i % 2 == 0) missiles[i].setPosition(midlet.player.playerSprite.getX() - ((i + 1) * 5), flash.getY() + missiles[i].getHeight() + i * 10);
                                            else missiles[i].setPosition(midlet.player.playerSprite.getX() + ((i + 1) * 5), flash.getY() + missiles[i].getHeight() + (i - 1) * 10);
                                            missiles[i].target = midlet.store.findTarget();
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                            case 3:
                                if (!missiles[0].isVisible() && !missiles[1].isVisible() && !missiles[2].isVisible() && !missiles[3].isVisible() && !missiles[4].isVisible() && !missiles[5].isVisible())
                                    for (int i = 0; i < missiles.length; i++) {
                                        if (!missiles[i].isVisible()) {
                                            missiles[i].setAction((byte) 0);
                                            missiles[i].angle = i;
                                            missiles[i].type = GameUtil.missileType;

                                            if(i % 2 == 0) missiles[i].setPosition(midlet.player.playerSprite.getX() - ((i + 1) * 5), flash.getY() + missiles[i].getHeight() + i * 10);
                                            else missiles[i].setPosition(midlet.player.playerSprite.getX() + ((i + 1) * 5), flash.getY() + missiles[i].getHeight() + (i - 1) * 10);
                                            missiles[i].target = midlet.store.findTarget();
                                            missiles[i].boost = 0;
                                            missiles[i].setVisible(true);
                                        }
                                    }
                                break;
                        }
                        break;
                }
            }
        }

        // Movement runs every frame, even while the player is invulnerable or the stage is clear.
        // The speed (20 for spread, 30 for laser) is multiplied by GameUtil's cos or sin of the
        // angle and shifted right 20 bits to give the step in pixels.
        for(int i = 0; i < bullets[0].length; i++) {
            if(bullets[0][i].getAction() != 7 && bullets[0][i].isVisible()) {
                bullets[0][i].move(((GameUtil.cos(bullets[0][i].angle) * 20) >> 20), ((GameUtil.sin(bullets[0][i].angle) * 20) >> 20));
            }
            // Uses index i in row 2 as well, which is why rows 0 and 2 must have equal length.
            if(bullets[2][i].getAction() != 2 && bullets[2][i].isVisible()) {
                bullets[2][i].move(((GameUtil.cos(bullets[2][i].angle) * 30) >> 20), ((GameUtil.sin(bullets[2][i].angle) * 30) >> 20));
            }
            // The beam in slot 0 of row 1 has no motion of its own and is re-placed at the
            // player's rectangle 1.
            if(bullets[1][0].isVisible()) {
                if(midlet.player.playerSprite.getRectCount() > 1) bullets[1][0].setPosition(midlet.player.playerSprite.getRectX(1), midlet.player.playerSprite.getRectY(1));
            }
        }
        for(int i = 0; i < missiles.length; i++) {
            if(missiles[i].isVisible()) {
                if (missiles[i].getAction() != 7) {

                    // Each missile moves by the type it was launched with, not by the current
                    // GameUtil.missileType.
                    switch (missiles[i].type) {
                        case 0:
                            // Left or right ones
                            if (missiles[i].angle % 2 == 0) {
                                if (missiles[i].getX() > missiles[i].leftLimit) {
                                    missiles[i].move(-4, 0);
                                } else {
                                    // Once at its limit the missile climbs by 5 + boost per frame,
                                    // so the steps are 5, 6, 7 and so on, covering 18 pixels in
                                    // the first three frames.
                                    missiles[i].move(0, -5 - missiles[i].boost);
                                    missiles[i].boost++;
                                }
                            } else {
                                if (missiles[i].getX() < missiles[i].rightLimit) {
                                    missiles[i].move(4, 0);
                                } else {
                                    missiles[i].move(0, -5 - missiles[i].boost);
                                    missiles[i].boost++;
                                }
                            }
                            break;
                        case 1:
                            // Moves 10 units along the launch angle with the same fixed-point
                            // scaling as the bullets.
                            missiles[i].move(((GameUtil.cos(missiles[i].angle) * 10) >> 20),((GameUtil.sin(missiles[i].angle) * 10) >> 20));
                            break;
                        case 2:
                            // With a target it moves 5 sideways toward the target enemy's x minus
                            // 5 while climbing by 5 + boost, so it zigzags near that x. Without
                            // one it climbs straight, and boost grows in both cases.
                            if (missiles[i].target != -1)
                                if(missiles[i].getX() > midlet.store.enemies[missiles[i].target].getX() - 5) missiles[i].move(-5, -5 - missiles[i].boost);
                                else missiles[i].move(5, -5 - missiles[i].boost);
                            else
                                missiles[i].move(0, -5 - missiles[i].boost);
                            missiles[i].boost++;
                            break;
                        default:
                            break;
                    }

                } else {
                    // A missile in action 7 stays where it is until its last frame, then is
                    // hidden.
                    if(missiles[i].getFrame() == missiles[i].getFrameCount() - 1) {
                        missiles[i].setVisible(false);
                    }
                }
            }
        }

        // Hide bullets that left the screen or finished their hit animation
        for(int i = 0; i < bullets.length; i++) {
            for (int j = 0; j < bullets[i].length; j++) {
                // Reaching any edge (x or y at 0 or below, or at screenWidth or screenHeight and
                // beyond) hides the slot, whether or not it was visible.
                if (bullets[i][j].getY() <= 0 || bullets[i][j].getX() <= 0 || bullets[i][j].getX() >= GameUtil.screenWidth || bullets[i][j].getY() >= GameUtil.screenHeight)
                    bullets[i][j].setVisible(false);

                // Each row hides on the last frame of its own hit animation: action 7 for spread,
                // actions 2 and 3 for the current effects, action 2 for the laser.
                switch (i) {
                    case 0:
                        if(bullets[i][j].getAction() == 7) {
                            if(bullets[i][j].getFrame() == bullets[i][j].getFrameCount() - 1) bullets[i][j].setVisible(false);
                        }
                        break;
                    case 1:
                        if(bullets[i][j].getAction() == 2 || bullets[i][j].getAction() == 3) {
                            if(bullets[i][j].getFrame() == bullets[i][j].getFrameCount() - 1) bullets[i][j].setVisible(false);
                        }
                        break;
                    case 2:
                        if(bullets[i][j].getAction() == 2) {
                            if(bullets[i][j].getFrame() == bullets[i][j].getFrameCount() - 1) bullets[i][j].setVisible(false);
                        }
                        break;
                }
            }
        }
        for(int i = 0; i < missiles.length; i++) {
            if(missiles[i].isVisible()) {
                // Missiles get a margin equal to their own size before they are hidden, and the
                // bottom edge is GameUtil.menuHeight rather than screenHeight.
                if (missiles[i].getX() > GameUtil.screenWidth + missiles[i].getWidth() || missiles[i].getX() < 0 - missiles[i].getWidth() ||
                        missiles[i].getY() > GameUtil.menuHeight + missiles[i].getHeight() || missiles[i].getY() < 0 - missiles[i].getHeight())
                    missiles[i].setVisible(false);
            }
        }
    }

}
