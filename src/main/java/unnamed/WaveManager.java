/*
 * Builds one level's enemy formation from table rows and runs it frame by frame. The constructor
 * reads the level's rows from ConstantTables.groups and the per-type rows from
 * ConstantTables.entries. For each enemy it creates one sprite plus a death animation, a smoke
 * sprite, a hit flash and a pickup slot, all at the enemy's array index. update() releases the
 * groups as waves from the last row backward, moves each live visible enemy by its pattern number
 * and asks BulletManager2 to fire by enemy index; it also turns deaths into animations and drops
 * and checks body, shield and boss contact with the player. render() draws all of these layers,
 * moves the bouncing pickups and applies the ones the player touches to GameUtil's counters.
 */
package unnamed;

import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Two clocks drive the enemies: speed ramps and countdowns such as param and waveTimer step once
 * per update() call, while the firing schedules step only on calls where
 * midlet.gameCanvas.frameCounter is a multiple of some period.
 */
public final class WaveManager
{

    /**
     * Shared game object, read for the current level, the player's sprite, shield and state flags,
     * the map's scroll speed and the frame counter.
     */
    private Midlet midlet;
    /**
     * Every enemy of the level, laid out group after group in the order of the groups rows, so a
     * group of count c fills a contiguous block of c indices.
     */
    public Sprite[] enemies;
    /**
     * One-element array; update() and render() only ever address bosses[0].
     */
    public Sprite[] bosses;
    /**
     * Hit flashes, one per enemy index; shield contact in update() shows one and render() hides it
     * after its last frame.
     */
    public Sprite[] hitSprites;
    private Image hitImage;
    /**
     * Bouncing pickups; the death pass spawns an enemy's drop in the slot with that enemy's index,
     * and the array has three more slots than there are enemies.
     */
    PowerUp[] pickups;
    /**
     * Indexed by enemy type and sized to the entries table, filled on first use so that each
     * type's image is loaded once even when several groups share it.
     */
    private Image[] enemyImages;
    private Image deadImage;
    private Image yanImage;
    /**
     * Zero-based row into ConstantTables.groups, one less than the level number passed in.
     */
    private int levelIndex;
    /**
     * While the constructor runs this is the next free enemy slot; afterwards it is the index of
     * the last member of the wave being released, and update() counts back from it.
     */
    private int spawnIndex;
    /**
     * Receives an enemy index from each firing pattern in update(), or -1 for the boss's shot.
     */
    public BulletManager2 bullets;
    /**
     * Start index of the group positionSpawns() is placing at the moment.
     */
    private int rowOffset = 0;
    /**
     * Death animations, one per enemy index; column 2 of the enemy type's entries row picks the
     * action played.
     */
    private Sprite[] deadSprites;
    /**
     * Smoke sprites shown over damaged smoking enemies; render() keeps each one at its enemy's
     * position.
     */
    private Sprite[] yanSprites;
    private Image pickupImage;
    /**
     * Raised when update() finds the enemy at index 1 visible with hp at or below zero.
     */
    public boolean stageClear = false;
    /**
     * Calls left before the next group row is released; reloaded from column 3 of the newly
     * current row.
     */
    private int waveTimer = 0;
    /**
     * Group row whose members are being revealed; it starts at the last row and counts down.
     */
    private int waveIndex = 0;

    /**
     * Group columns used here: 0 pattern, 1 enemy type, 2 member count, 3 number of update() calls
     * this row stays current before the row below is released, 4 speed. Entries columns used here:
     * 0 starting hp, 3 firing counter, 4 drop item, 5 smoke flag; update() reads column 2 to pick
     * the death animation.
     */
    public WaveManager(Midlet midlet, int level) {
        this.midlet = midlet;
        levelIndex = level - 1;
        bullets = new BulletManager2(this.midlet);
        // Sized by the number of enemy types, so every type index the groups table names has a
        // slot.
        enemyImages = new Image[ConstantTables.entries.length];
        int enemyCount = 0;
        // The first pass only totals column 2, because the enemy array and all its parallel arrays
        // need their final length before any sprite is made. Example: counts 3, 5 and 1 give 9
        // enemies.
        for (int i = 0; i < ConstantTables.groups[this.levelIndex].length; i++) {
            enemyCount += ConstantTables.groups[this.levelIndex][i][2];
        }
        enemies = new Sprite[enemyCount];

        // All death sprites share one loaded image and start hidden.
        deadSprites = new Sprite[enemyCount];
        deadImage = GameUtil.loadImage("bullet/dead");
        for (int j2 = 0; j2 < deadSprites.length; j2++) {
            deadSprites[j2] = new Sprite("/bullet/enemydead.sprite", deadImage);
            deadSprites[j2].setVisible(false);
        }
        // The second pass creates group i's sprites at indices spawnIndex to spawnIndex + count -
        // 1, then moves spawnIndex past them.
        for (int i = 0; i < ConstantTables.groups[this.levelIndex].length; i++) {
            // The image is loaded only when the slot for this type is still null, so a later group
            // of the same type reuses it.
            if (enemyImages[ConstantTables.groups[this.levelIndex][i][1]] == null) {
                enemyImages[ConstantTables.groups[this.levelIndex][i][1]] = GameUtil.loadImage("NPC/enemy" + ConstantTables.groups[this.levelIndex][i][1]);
            }

            for (int j2 = 0; j2 < ConstantTables.groups[this.levelIndex][i][2]; j2++) {
                // Both the sprite definition and the image path are keyed by enemy type; type 4,
                // for example, reads /NPC/enemy4.sprite with the image NPC/enemy4.
                enemies[j2 + spawnIndex] = new Sprite(new StringBuffer("/NPC/enemy").append(ConstantTables.groups[this.levelIndex][i][1]).append(".sprite").toString(), enemyImages[ConstantTables.groups[this.levelIndex][i][1]]);
                enemies[j2 + spawnIndex].pattern = ConstantTables.groups[this.levelIndex][i][0];
                enemies[j2 + spawnIndex].enemyType = ConstantTables.groups[this.levelIndex][i][1];
                // Only the value 1 in column 5 sets smokes; any other value leaves the field as it
                // was.
                if (ConstantTables.entries[enemies[j2 + spawnIndex].enemyType][5] == 1) {
                    enemies[j2 + spawnIndex].smokes = true;
                }
                enemies[j2 + spawnIndex].dropItem = ConstantTables.entries[enemies[j2 + spawnIndex].enemyType][4];
                enemies[j2 + spawnIndex].hp = ConstantTables.entries[enemies[j2 + spawnIndex].enemyType][0];
                // turns and reversed drive the sweeping patterns 5 and 7, which count edge turns
                // from zero and start by heading right.
                enemies[j2 + spawnIndex].turns = 0;
                enemies[j2 + spawnIndex].reversed = false;
                enemies[j2 + spawnIndex].setAction((byte) 0);
                enemies[j2 + spawnIndex].setSpeed(ConstantTables.groups[this.levelIndex][i][4]);
                // Enemies start hidden; update() reveals them wave by wave.
                enemies[j2 + spawnIndex].setVisible(false);
                // stopY is where the braking patterns start to slow: sumUpTo(speed) adds speed,
                // speed-1, down to 1, and then 50 is added. Speed 4 gives 4+3+2+1 = 10, so braking
                // starts once y reaches 60.
                enemies[j2 + spawnIndex].stopY = sumUpTo(enemies[j2 + spawnIndex].getSpeed()) + 50;

                // counter is the firing budget that patterns 11 to 19 spend; patterns 12, 18 and
                // 19 also use it as a stage number.
                enemies[j2 + spawnIndex].counter = ConstantTables.entries[enemies[j2 + spawnIndex].enemyType][3];

                // param is a 40-call wait that patterns 11, 14 and 15 count down after their last
                // shot, before they leave.
                enemies[j2 + spawnIndex].param = 40;
            }

            // Advances past this group so that the next group's block begins right after it.
            spawnIndex += ConstantTables.groups[this.levelIndex][i][2];

        }
        // After the loop spawnIndex equals the enemy count; stepping back one makes it the last
        // enemy's index, which lies in the last row's block, the first wave to be released.
        this.spawnIndex--;
        yanImage = GameUtil.loadImage("NPC/yan");
        yanSprites = new Sprite[enemies.length];

        // three extra slots beyond one per enemy
        pickups = new PowerUp[enemies.length + 3];

        pickupImage = GameUtil.loadImage("daoju");
        // One loop fills both the smoke sprites and the first enemies.length pickup slots, since
        // yanSprites has the same length as enemies.
        for (int j2 = 0; j2 < yanSprites.length; j2++) {
            yanSprites[j2] = new Sprite("/NPC/yan.sprite", yanImage);
            yanSprites[j2].setVisible(false);
            pickups[j2] = new PowerUp(this.midlet, pickupImage);
        }

        hitSprites = new Sprite[enemies.length];
        hitImage = GameUtil.loadImage("bullet/hit");
        for (int j2 = 0; j2 < hitSprites.length; j2++) {

            hitSprites[j2] = new Sprite("/bullet/hit.sprite", hitImage);
            hitSprites[j2].setVisible(false);

        }

        // Fills the three slots past the per-enemy ones, so no pickup slot stays null when
        // render() reads active on every slot.
        for (int j2 = yanSprites.length; j2 < yanSprites.length + 3; j2++) {
            pickups[j2] = new PowerUp(this.midlet, pickupImage);
        }


        bosses = new Sprite[1];
        // The boss is built the same way in every level, but it is only positioned, updated and
        // drawn when level is 8.
        bosses[0] = new Sprite("/NPC/enemy9.sprite", "/NPC/enemy9.png");

        // Pattern 13 has no case in either pattern switch, and the boss does not sit in enemies,
        // so its only movement is the vertical tracking at the end of update().
        bosses[0].pattern = 13;
        bosses[0].enemyType = 9;
        // counter 30 is the number of overlapping update() calls the boss counts down before each
        // shot.
        bosses[0].counter = 30;
        bosses[0].setAction((byte) 0);
        // The speed of 4 is the boss's vertical step per call while it tracks the player.
        bosses[0].setSpeed(4);
        bosses[0].setVisible(false);


        positionSpawns();
        // Release starts from the last row. spawnIndex already points at that row's last member,
        // so the first update() reveals it. Example: counts 3, 5, 1 make spawnIndex 8, and the
        // first wave is the single enemy at index 8.
        waveIndex = ConstantTables.groups[levelIndex].length - 1;
        // The timer is loaded from the last row's own column 3.
        waveTimer = ConstantTables.groups[levelIndex][waveIndex][3];
    }

    /**
     * Puts each enemy off screen by its pattern and staggers the members of a group by their
     * position in the group, q - rowOffset, so they enter one after another. Example: a pattern 0
     * group of sprites 16 high starts at y -10, -26, -42.
     */
    private void positionSpawns() {
        this.rowOffset = 0;
        for (int i = 0; i < ConstantTables.groups[this.levelIndex].length; i++) {
            // q covers only group i's block, rowOffset to rowOffset + count - 1.
            for (int q = this.rowOffset; q < ConstantTables.groups[this.levelIndex][i][2] + this.rowOffset; q++) {
                switch (enemies[q].pattern)
                        {
                            case 0:
                            case 11:
                                // Patterns 0 and 11 stack in a column above the top centre.
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 1:
                                // Pattern 1 lines up off the left edge, each member one width
                                // further out, all at y -10.
                                enemies[q].setPosition(-10 - (q - this.rowOffset) * enemies[q].getWidth(), -10);
                                break;
                            case 2:
                                // Pattern 2 mirrors that beyond the right edge, with the first
                                // member at exactly screenWidth.
                                enemies[q].setPosition(GameUtil.screenWidth + (q - this.rowOffset) * enemies[q].getWidth(), -10);
                                break;
                            case 3:
                                // Pattern 3 steps up and left along a diagonal, so its members
                                // enter from the top-left corner; pattern 4 below mirrors this
                                // from the top-right.
                                enemies[q].setPosition(-10 - (q - this.rowOffset) * enemies[q].getWidth(), -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 4:
                                enemies[q].setPosition(GameUtil.screenWidth + (q - this.rowOffset) * enemies[q].getWidth(), -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 5:
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 6:
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 7:
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 8:
                                // screenWidth >> 2 puts pattern 8 at a quarter of the width;
                                // patterns 10 and 15 add half and a quarter to reach three
                                // quarters.
                                enemies[q].setPosition(GameUtil.screenWidth >> 2, -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 9:
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -10 - (q - this.rowOffset) * enemies[q].getHeight());

                                break;
                            case 10:
                                enemies[q].setPosition((GameUtil.screenWidth >> 1) + (GameUtil.screenWidth >> 2), -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 12:
                            case 16:
                            case 19:
                            case 18:
                                // These four patterns put every member at the same point, one
                                // sprite height above the top centre, with no stagger.
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -10 - enemies[q].getHeight());
                                break;
                            case 14:
                                enemies[q].setPosition(GameUtil.screenWidth >> 2, -10 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                            case 15:
                                enemies[q].setPosition((GameUtil.screenWidth >> 1) + (GameUtil.screenWidth >> 2), -10 - (q - this.rowOffset) * enemies[q].getHeight());

                                break;
                            case 17:
                                // Pattern 17 stacks like pattern 0 but starts 40 pixels higher.
                                enemies[q].setPosition(GameUtil.screenWidth >> 1, -50 - (q - this.rowOffset) * enemies[q].getHeight());
                                break;
                        }
            }
            // Moves rowOffset to the start of the next group's block.
            this.rowOffset += ConstantTables.groups[this.levelIndex][i][2];
        }
            // The boss starts just above the screen only when level is 8.
            if (this.midlet.level == 8) {
                this.bosses[0].setPosition(GameUtil.screenWidth >> 1, -30);
            }
    }

    /**
     * The steps run in a fixed order: waves are released, enemies move, the death pass runs, then
     * body, shield and boss contact is checked. An enemy the shield kills during this call
     * therefore becomes a death animation only on the next call.
     */
    public final void update() {
        // Waves advance only while waveIndex is above 1. Once it reaches 1 the timer stops and
        // that row stays current, so this countdown never makes row 0 current.
        if (this.waveIndex > 1) {
            if (this.waveTimer > 0) {
                this.waveTimer--;
            } else {

                // Taking the finishing row's count off spawnIndex makes it point at the last
                // member of the row below. Example: with counts 3, 5, 1, finishing row 2 moves
                // spawnIndex from 8 to 7, the end of row 1's block 3..7.
                this.spawnIndex -= ConstantTables.groups[this.levelIndex][this.waveIndex][2];

                this.waveIndex--;
                this.waveTimer = ConstantTables.groups[this.levelIndex][this.waveIndex][3];
            }
        }

        // The current wave is revealed on every call, counting back from spawnIndex. A member that
        // is hidden but still has hp is shown again, while a dead one stays hidden.
        for (int i = 0; i < ConstantTables.groups[this.levelIndex][this.waveIndex][2]; i++) {
            if (!this.enemies[this.spawnIndex - i].isVisible() && this.enemies[this.spawnIndex - i].hp > 0) {


                this.enemies[this.spawnIndex - i].setVisible(true);
            }
        }


        // Only visible enemies move. A dead one (hp at or below zero) maps to -1, which no case
        // matches, so it holds still until the death pass below hides it.
        for (int i = 0; i < this.enemies.length; i++) {
            if (this.enemies[i].isVisible()) {
                int type = this.enemies[i].pattern;
                int e = i;
                switch (this.enemies[e].hp > 0 ? type : -1) {
                    case 0:
                        // Pattern 0 dives, brakes by one per call once past stopY, and fires when
                        // its speed reaches 1.
                        if (this.enemies[e].getY() >= this.enemies[e].stopY && this.enemies[e].phase == 0 && this.enemies[e].getSpeed() > 1) {
                            this.enemies[e].speed--;
                        }
                        // The shot sets phase 1, and the check below then raises speed in the same
                        // call, so the speed leaves 1 and the dive fires once. Example: speed 4
                        // with stopY 60 steps 4 until past 60, then 3, 2, then 2 again with the
                        // shot, then 3, 4, up to 10.
                        if (this.enemies[e].getSpeed() == 1) {

                            bullets.spawnBullets(e);
                            this.enemies[e].phase = 1;
                        }
                        if (this.enemies[e].phase == 1 && this.enemies[e].speed < 10) {
                            this.enemies[e].speed++;
                        }
                        this.enemies[e].move(0, this.enemies[e].getSpeed());
                        break;
                    case 1:
                        // Patterns 1 and 2 first fall straight down until they reach a quarter of
                        // menuHeight. The break skips the horizontal leg and the later direction
                        // change for that call.
                        if (this.enemies[e].getY() < GameUtil.menuHeight / 4) {
                            this.enemies[e].direction = 0;
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                            break;

                        } else if (this.enemies[e].getX() == GameUtil.screenWidth >> 1) {

                            // A shot happens only on a call where x is exactly the centre column,
                            // so whether it fires at all depends on the step sizes.
                            bullets.spawnBullets(e);

                        }
                        // The rightward step is speed - x/speed, which shrinks as x grows; Java
                        // division truncates toward zero. Example at speed 4: x -10 gives 4 - (-2)
                        // = 6, x 8 gives 2, x 12 gives 1, and from x 16 the else branch takes
                        // over.
                        if (this.enemies[e].getSpeed() > this.enemies[e].getX() / this.enemies[e].getSpeed()) {
                            this.enemies[e].move(this.enemies[e].getSpeed() - this.enemies[e].getX() / this.enemies[e].getSpeed(), 0);

                        } else {

                            // phase then grows by one on every fourth frame until it equals the
                            // speed, and it serves as the rightward step, so the enemy speeds back
                            // up.
                            if (this.enemies[e].phase < this.enemies[e].getSpeed()) {
                                if (midlet.gameCanvas.frameCounter % 4 == 0) {
                                    this.enemies[e].phase++;
                                }

                            }

                            this.enemies[e].move(this.enemies[e].phase, 0);
                        }
                        this.enemies[e].direction = 3;
                        break;
                    case 2:

                        // Same descent and centre shot as pattern 1, then a leftward flight at
                        // full speed with no slowdown.
                        if (this.enemies[e].getY() < GameUtil.menuHeight / 4) {
                            this.enemies[e].direction = 0;
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                            break;
                        } else if (this.enemies[e].getX() == GameUtil.screenWidth >> 1) {

                            bullets.spawnBullets(e);

                        }

                        this.enemies[e].direction = 2;


                        this.enemies[e].move(-this.enemies[e].getSpeed(), 0);



                        break;
                    case 3:

                        // Pattern 3 moves down and right and fires on every call while within one
                        // sprite width and height of the point (screenWidth/2, menuHeight/2), so a
                        // slow enemy can fire several times as it crosses. Pattern 4 below mirrors
                        // this moving down and left.
                        this.enemies[e].direction = 5;
                        this.enemies[e].move(this.enemies[e].getSpeed(), this.enemies[e].getSpeed());
                        if (this.enemies[e].getY() > (GameUtil.menuHeight >> 1) - this.enemies[e].getHeight() && this.enemies[e].getX() > (GameUtil.screenWidth >> 1) - this.enemies[e].getWidth() && this.enemies[e].getY() < (GameUtil.menuHeight >> 1) + this.enemies[e].getHeight() && this.enemies[e].getX() < (GameUtil.screenWidth >> 1) + this.enemies[e].getWidth()) {

                            bullets.spawnBullets(e);

                        }

                        break;
                    case 4:

                        this.enemies[e].direction = 4;
                        this.enemies[e].move(-this.enemies[e].getSpeed(), this.enemies[e].getSpeed());
                        if (this.enemies[e].getY() > (GameUtil.menuHeight >> 1) - this.enemies[e].getHeight() && this.enemies[e].getX() > (GameUtil.screenWidth >> 1) - this.enemies[e].getWidth() && this.enemies[e].getY() < (GameUtil.menuHeight >> 1) + this.enemies[e].getHeight() && this.enemies[e].getX() < (GameUtil.screenWidth >> 1) + this.enemies[e].getWidth()) {

                            bullets.spawnBullets(e);

                        }
                        break;
                    case 5:
                        // After three turns pattern 5 leaves upward at full speed. Edge contacts
                        // count turns: the right edge makes 1, the left edge 2, the right edge 3,
                        // so it sweeps right, left and right before it exits.
                        if (this.enemies[e].turns == 3) {
                            this.enemies[e].direction = 1;
                            this.enemies[e].move(0, -this.enemies[e].getSpeed());
                        } else {
                            if (this.enemies[e].getY() < GameUtil.menuHeight / 4) {
                                this.enemies[e].direction = 0;
                                this.enemies[e].move(0, this.enemies[e].getSpeed());
                                break;
                            } else if (!this.enemies[e].reversed) {
                                if (this.enemies[e].getX() < GameUtil.screenWidth - 10) {
                                    this.enemies[e].direction = 3;
                                    // Sweeps use half speed; speed 3 gives a rightward step of 3
                                    // >> 1 = 1.
                                    this.enemies[e].move(this.enemies[e].getSpeed() >> 1, 0);
                                    if (this.enemies[e].getX() == GameUtil.screenWidth >> 1) {

                                        bullets.spawnBullets(e);

                                    }
                                } else if (this.enemies[e].getX() >= GameUtil.screenWidth - 10) {
                                    // The call that reaches the edge only records the turn; the
                                    // enemy does not move on it.
                                    this.enemies[e].turns++;
                                    this.enemies[e].reversed = true;
                                }
                            } else if (this.enemies[e].getX() > 0) {
                                this.enemies[e].direction = 2;
                                // -speed >> 1 shifts the negated speed, which rounds toward
                                // negative infinity. Speed 3 gives -2, so the leftward sweep can
                                // be one pixel per call faster than the rightward one.
                                this.enemies[e].move(-this.enemies[e].getSpeed() >> 1, 0);
                                if (this.enemies[e].getX() == GameUtil.screenWidth >> 1) {

                                    bullets.spawnBullets(e);

                                }
                            } else if (this.enemies[e].getX() <= 0) {
                                this.enemies[e].turns++;
                                this.enemies[e].reversed = false;
                            }
                        }
                        break;
                    case 6:
                        // Pattern 6 moves first and adjusts its speed afterwards, so each new
                        // speed takes effect on the next call.
                        this.enemies[e].move(0, this.enemies[e].getSpeed());
                        // Once reversed it keeps lowering its speed down to -10, so it flies back
                        // up at up to 10 pixels per call.
                        if (this.enemies[e].reversed) {
                            this.enemies[e].direction = 1;
                            if (this.enemies[e].phase == 1) {
                                if (this.enemies[e].speed > -10) {
                                    this.enemies[e].speed--;
                                }
                            }
                        } else {
                            this.enemies[e].direction = 0;
                            // Braking past stopY goes down to speed 0, where the block below fires
                            // once and sets reversed. On the next call speed drops to -1, so the
                            // zero check does not fire again.
                            if (this.enemies[e].getY() >= this.enemies[e].stopY && this.enemies[e].phase == 0 && this.enemies[e].getSpeed() > 0) {
                                this.enemies[e].speed--;
                            }
                        }
                        if (this.enemies[e].getSpeed() == 0) {
                            bullets.spawnBullets(e);

                            this.enemies[e].phase = 1;
                            this.enemies[e].reversed = true;
                        }
                        break;
                    case 7:
                        // Pattern 7 sweeps between a quarter and three quarters of the screen
                        // width at half speed and fires at each turn; after the third turn it
                        // drops straight down.
                        if (this.enemies[e].turns == 3) {
                            this.enemies[e].direction = 0;
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                        } else {
                            if (this.enemies[e].getY() < GameUtil.menuHeight / 4) {
                                this.enemies[e].direction = 0;
                                this.enemies[e].move(0, this.enemies[e].getSpeed());
                                break;
                            } else if (!this.enemies[e].reversed) {
                                // screenWidth / 4 * 3 divides first: a width of 130 gives 32 * 3 =
                                // 96 rather than 97.
                                if (this.enemies[e].getX() < GameUtil.screenWidth / 4 * 3) {
                                    this.enemies[e].direction = 3;
                                    this.enemies[e].move(this.enemies[e].getSpeed() >> 1, 0);
                                } else if (this.enemies[e].getX() >= GameUtil.screenWidth / 4 * 3) {
                                    this.enemies[e].turns++;
                                    this.enemies[e].reversed = true;
                                    bullets.spawnBullets(e);
                                }
                            } else if (this.enemies[e].getX() > GameUtil.screenWidth / 4) {
                                this.enemies[e].direction = 2;
                                this.enemies[e].move(-this.enemies[e].getSpeed() >> 1, 0);
                            } else if (this.enemies[e].getX() <= GameUtil.screenWidth / 4) {
                                this.enemies[e].turns++;
                                this.enemies[e].reversed = false;
                                bullets.spawnBullets(e);
                            }
                        }
                        break;
                    case 8:
                    case 9:
                    case 10:
                        // Ground patterns scroll with the map, moving by the background's scrollSpeed
                        // each frame, and fire every 30 frames.
                        if (Midlet.gameCanvas.frameCounter % 30 == 0) {
                            bullets.spawnBullets(e);
                        }
                        this.enemies[e].direction = 0;
                        this.enemies[e].move(0, this.midlet.mapBackground.scrollSpeed);
                        break;
                    case 11:
                    case 14:
                    case 15:
                        // Patterns 11, 14 and 15 brake past stopY to a stop and fire on every 20th
                        // frame until counter is spent. They then wait param calls (40 from the
                        // constructor), set phase 1 and speed up downward to 10.
                        if (this.enemies[e].getY() >= this.enemies[e].stopY && this.enemies[e].phase == 0 && this.enemies[e].getSpeed() > 0) {
                            this.enemies[e].speed--;
                        }
                        if (this.enemies[e].getSpeed() == 0) {
                            if (this.enemies[e].counter > 0) {
                                if (midlet.gameCanvas.frameCounter % 20 == 0) {

                                    bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].param == 0) {
                                this.enemies[e].phase = 1;
                            } else {
                                this.enemies[e].param--;
                            }
                        }
                        if (this.enemies[e].phase == 1 && this.enemies[e].speed < 10) {
                            this.enemies[e].speed++;
                        }
                        this.enemies[e].move(0, this.enemies[e].getSpeed());
                        break;
                    case 12:
                        // Patterns 12, 16, 18 and 19 move down until y reaches 0, then hold still
                        // and fire on a schedule driven by counter.
                        if (this.enemies[e].getY() < 0) {
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                            break;
                        } else {

                            // Pattern 12 treats counter as a stage. At 16 it fires a fan; at 15 it
                            // fires one shot and jumps to 10; from 10 down to 1 it fires on every
                            // 10th frame; at 0 it reloads column 3 of its type. Values 11 to 14
                            // and above 16 match no case, and the enemy does not fire.
                            switch (this.enemies[e].counter) {

                                case 0:
                                    this.enemies[e].counter = ConstantTables.entries[this.enemies[e].enemyType][3];
                                    break;
                                // Cases 1 to 4 and 5 to 10 behave the same: one shot on every 10th
                                // frame, one count per shot.
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                        this.bullets.spawnBullets(e);
                                        this.enemies[e].counter--;

                                    }

                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:

                                    if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                        this.bullets.spawnBullets(e);
                                        this.enemies[e].counter--;

                                    }
                                    break;
                                // Counter 15 fires on the call it is seen, without waiting for a
                                // frame multiple, and moves to the ten-shot stage.
                                case 15:

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter = 10;

                                    break;
                                case 16:

                                    if (midlet.gameCanvas.frameCounter % 8 == 0) {

                                        this.bullets.spawnBullets(e);
                                        // angle rises by 10 per shot, and counter drops only when
                                        // angle reaches 60, so starting from angle 0 each step is
                                        // a fan of six shots.
                                        this.enemies[e].angle += 10;
                                        if (this.enemies[e].angle == 60) {
                                            this.enemies[e].angle = 0;
                                            this.enemies[e].counter--;
                                        }
                                    }


                                    break;


                            }
                        }
                        break;
                    case 16:
                        if (this.enemies[e].getY() < 0) {
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                            break;
                        } else {
                            // Pattern 16 fires fast while counter is above 17 and slowly below
                            // that. From 27, counts 27 to 18 give ten shots on every 5th frame,
                            // counts 17 to 1 give seventeen shots on every 15th frame, and 0
                            // reloads 27.
                            if (this.enemies[e].counter > 17) {
                                if (midlet.gameCanvas.frameCounter % 5 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (midlet.gameCanvas.frameCounter % 15 == 0) {
                                this.bullets.spawnBullets(e);
                                this.enemies[e].counter--;
                            }
                            if (this.enemies[e].counter == 0) {
                                this.enemies[e].counter = 27;
                            }
                        }
                        break;
                    case 17:
                        // Pattern 17 does not move and loses 100 hp on every call while visible;
                        // 250 hp lasts three calls (150, 50, -50).
                        this.enemies[e].hp -= 100;
                        break;
                    case 18:
                        if (this.enemies[e].getY() < 0) {
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                            break;
                        } else {
                            // Pattern 18 fires on every 10th frame while counter is above 19 (the
                            // first four branches are identical), every 6th for 15 to 19, every
                            // 5th for 10 to 14, every 15th for 5 to 9, and every 20th for 1 to 4.
                            if (this.enemies[e].counter > 22) {
                                if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 21) {
                                if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 20) {
                                if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 19) {
                                if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 14) {
                                if (midlet.gameCanvas.frameCounter % 6 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 9) {
                                if (midlet.gameCanvas.frameCounter % 5 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 4) {
                                if (midlet.gameCanvas.frameCounter % 15 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 1) {
                                if (midlet.gameCanvas.frameCounter % 20 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (midlet.gameCanvas.frameCounter % 20 == 0) {

                                this.bullets.spawnBullets(e);
                                this.enemies[e].counter--;

                            }
                            if (this.enemies[e].counter == 0) {
                                // The reload reads row 11 of entries, whatever this enemy's own
                                // type is.
                                this.enemies[e].counter = ConstantTables.entries[11][3];
                            }
                        }
                        break;
                    case 19:
                        if (this.enemies[e].getY() < 0) {
                            this.enemies[e].move(0, this.enemies[e].getSpeed());
                            break;
                        } else {
                            // Pattern 19 fires on every 10th frame while counter is above 9 and on
                            // every 25th for 2 to 9 (those seven branches are identical); at 1 it
                            // fires fans on every 10th frame.
                            if (this.enemies[e].counter > 9) {
                                if (midlet.gameCanvas.frameCounter % 10 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 6) {
                                if (midlet.gameCanvas.frameCounter % 25 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 5) {
                                if (midlet.gameCanvas.frameCounter % 25 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 4) {
                                if (midlet.gameCanvas.frameCounter % 25 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 3) {
                                if (midlet.gameCanvas.frameCounter % 25 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 2) {
                                if (midlet.gameCanvas.frameCounter % 25 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (this.enemies[e].counter > 1) {
                                if (midlet.gameCanvas.frameCounter % 25 == 0) {

                                    this.bullets.spawnBullets(e);
                                    this.enemies[e].counter--;

                                }
                            } else if (midlet.gameCanvas.frameCounter % 10 == 0) {
                                this.bullets.spawnBullets(e);

                                // At counter 1 each shot adds 10 to angle, and each time angle
                                // reaches 60 a fan ends. Counter drops to 0 only after round has
                                // climbed to 4 and one more fan completes, so from round 0 and
                                // angle 0 that is five fans of six shots.
                                this.enemies[e].angle += 10;
                                if (this.enemies[e].angle == 60) {
                                    this.enemies[e].angle = 0;
                                    if (this.enemies[e].round < 4) {
                                        this.enemies[e].round++;
                                    } else {
                                        this.enemies[e].round = 0;
                                        this.enemies[e].counter--;
                                    }
                                }

                            }
                            if (this.enemies[e].counter == 0) {
                                // This reload reads row 12 of entries, whatever this enemy's own
                                // type is.
                                this.enemies[e].counter = ConstantTables.entries[12][3];
                            }
                        }
                        break;
                }


                // A visible type 8 enemy reveals the boss, alive or dead, since this test is
                // outside the pattern switch.
                if (this.enemies[i].enemyType == 8) {
                    if (!this.bosses[0].isVisible()) {
                        this.bosses[0].setVisible(true);
                    }
                }


            }
        }

        // Death pass. For death kinds 0 to 2 the dead enemy is hidden and its death animation at
        // the same index is shown, which also means each such death is handled only once. Any drop
        // is spawned in the pickup slot with that same index.
        for (int i = 0; i < this.enemies.length; i++) {
            if (this.enemies[i].isVisible() && this.enemies[i].hp <= 0) {
                // Kind 2 also sets GameUtil.fading, which render() clears when that animation's
                // last frame has been drawn.
                switch (ConstantTables.entries[this.enemies[i].enemyType][2]) {
                    case 0:
                        this.deadSprites[i].setAction((byte) 0);
                        this.deadSprites[i].setVisible(true);
                        this.enemies[i].setVisible(false);
                        if (this.enemies[i].dropItem != 0) {
                            this.pickups[i].spawn(this.enemies[i].getX(), this.enemies[i].getY(), this.enemies[i].dropItem);
                        }
                        if (this.yanSprites[i].isVisible()) {
                            this.yanSprites[i].setVisible(false);
                        }
                        break;
                    case 1:
                        this.deadSprites[i].setAction((byte) 1);
                        this.enemies[i].setVisible(false);
                        this.deadSprites[i].setVisible(true);
                        if (this.yanSprites[i].isVisible()) {
                            this.yanSprites[i].setVisible(false);
                        }
                        if (this.enemies[i].dropItem != 0) {
                            this.pickups[i].spawn(this.enemies[i].getX(), this.enemies[i].getY(), this.enemies[i].dropItem);
                        }
                        if (this.yanSprites[i].isVisible()) {
                            this.yanSprites[i].setVisible(false);
                        }
                        break;
                    case 2:
                        this.deadSprites[i].setAction((byte) 2);
                        this.enemies[i].setVisible(false);
                        this.deadSprites[i].setVisible(true);
                        if (this.yanSprites[i].isVisible()) {
                            this.yanSprites[i].setVisible(false);
                        }
                        if (this.enemies[i].dropItem != 0) {
                            this.pickups[i].spawn(this.enemies[i].getX(), this.enemies[i].getY(), this.enemies[i].dropItem);
                        }

                        GameUtil.fading = true;
                        break;
                }


                // This check runs for any death kind: the enemy at index 1 dying raises stageClear
                // and hides the boss.
                if (i == 1) {
                    this.stageClear = true;
                    if (this.bosses[0] != null) {
                        this.bosses[0].setVisible(false);
                    }
                }
            }
        }


        // Body contact with the player's box 0 marks the player as dying unless the player is
        // already dying or invulnerable; both sprites must have at least one collision box before
        // collides() is tried.
        for (int i = 0; i < this.enemies.length; i++) {
            if (this.enemies[i].isVisible() && this.enemies[i].getCollisionCount() > 0 && this.midlet.player.playerSprite.getCollisionCount() > 0 && Sprite.collides(this.enemies[i], (byte) 0, this.midlet.player.playerSprite, (byte) 0) && !this.midlet.player.dying && !this.midlet.player.invulnerable) {
                this.midlet.player.dying = true; // Player hit
            }
        }

        this.bullets.update();

        for (int i = 0; i < this.enemies.length; i++) {
            // Smoke appears once a smoking enemy falls to or below half its starting hp, halved
            // with integer division: 51 hp gives a threshold of 25.
            if (this.enemies[i].isVisible() && this.enemies[i].smokes && this.enemies[i].hp <= ConstantTables.entries[this.enemies[i].enemyType][0] / 2) {
                if (!this.yanSprites[i].isVisible()) {
                    this.yanSprites[i].setVisible(true);
                }
            }
        }




        // While the shield is up it takes 25 hp from every visible enemy it overlaps on each call,
        // so a 100 hp enemy dies after four calls of contact. It also hides the enemy and boss
        // bullets it touches.
        if (this.midlet.player.shieldSprite.isVisible()) {

            for (int i = 0; i < this.enemies.length; i++) {
                if (this.midlet.player.shieldSprite.getCollisionCount() > 0) {

                    if (this.enemies[i].getCollisionCount() > 0 && this.enemies[i].isVisible() && Sprite.collides(this.midlet.player.shieldSprite, (byte) 0, this.enemies[i], (byte) 0)) {

                        this.enemies[i].hp -= 25;
                        // Type 0 enemies take the damage without showing a hit flash.
                        if (this.enemies[i].enemyType != 0) {
                            if (!this.hitSprites[i].isVisible()) {
                                this.hitSprites[i].setVisible(true);
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < this.midlet.store.bullets.enemyBullets.length; i++) {
                if (this.midlet.player.shieldSprite.getCollisionCount() > 0 && this.bullets.enemyBullets[i].isVisible() && Sprite.collides(this.midlet.player.shieldSprite, (byte) 0, this.bullets.enemyBullets[i], (byte) 0)) {

                    this.bullets.enemyBullets[i].setVisible(false);
                }
            }

            // Boss bullets are checked only when that array exists, and only those that have a
            // collision box.
            if (this.midlet.store.bullets.bossBullets != null) {
                for (int i = 0; i < this.bullets.bossBullets.length; i++) {
                    if (this.midlet.player.shieldSprite.getCollisionCount() > 0 && this.bullets.bossBullets[i].isVisible() && this.bullets.bossBullets[i].getCollisionCount() > 0 && Sprite.collides(this.midlet.player.shieldSprite, (byte) 0, this.bullets.bossBullets[i], (byte) 0)) {

                        this.bullets.bossBullets[i].setVisible(false);
                    }
                }
            }
        }


        // On level 8 the boss fires while its collision box 1 overlaps the player; otherwise it
        // moves up or down toward the player's box 0.
        if (this.midlet.level == 8) {
            if (this.bosses[0].isVisible() && this.midlet.player.playerSprite.getCollisionCount() > 0) {
                if (Sprite.collides(this.bosses[0], (byte) 1, this.midlet.player.playerSprite, (byte) 0)) {
                    if (this.bosses[0].ready) {
                        // From 30 the boss counts 30 overlapping calls and fires on the 31st, then
                        // clears ready and resets counter. While ready is false it neither fires
                        // nor tracks.
                        if (this.bosses[0].counter == 0) {
                            this.bullets.spawnBullets(-1);

                            this.bosses[0].ready = false;
                            this.bosses[0].counter = 30;
                        } else {
                            this.bosses[0].counter--;
                        }
                    }
                } else {
                    if (this.bosses[0].ready) {
                        // The 3-pixel band on each side of the player's collision y is 7 pixels
                        // wide in total, wider than the boss's 4-pixel step, so the boss can
                        // settle inside it instead of overshooting back and forth.
                        if (this.bosses[0].getY() > this.midlet.player.playerSprite.getCollisionY(0) + 3) {
                            this.bosses[0].move(0, -this.bosses[0].getSpeed());
                        } else if (this.bosses[0].getY() < this.midlet.player.playerSprite.getCollisionY(0) - 3) {
                            this.bosses[0].move(0, this.bosses[0].getSpeed());
                        }
                    }
                }

            }
        }
    }
    /**
     * Adds n, n-1 and so on down to 1 by recursion: sumUpTo(4) is 10 and sumUpTo(0) is 0. n must
     * be at least 0, because a negative n never reaches the base case and the recursion goes on
     * until the stack overflows.
     */
    private int sumUpTo(int n)
    {
        if (n == 0)
        {
            return 0;
        }
        else
        {
            return n + sumUpTo(n - 1);
        }
    }

    /**
     * Finds a live, visible enemy whose position lies strictly inside the screen. The loop keeps
     * overwriting target, so the highest qualifying index wins. The result is -1 when none
     * qualifies, including when positions sit exactly on 0 or on the screen edge.
     */
    public final int findTarget() {
        int target = -1;
        for (int i = 0; i < this.enemies.length; i++) {
            if (this.enemies[i].hp > 0) {
                if (this.enemies[i].isVisible()) {
                    if (this.enemies[i].getX() > 0 && this.enemies[i].getX() < GameUtil.screenWidth && this.enemies[i].getY() > 0 && this.enemies[i].getY() < GameUtil.screenHeight) {
                        target = i;
                    }
                }
            }
        }
        return target;
    }

    /**
     * Draws enemies with their hit flashes, then death animations, the level 8 boss, bullets,
     * smoke and pickups, in that order, so later layers paint over earlier ones. Pickups also
     * move, bounce and get collected only here, not in update().
     */
    public final void render(Graphics g) {

        // Enemies are drawn from the last index down to 1, so lower indices paint on top, and this
        // loop never draws index 0.
        for (int i = this.enemies.length - 1; i > 0; i--) {
            if (this.enemies[i].isVisible()) {
                int e = i;
                // Types 8, 10, 11 and 12 always use action 0. The others map direction to an
                // action: 0 to 2, 1 to 1, 2 and 4 to 3, and 3 and 5 to 4; the action is set only
                // when it differs.
                if (this.enemies[e].enemyType != 8 && this.enemies[e].enemyType != 10 && this.enemies[e].enemyType != 11 && this.enemies[e].enemyType != 12) {
                    switch (this.enemies[e].direction) {
                        case 0:
                            if (this.enemies[e].getAction() != 2) {
                                this.enemies[e].setAction((byte) 2);
                            }
                            break;
                        case 1:
                            if (this.enemies[e].getAction() != 1) {
                                this.enemies[e].setAction((byte) 1);
                            }
                            break;
                        case 2:
                            if (this.enemies[e].getAction() != 3) {
                                this.enemies[e].setAction((byte) 3);
                            }
                            break;
                        case 3:
                            if (this.enemies[e].getAction() != 4) {
                                this.enemies[e].setAction((byte) 4);
                            }
                            break;
                        case 4:
                            if (this.enemies[e].getAction() != 3) {
                                this.enemies[e].setAction((byte) 3);
                            }
                            break;
                        case 5:
                            if (this.enemies[e].getAction() != 4) {
                                this.enemies[e].setAction((byte) 4);
                            }
                            break;
                    }

                } else {
                    if (this.enemies[e].getAction() != 0) {
                        this.enemies[e].setAction((byte) 0);
                    }
                }
                this.enemies[i].nextFrame();
                this.enemies[i].paint(g);

                // The hit flash sits 20 pixels above the enemy with action 0. A flash that is
                // showing on a type 8, 10, 11 or 12 enemy instead sits 35 pixels below with action
                // 1.
                if (this.enemies[i].enemyType != 8 && this.enemies[i].enemyType != 10 && this.enemies[i].enemyType != 11 && this.enemies[i].enemyType != 12 || !this.hitSprites[i].isVisible()) {
                    if (this.hitSprites[i].getAction() != 0) {
                        this.hitSprites[i].setPosition(this.enemies[i].getX(), this.enemies[i].getY() - 20);
                        this.hitSprites[i].setAction((byte) 0);
                    }
                    this.hitSprites[i].setPosition(this.enemies[i].getX(), this.enemies[i].getY() - 20);
                } else {
                    this.hitSprites[i].setPosition(this.enemies[i].getX(), this.enemies[i].getY() + 35);
                    if (this.hitSprites[i].getAction() != 1) {
                        this.hitSprites[i].setAction((byte) 1);
                    }
                }
                this.hitSprites[i].nextFrame();
                this.hitSprites[i].paint(g);
                // A flash hides itself after its last frame; continued shield contact makes
                // update() show it again.
                if (this.hitSprites[i].getFrame() == this.hitSprites[i].getFrameCount() - 1) {
                    this.hitSprites[i].setVisible(false);
                }
            }


        }
        for (int i = 0; i < this.deadSprites.length; i++) {
            if (this.deadSprites[i].isVisible()) {
                // The death animation follows the enemy's last position, which stays fixed because
                // update() moves only visible enemies.
                this.deadSprites[i].setPosition(this.enemies[i].getX(), this.enemies[i].getY());
                this.deadSprites[i].nextFrame();
                this.deadSprites[i].paint(g);
                if (this.deadSprites[i].getFrame() == this.deadSprites[i].getFrameCount() - 1) {
                    // Finishing a kind 2 death clears the fade that the death pass in update()
                    // turned on.
                    if (this.deadSprites[i].getAction() == 2) {
                        GameUtil.fading = false;
                    }
                    this.deadSprites[i].setVisible(false);
                }
            }
        }
        if (this.midlet.level == 8) {
            if (this.bosses[0].isVisible()) {
                this.bosses[0].nextFrame();
                this.bosses[0].paint(g);
            }
        }
        this.bullets.paint(g);
        for (int i = 0; i < this.yanSprites.length; i++) {
            if (this.yanSprites[i].isVisible()) {

                this.yanSprites[i].nextFrame();
                // Smoke takes its enemy's current position on each call; the death pass hides it
                // when the enemy dies.
                this.yanSprites[i].setPosition(this.enemies[i].getX(), this.enemies[i].getY());
                this.yanSprites[i].paint(g);
            }
        }



        for (int i = 0; i < this.pickups.length; i++) {
            if (this.pickups[i].active) {
                PowerUp p = this.pickups[i];
                if (p.active) {
                    // sprite.param is the pickup kind. Kind 1 cycles its frame through 0, 1, 2 and
                    // kind 2 through 5, 6, 7, advancing on every 40th frame; kinds 3 and 4 keep
                    // their frame.
                    switch (p.sprite.param) {
                        case 1:

                            if (Midlet.gameCanvas.frameCounter % 40 == 0) {

                                if (p.frame < 2) {
                                    p.frame++;
                                } else {
                                    p.frame = 0;
                                }
                            }
                            break;
                        case 2:
                            if (midlet.gameCanvas.frameCounter % 40 == 0) {

                                if (p.frame < 7) {
                                    p.frame++;
                                } else {
                                    p.frame = 5;
                                }
                            }
                            break;
                    }

                    // The frame number doubles as the animation action, so the variant shown is
                    // the one that collection stores in weaponType or missileType.
                    if (p.sprite.getAction() != p.frame) {
                        p.sprite.setAction(p.frame);
                    }


                    // Right edge is screenWidth minus half the collision width plus 4; left edge
                    // is half the collision x plus half the width minus 4. Example: width 176 with
                    // a box at x 0, 16 wide gives a right edge of 172 and a left edge of 4. Each
                    // contact flips one axis and counts a bounce, up to 9.
                    if (p.x >= GameUtil.screenWidth - (p.sprite.getCollisionWidth(0) >> 1) + 4) {
                        if (p.bounces < 9) {
                            p.bounces++;
                            p.flipX = !p.flipX;
                        }
                    } else {
                        if (p.x <= (p.sprite.getCollisionX(0) >> 1) - 4 + (p.sprite.getCollisionWidth(0) >> 1)) {
                            if (p.bounces < 9) {
                                p.bounces++;
                                p.flipX = !p.flipX;
                            }
                        }
                    }
                    // The vertical limits are menuHeight + 4 at the bottom and -4 at the top.
                    if (p.y >= GameUtil.menuHeight + 4) {
                        if (p.bounces < 9) {
                            p.bounces++;
                            p.flipY = !p.flipY;
                        }
                    } else {
                        if (p.y <= -4) {
                            if (p.bounces < 9) {
                                p.bounces++;
                                p.flipY = !p.flipY;
                            }
                        }
                    }

                    // flipX and flipY reverse the starting direction taken from isLeft and isRight. The
                    // pickup moves 4 pixels per axis each frame.
                    if (!p.flipX) {
                        if (p.isLeft == 0) {
                            p.x += 4;
                        } else {
                            p.x -= 4;
                        }
                    } else {
                        if (p.isLeft == 0) {
                            p.x -= 4;
                        } else {
                            p.x += 4;
                        }
                    }
                    if (!p.flipY) {
                        if (p.isRight == 0) {
                            p.y += 4;
                        } else {
                            p.y -= 4;
                        }
                    } else {
                        if (p.isRight == 0) {
                            p.y -= 4;
                        } else {
                            p.y += 4;
                        }
                    }

                    // The ninth bounce deactivates the pickup, but the rest of this call's steps,
                    // positioning, painting and the collection test, still run for it.
                    if (p.bounces == 9) {
                        p.active = false;
                        p.sprite.setVisible(false);
                    }

                    p.sprite.setPosition(p.x, p.y);
                    p.sprite.nextFrame();
                    p.sprite.paint(g);

                    PowerUp p3 = p;

                    // Collection needs the player to have a collision box and not be dying, and
                    // the effect depends on the kind in sprite.param.
                    if (p3.midlet.player.playerSprite.getCollisionCount() > 0) {
                        if (!p3.midlet.player.dying) {
                            if (Sprite.collides(p3.midlet.player.playerSprite, (byte) 0, p3.sprite, (byte) 0)) {
                                switch (p3.sprite.param) {
                                    case 1:
                                        // Catching a type 1 pickup stores its frame, 0 to 2, in
                                        // weaponType and raises weaponLevel, capped at 2.
                                        GameUtil.weaponType = p3.frame;
                                        if (GameUtil.weaponLevel == 2) {
                                            GameUtil.weaponLevel = 2;
                                        } else {
                                            GameUtil.weaponLevel++;
                                        }
                                        break;
                                    case 2:
                                        // A type 2 pickup's frame runs 5 to 7, so the stored
                                        // missileType is 0 to 2. missileLevel is capped at 3.
                                        GameUtil.missileType = p3.frame - 5;
                                        if (GameUtil.missileLevel == 3) {
                                            GameUtil.missileLevel = 3;
                                        } else {
                                            GameUtil.missileLevel++;
                                        }
                                        break;
                                    case 3:
                                        // bombs and lives stop at 99.
                                        if (GameUtil.bombs < 99) {
                                            GameUtil.bombs++;
                                        }
                                        break;
                                    case 4:
                                        if (GameUtil.lives < 99) {
                                            GameUtil.lives++;
                                        }
                                        break;
                                }
                                // Any collected pickup, even one of a kind outside 1 to 4, is
                                // removed and sets GameUtil.animating.
                                p3.active = false;
                                p3.sprite.setVisible(false);
                                GameUtil.animating = true;
                            }
                        }
                    }
                }
            }
        }
    }
}
