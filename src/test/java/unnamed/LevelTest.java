/*
 * Plays the game in the emulator by stepping frames with Emulator.frames, pressing keys and
 * reading public and private state. Most tests start from level(n), which loads a story level as
 * the end of the one before would and runs 80 frames; only() then empties the enemy slots so one
 * enemy can be placed and checked. Where only one part is checked, the store's update or render or
 * its bullet manager is called directly instead of a whole frame. Menu entry, movement, pause,
 * waves, fire patterns, hits, pickups, bombs, death, level ends, ranks and the other two modes are
 * covered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import com.main.Midlet;

/** A level's play, from the menu's story item to the end of the game. */
public class LevelTest {

    /** A story game in the given level, the ship entered and its spawn shield over. */
    private static Midlet level(int level) {
        // Story mode is gameMode 1; enterLevel gets level - 1 as the level just finished, so
        // level(3) is followed by level 4 when it ends.
        Midlet midlet = Emulator.newGame();
        GameUtil.gameMode = 1;
        Emulator.enterLevel(midlet, 3, level - 1);
        Emulator.frames(80);
        return midlet;
    }

    /** Leaves only enemy e alive in the level, at x, y, doing pattern as enemy type type. */
    private static Sprite only(Midlet midlet, int e, int pattern, int type, int x, int y) {
        // Every slot gets hp 0 and is hidden so no other enemy moves, fires or takes the ship's
        // shots; the chosen one gets 1000 hp so shots do not kill it during a test.
        for (int i = 0; i < midlet.store.enemies.length; i++) {
            midlet.store.enemies[i].hp = 0;
            midlet.store.enemies[i].setVisible(false);
        }
        Sprite enemy = midlet.store.enemies[e];
        enemy.hp = 1000;
        enemy.pattern = pattern;
        enemy.enemyType = type;
        enemy.setPosition(x, y);
        enemy.setVisible(true);
        return enemy;
    }

    /** Kills slot 1, the enemy whose death ends the level. */
    private static void endLevel(Midlet midlet) {
        midlet.store.enemies[1].hp = 0;
        midlet.store.enemies[1].setVisible(true);
    }

    private static int active(Sprite[] sprites) {
        int count = 0;
        // A null array counts as 0 rather than failing.
        for (int i = 0; sprites != null && i < sprites.length; i++) {
            count += sprites[i].isVisible() ? 1 : 0;
        }
        return count;
    }

    private static void paintStore(Midlet midlet, int times) {
        // render is called on a bare 240x320 image; the pickup tests rely on it alone to move,
        // bounce and collect pickups, with no update or canvas frame.
        Image image = Image.createImage(240, 320);
        for (int i = 0; i < times; i++) {
            midlet.store.render(image.getGraphics());
        }
    }

    @Test
    public void storyItemPlaysTheLevelIntroLoadingAndTitleThenLevelOne() {
        Midlet midlet = Emulator.newGame();
        // From the intro, key 35 (Canvas.KEY_POUND) then -5 pick the story item; each later stage
        // must appear within its frame limit, in this order.
        Emulator.key(35);
        Emulator.key(-5);
        assertTrue(Emulator.framesUntil(LevelIntroScreen.class, 20));
        assertTrue(Emulator.framesUntil(LoadingScreen.class, 100));
        assertTrue(Emulator.framesUntil(LevelTitleScreen.class, 20));
        assertTrue(Emulator.framesUntil(SceneRenderer.class, 100));
        assertEquals(1, midlet.level);
        assertEquals(5, GameUtil.lives);
        assertNotNull(midlet.store);
    }

    @Test
    public void shipMovesWithTheKeysInsideTheScreenAndFiresByItself() {
        Midlet midlet = level(1);
        Sprite ship = midlet.player.playerSprite;
        int x = ship.getX();
        int y = ship.getY();
        // Key 54 (KEY_NUM6) is held five frames and key 49 (KEY_NUM1) three; the assertions expect
        // 6 px per held frame, +30 in x, then -18 in x and y, and nothing for the frame after the
        // release.
        Midlet.gameCanvas.keyPressed(54);
        Emulator.frames(5);
        Emulator.keyReleased(54);
        Midlet.gameCanvas.keyPressed(49);
        Emulator.frames(3);
        Emulator.keyReleased(49);
        Emulator.frames(1);
        assertEquals(x + 30 - 18, ship.getX());
        assertEquals(y - 18, ship.getY());
        // Holding key -3 for 100 frames must leave the ship's left side, x less half its width,
        // above -6.
        Midlet.gameCanvas.keyPressed(-3);
        Emulator.frames(100);
        Emulator.keyReleased(-3);
        assertTrue(ship.getX() - ship.getWidth() / 2 > -6);
        // No fire key is pressed, so a visible bullet in the first weapon row shows the ship fires
        // by itself; weapons and bullets are read by reflection.
        Sprite[][] shots = (Sprite[][]) Emulator.field(Emulator.field(midlet.player, "weapons"), "bullets");
        assertTrue(active(shots[0]) > 0);
    }

    @Test
    public void pauseMenuContinuesOrLeavesAndItsMusicAndHelpComeBackToIt() {
        level(1);
        // The pause menu opens with -6 after 20 frames; -5 then resumes the same level in scene 3.
        Emulator.key(-6);
        Emulator.frames(20);
        assertTrue(Emulator.screen() instanceof PauseMenu);
        Emulator.key(-5);
        assertTrue(Emulator.screen() instanceof SceneRenderer);
        assertEquals(3, GameUtil.scene);
        Emulator.key(-6);
        Emulator.frames(1);
        // From the pause menu, -2, 56 (KEY_NUM8) and -5 reach the sound screen; -7 from it, as
        // from help, returns to the pause menu rather than the main menu.
        Emulator.key(-2);
        Emulator.key(56);
        Emulator.key(-5);
        assertTrue(Emulator.screen() instanceof SoundScreen);
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof PauseMenu);
        Emulator.key(50);
        Emulator.key(53);
        assertTrue(Emulator.screen() instanceof HelpScreen);
        Emulator.key(-7);
        Emulator.key(-2);
        Emulator.key(35);
        // The exit confirmation is cancelled with -7 back to the pause menu; later a second -6
        // confirms it and reaches the main menu.
        Emulator.key(-6);
        assertTrue(Emulator.screen() instanceof ExitScreen2);
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof PauseMenu);
        Emulator.key(-2);
        Emulator.key(-6);
        Emulator.key(-6);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    @Test
    public void wavesAreReleasedFromTheLastGroupBack() {
        // The WaveManager is built by hand for level 1 with a new Player2, so its first update
        // alone shows which slots are released.
        Midlet midlet = Emulator.newGame();
        midlet.level = 1;
        midlet.player = new Player2(midlet);
        WaveManager waves = new WaveManager(midlet, 1);
        midlet.store = waves;
        // groups[0] is level 1's table; each row's [2] is the group's enemy count. The last group
        // fills the last slots, so with, say, 20 slots and 4 in the last group, slots 16 to 19
        // show after one update and all others stay hidden.
        int[][] groups = ConstantTables.groups[0];
        int last = waves.enemies.length - groups[groups.length - 1][2];
        waves.update();
        for (int i = 0; i < waves.enemies.length; i++) {
            assertEquals(i >= last, waves.enemies[i].isVisible());
        }
        // After groups[last][3] + 1 more updates the slot just before the last group shows, so
        // release runs from the back.
        for (int i = 0; i <= groups[groups.length - 1][3]; i++) {
            waves.update();
        }
        assertTrue(waves.enemies[last - 1].isVisible());
    }

    @Test
    public void patternSevenTurnsAtTheQuarterLinesAndFiresAtEachTurn() {
        Midlet midlet = level(1);
        // On the 240-wide screen 180 and 60 are the three-quarter and quarter lines; at 180 the
        // first update counts a turn, sets reversed and fires one enemy bullet.
        Sprite enemy = only(midlet, 2, 7, 0, 180, 200);
        int before = active(midlet.store.bullets.enemyBullets);
        midlet.store.update();
        assertEquals(1, enemy.turns);
        assertTrue(enemy.reversed);
        assertEquals(before + 1, active(midlet.store.bullets.enemyBullets));
        midlet.store.update();
        // It then moves at half speed the other way: if speed is 3, -3 >> 1 is -2 because the
        // shift rounds down, so x becomes 178.
        assertEquals(180 + (-enemy.getSpeed() >> 1), enemy.getX());
        // At the quarter line it turns a second time and reversed is cleared.
        enemy.setPosition(60, 200);
        midlet.store.update();
        assertEquals(2, enemy.turns);
        assertFalse(enemy.reversed);
    }

    @Test
    public void typeThreeFiresAFanByAngleAndAtStageTwoADelayedStreamAimedAtTheShip() {
        Midlet midlet = level(1);
        BulletManager2 bullets = midlet.store.bullets;
        Sprite enemy = only(midlet, 2, 9, 3, 120, 60);
        Graphics g = Image.createImage(240, 320).getGraphics();
        // For counter 1 and 2 the enemy bullets are cleared and spawnBullets(2) fires again; stage
        // 1 is checked in slots 0 to 4, stage 2 in slots 0 to 7.
        for (int stage = 1; stage <= 2; stage++) {
            for (int i = 0; i < bullets.enemyBullets.length; i++) {
                bullets.enemyBullets[i].setActive(false);
            }
            enemy.counter = stage;
            bullets.spawnBullets(2);
            Sprite first = bullets.enemyBullets[0];
            Sprite last = bullets.enemyBullets[stage == 1 ? 4 : 7];
            int x = first.getX();
            int y = first.getY();
            for (int i = 0; i < 5; i++) {
                bullets.paint(g);
                bullets.update();
            }
            if (stage == 1) {
                // Each update moves a stage-1 bullet by 10 times the sine of its angle shifted
                // right 20 bits, so 5 updates give five such steps from the spawn y.
                assertEquals(y + 5 * ((GameUtil.sin(last.angle) * 10) >> 20), last.getY());
            } else {
                // At stage 2 the first bullet heads down toward the ship and moves 4 steps in 5
                // updates, while the last is still at its spawn y, so the stream leaves with a
                // delay.
                assertTrue(first.velocityY > 0);
                assertEquals(x + 4 * first.velocityX, first.getX());
                assertEquals(y + 4 * first.velocityY, first.getY());
                assertEquals(y, last.getY());
            }
        }
    }

    @Test
    public void hitsCostHpAndAKillAddsItsRewardOnceWithSmokeAndADeathEffect() {
        Midlet midlet = level(1);
        Sprite ship = midlet.player.playerSprite;
        // The enemy is put 80 px above the ship every frame so the ship's own fire hits it; it
        // starts with column 0 of entry 3, the row of type 3.
        Sprite enemy = only(midlet, 2, 9, 3, ship.getX(), ship.getY() - 80);
        enemy.hp = ConstantTables.entries[3][0];
        enemy.smokes = true;
        int score = GameUtil.score;
        Sprite[] smoke = (Sprite[]) Emulator.field(midlet.store, "yanSprites");
        Sprite[] dead = (Sprite[]) Emulator.field(midlet.store, "deadSprites");
        for (int i = 0; i < 200 && enemy.hp > 0; i++) {
            enemy.setPosition(ship.getX(), ship.getY() - 80);
            Emulator.frames(1);
            // From half hp down to the kill, smoke slot 2, the same index as the enemy slot, must
            // be showing.
            if (enemy.hp <= ConstantTables.entries[3][0] / 2 && enemy.hp > 0) {
                assertTrue(smoke[2].isVisible());
            }
        }
        // The kill hides the enemy, shows the death effect in slot 2 and adds column 1 of entry 3
        // to the score.
        assertTrue(enemy.hp <= 0);
        assertFalse(enemy.isVisible());
        assertTrue(dead[2].isVisible());
        assertEquals(score + ConstantTables.entries[3][1], GameUtil.score);
        // Showing the dead enemy again for a frame must not add the reward a second time.
        enemy.setVisible(true);
        Emulator.frames(1);
        assertEquals(score + ConstantTables.entries[3][1], GameUtil.score);
    }

    @Test
    public void caughtPickupsSetTheWeaponMissilesBombOrLife() {
        Midlet midlet = level(1);
        Sprite ship = midlet.player.playerSprite;
        PowerUp pickup = midlet.store.pickups[0];
        int bombs = GameUtil.bombs;
        int lives = GameUtil.lives;
        // Kinds 1 to 4 are each spawned on the ship and caught in one render; together they set
        // weapon and missile to type 0 level 1 and add one bomb and one life.
        for (int kind = 1; kind <= 4; kind++) {
            pickup.spawn(ship.getX(), ship.getY(), kind);
            paintStore(midlet, 1);
            assertFalse(pickup.active);
        }
        assertEquals(0, GameUtil.weaponType);
        assertEquals(1, GameUtil.weaponLevel);
        assertEquals(0, GameUtil.missileType);
        assertEquals(1, GameUtil.missileLevel);
        assertEquals(bombs + 1, GameUtil.bombs);
        assertEquals(lives + 1, GameUtil.lives);
    }

    @Test
    public void pickupsBounceOffTheEdgesAndVanishAfterNineBounces() {
        Midlet midlet = level(1);
        // While dying the ship cannot catch the pickup, so it only moves; spawning the last slot
        // twice checks that a new spawn counts its bounces from the start.
        midlet.player.dying = true;
        PowerUp pickup = midlet.store.pickups[midlet.store.pickups.length - 1];
        for (int round = 0; round < 2; round++) {
            pickup.spawn(120, 100, 3);
            // After 20 renders it is still active; it must then stay within 20 px outside the
            // 240x320 screen until it ends after exactly 9 bounces with its sprite hidden.
            paintStore(midlet, 20);
            assertTrue(pickup.active);
            for (int i = 0; i < 2000 && pickup.active; i++) {
                paintStore(midlet, 1);
                assertTrue(pickup.x > -20 && pickup.x < 260 && pickup.y > -20 && pickup.y < 340);
            }
            assertEquals(9, pickup.bounces);
            assertFalse(pickup.sprite.isVisible());
        }
    }

    @Test
    public void keyZeroWithABombStrikesTheWholeScreen() {
        Midlet midlet = level(1);
        // With one bomb, key 48 (KEY_NUM0) uses it and shows the shield; the next store update
        // takes 25 hp from the enemy (1000 to 975) and clears the active enemy bullet.
        GameUtil.bombs = 1;
        Sprite enemy = only(midlet, 2, 9, 3, 120, 100);
        Sprite bullet = midlet.store.bullets.enemyBullets[0];
        bullet.setPosition(50, 50);
        bullet.setActive(true);
        Emulator.key(48);
        assertEquals(0, GameUtil.bombs);
        assertTrue(midlet.player.shieldSprite.isVisible());
        midlet.store.update();
        assertEquals(1000 - 25, enemy.hp);
        assertFalse(bullet.isActive());
        // Once the shield hides and one more frame passes the ship is no longer invulnerable, and
        // key 48 with 0 bombs shows no shield.
        for (int i = 0; i < 100 && midlet.player.shieldSprite.isVisible(); i++) {
            Emulator.frames(1);
        }
        Emulator.frames(1);
        assertFalse(midlet.player.invulnerable);
        Emulator.key(48);
        assertFalse(midlet.player.shieldSprite.isVisible());
    }

    @Test
    public void aHitShipExplodesDropsThreePickupsAndRespawnsUnderAShield() {
        Midlet midlet = level(1);
        Sprite ship = midlet.player.playerSprite;
        Sprite bullet = midlet.store.bullets.enemyBullets[0];
        // An enemy bullet placed on the ship starts its death in the next frame; within 10 frames
        // the last three pickup slots are active.
        bullet.setPosition(ship.getX(), ship.getY());
        bullet.setActive(true);
        Emulator.frames(1);
        assertTrue(midlet.player.dying);
        for (int i = 0; i < 10; i++) {
            Emulator.frames(1);
        }
        PowerUp[] pickups = midlet.store.pickups;
        assertTrue(pickups[pickups.length - 1].active && pickups[pickups.length - 2].active && pickups[pickups.length - 3].active);
        for (int i = 0; i < 200 && midlet.player.dying; i++) {
            Emulator.frames(1);
        }
        // It comes back with one life fewer (5 to 4), visible and invulnerable, so a bullet on it
        // the next frame does not kill it.
        assertFalse(midlet.player.dying);
        assertEquals(4, GameUtil.lives);
        assertTrue(ship.isVisible());
        assertTrue(midlet.player.invulnerable);
        bullet.setPosition(ship.getX(), ship.getY());
        bullet.setActive(true);
        Emulator.frames(1);
        assertFalse(midlet.player.dying);
    }

    @Test
    public void theLastLifeLostShowsGameOverAndAnyKeyTheMenu() {
        Midlet midlet = level(1);
        // With one life left the death leads to GameOverScreen, which clears the score; key 57
        // (KEY_NUM9) returns to the menu.
        GameUtil.lives = 1;
        GameUtil.score = 500;
        midlet.player.dying = true;
        assertTrue(Emulator.framesUntil(GameOverScreen.class, 200));
        assertEquals(0, GameUtil.score);
        Emulator.key(57);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    @Test
    public void theLevelEndsWhenSlotOneDiesAndTheNextScreenFollowsTheLevel() {
        // Ending level 3 goes through loading to the level title and level 4.
        Midlet midlet = level(3);
        endLevel(midlet);
        assertTrue(Emulator.framesUntil(LoadingScreen.class, 300));
        assertTrue(Emulator.framesUntil(LevelTitleScreen.class, 20));
        assertEquals(4, midlet.level);

        midlet = level(4);
        // Ending level 4 shows ResultScreen; after two keys the score gains 1000 per bomb and 5000
        // per life, e.g. 100 + 3*1000 + 5*5000 = 28100 with 3 bombs and 5 lives, and loading then
        // leads to level 5.
        GameUtil.score = 100;
        endLevel(midlet);
        assertTrue(Emulator.framesUntil(ResultScreen.class, 300));
        Emulator.key(-5);
        Emulator.key(-5);
        assertEquals(100 + GameUtil.bombs * 1000 + GameUtil.lives * 5000, GameUtil.score);
        assertTrue(Emulator.framesUntil(LoadingScreen.class, 100));
        assertTrue(Emulator.framesUntil(SceneRenderer.class, 200));
        assertEquals(5, midlet.level);
    }

    @Test
    public void finishingLevelSixteenSavesTheScoreAndLeadsToTheMenu() throws Exception {
        // The rank store is deleted first, its absence ignored, so the ranks start empty.
        try {
            RecordStore.deleteRecordStore("saveRank");
        } catch (Exception e) {
        }
        Midlet midlet = level(16);
        GameUtil.score = 300;
        endLevel(midlet);
        // Finishing level 16 shows FinishScreen; a key leads to the menu, clears the score and
        // saves 300 as the top rank.
        assertTrue(Emulator.framesUntil(FinishScreen.class, 300));
        Emulator.key(-5);
        assertTrue(Emulator.screen() instanceof MenuScreen);
        assertEquals(0, GameUtil.score);
        assertEquals(300, scores()[0]);

        // Two exits to the menu save 500 and 100; the ranks come back sorted high to low, with 0
        // in unused slots.
        midlet.level = 3;
        GameUtil.scene = 3;
        GameUtil.score = 500;
        midlet.exitToMenu();
        GameUtil.scene = 3;
        GameUtil.score = 100;
        midlet.exitToMenu();
        int[] scores = scores();
        assertEquals(500, scores[0]);
        assertEquals(300, scores[1]);
        assertEquals(100, scores[2]);
        assertEquals(0, scores[4]);

        // The rank screen is a private field of the Midlet; -7 leaves it for the menu.
        RankScreen rank = (RankScreen) Emulator.field(midlet, "rankScreen");
        Midlet.gameCanvas.setScreen(rank);
        Emulator.frames(1);
        Emulator.key(-7);
        assertTrue(Emulator.screen() instanceof MenuScreen);
    }

    private static int[] scores() throws Exception {
        // Opened without creating, so the store must exist; record 1 holds five ints, read high
        // byte first by DataInputStream.
        RecordStore store = RecordStore.openRecordStore("saveRank", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        store.closeRecordStore();
        int[] scores = new int[5];
        for (int i = 0; i < scores.length; i++) {
            scores[i] = in.readInt();
        }
        return scores;
    }

    @Test
    public void bossesFireTheirPatterns() {
        // Each boss level is paired with its boss's enemy type; the last slot holding that type is
        // used.
        int[] levels = {4, 8, 12, 16};
        int[] bosses = {12, 8, 11, 10};
        for (int l = 0; l < levels.length; l++) {
            Midlet midlet = level(levels[l]);
            int slot = -1;
            for (int i = 0; i < midlet.store.enemies.length; i++) {
                if (midlet.store.enemies[i].enemyType == bosses[l]) {
                    slot = i;
                }
            }
            Sprite boss = only(midlet, slot, midlet.store.enemies[slot].pattern, bosses[l], 120, 60);
            // The counter starts at column 3 of the type's entry, and within 200 frames at least
            // one boss bullet must be active.
            boss.counter = ConstantTables.entries[bosses[l]][3];
            for (int i = 0; i < 200 && active(midlet.store.bullets.bossBullets) == 0; i++) {
                Emulator.frames(1);
            }
            assertTrue("boss " + bosses[l], active(midlet.store.bullets.bossBullets) > 0);
            // Slot 0 is the level-8 wave's; the other bosses' patterns leave it free.
            assertTrue("boss " + bosses[l], bosses[l] == 8 || !midlet.store.bullets.bossBullets[0].isActive());
        }
    }

    @Test
    public void aDroppedBossBulletBurstsIntoARingThatLeavesSlotZeroFree() {
        Midlet midlet = level(4);
        // Type 12 with pattern 0 and counter 7 drops a bullet that within 30 updates must burst
        // into 15 bullets of type 200, with slot 0 inactive after every update.
        Sprite boss = only(midlet, 1, 0, 12, 120, 60);
        boss.counter = 7;
        Sprite[] bullets = midlet.store.bullets.bossBullets;
        midlet.store.bullets.spawnBullets(1);
        int rings = 0;
        for (int i = 0; i < 30 && rings == 0; i++) {
            midlet.store.bullets.update();
            for (int j = 0; j < bullets.length; j++) {
                rings += bullets[j].isActive() && bullets[j].type == 200 ? 1 : 0;
            }
            assertFalse(bullets[0].isActive());
        }
        assertEquals(15, rings);
    }

    @Test
    public void theLevelEightPartFiresItsWaveWhileTheShipIsInItsBandAndWaitsForItsEnd() {
        Midlet midlet = level(8);
        // The first boss part is shown at the ship's y with counter 0; one update fires into boss
        // bullet slot 0 and clears ready.
        Sprite part = midlet.store.bosses[0];
        part.setVisible(true);
        part.counter = 0;
        part.setPosition(120, midlet.player.playerSprite.getY());
        midlet.store.update();
        assertTrue(midlet.store.bullets.bossBullets[0].isActive());
        assertFalse(part.ready);
        // ready must come back within 50 update-and-paint rounds.
        for (int i = 0; i < 50 && !part.ready; i++) {
            midlet.store.update();
            midlet.store.bullets.paint(Image.createImage(240, 320).getGraphics());
        }
        assertTrue(part.ready);
    }

    @Test
    public void meteorDodgeSpeedsUpScoresTicksAndEndsOnTheFirstStone() {
        Midlet midlet = Emulator.newGame();
        // Meteor dodge is gameMode 2 in scene 11 with one life; 400 stone updates raise maxDrop to
        // 2.
        GameUtil.gameMode = 2;
        Emulator.enterLevel(midlet, 11, 0);
        assertEquals(1, GameUtil.lives);
        StoneField stones = ((SceneRenderer) Emulator.screen()).stones;
        for (int i = 0; i < 400; i++) {
            stones.update();
        }
        assertEquals(new Integer(2), Emulator.field(stones, "maxDrop"));
        // With the ship alive, one frame sets the score to 10 per tick, and the game must end
        // within 20000 frames.
        midlet.player.dying = false;
        Emulator.frames(1);
        assertEquals(stones.tick * 10, GameUtil.score);
        assertTrue(Emulator.framesUntil(GameOverScreen.class, 20000));
    }

    @Test
    public void bossRushPlaysTheBossLevelsInALoopWithFiveLives() {
        Midlet midlet = Emulator.newGame();
        // Boss rush is gameMode 3 in scene 12: it starts at level 4 with five lives, ending it
        // leads to 8, and ending 16 loops back to 4.
        GameUtil.gameMode = 3;
        Emulator.enterLevel(midlet, 12, 0);
        assertEquals(4, midlet.level);
        assertEquals(5, GameUtil.lives);
        endLevel(midlet);
        assertTrue(Emulator.framesUntil(LoadingScreen.class, 300));
        assertTrue(Emulator.framesUntil(SceneRenderer.class, 100));
        assertEquals(8, midlet.level);
        midlet.level = 16;
        endLevel(midlet);
        assertTrue(Emulator.framesUntil(LoadingScreen.class, 300));
        assertTrue(Emulator.framesUntil(SceneRenderer.class, 100));
        assertEquals(4, midlet.level);
    }
}
