/*
 * Pools the sprites for enemy and boss shots of one level, starts attack patterns on request, and
 * each frame moves, draws, culls and hit-tests them. The constructor sizes the pools from
 * midlet.level: boss levels get 80 boss bullets and 1 enemy bullet, other levels 50 enemy bullets
 * and no boss pool. spawnBullets picks a pattern from the attacker's type and counter, fills free
 * (inactive) slots with position, stage, angle, delay or aimed velocity, and activates them; a
 * bullet that finds no free slot is simply not placed. update clears everything on stage clear or
 * player death, then culls off-screen bullets, tests hits and moves each bullet by the type and
 * stage it was given at spawn, while paint draws bullets whose delay has run out and counts the
 * others down. Slot 0 of the boss pool is kept for the boss wave, and update reports the wave's
 * end through midlet.store.bosses[0].ready.
 */
package unnamed;

import com.main.Midlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
   BulletManager2 is simply a class that contains data about 
   sprites related to enemy/boss attacks. It has a constructor that creates
   the necessary number of instances based on the level and a method to
   perform logic on them. It also checks for collisions between bullets
   and the player but only flags the hit.
 */
public final class BulletManager2
	{
	/**
	 * Game object this class reads its level, enemy and boss store and player state from, and
	 * whose player.dying flag it sets on a hit.
	 */
	private Midlet midlet;
	/**
	 * One image shared by every enemy bullet sprite, loaded in the constructor.
	 */
	private Image enemyBulletImage;
	/**
	 * Pool of enemy shots; a slot counts as free while its sprite is inactive. It holds 50 slots,
	 * or 1 on boss levels, where any pattern asking for several enemy shots places at most one.
	 */
	public Sprite[] enemyBullets;
	/**
	 * Pool of boss shots, built only on boss levels and null otherwise, so paint and update check
	 * it for null. Slot 0 belongs to the wave of spawn case 9; every other boss spawn loop, and
	 * spawnRing, starts at index 1.
	 */
	public Sprite[] bossBullets;
	/**
	 * One image shared by every boss bullet sprite.
	 */
	private Image bossBulletImage;
	
	/**
	 * Reads midlet.level only here, so the pool sizes chosen now stay fixed for the manager's
	 * lifetime.
	 */
	public BulletManager2(Midlet midlet)
		{
		this.midlet = midlet;
		
		// If the level is one with a boss then we need a lot more bullets
		if(midlet.level == 4 || midlet.level == 8 || midlet.level == 12 || midlet.level == 16)
			{
			// 80 slots: stage 15 of type 8 alone asks for 24 bullets, and each ring from spawnRing
			// for 15 more.
			bossBullets = new Sprite[80];
			bossBulletImage = GameUtil.loadImage("bullet/boss1bullet");
			for(int i = 0; i < bossBullets.length; i++)
				{
				bossBullets[i] = new Sprite("/bullet/boss1bullet.sprite", bossBulletImage);
				// Boss slots start inactive, so each one counts as free for the spawn loops and is
				// skipped by paint and update.
				bossBullets[i].setActive(false);
				}
			// Only a single enemy bullet is needed next to the boss bullets
			enemyBullets = new Sprite[1];
			if(enemyBulletImage == null)
				enemyBulletImage = GameUtil.loadImage("bullet/enemybullet");
			for(int i = 0; i < enemyBullets.length; i++)
				{
				enemyBullets[i] = new Sprite("/bullet/enemybullet.sprite", enemyBulletImage);
				}
			
			}
		
		// Otherwise we only need enemy bullets
		else
			{
			// 50 slots shared by all enemies of the level; a volley that finds fewer free slots
			// places only as many bullets as it finds.
			enemyBullets = new Sprite[50];
			if(enemyBulletImage == null)
				enemyBulletImage = GameUtil.loadImage("bullet/enemybullet");
			for(int i = 0; i < enemyBullets.length; i++)
				{
				enemyBullets[i] = new Sprite("/bullet/enemybullet.sprite", enemyBulletImage);
				}
			}
		}
	
	/**
	 * An index of -1 stands for the boss wave and maps to type 9; any other index must be a valid
	 * slot in midlet.store.enemies or this throws.
	 */
	private int getEnemyType(int i)
		{
		return i == -1 ? 9 : midlet.store.enemies[i].enemyType;
		}
	
	/**
	 * Starts one volley for the attacker at index i of midlet.store.enemies, or the boss wave when
	 * i is -1; index -1 reaches only case 9, which reads no enemy entry. The attacker's type picks
	 * the pattern and, for types 4, 6 and 8 to 12 and stage 2 of type 3, its counter picks the
	 * variant. Each bullet stores that type and counter so update can move it to match. Bullets
	 * take the first inactive slot found by a linear scan.
	 */
	public final void spawnBullets(int i)
		{
		switch(getEnemyType(i))
			{
			case 0: // single bullet aimed at the player
				for (byte b = 0; b < enemyBullets.length; ++b)
					{
					if(!enemyBullets[b].isActive())
						{
						// setType picks the sprite's animation, while the type field set two lines
						// below holds the attacker type that update switches on; the two are
						// separate values.
						enemyBullets[b].setType((byte) 0);
						enemyBullets[b].setPosition(midlet.store.enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						enemyBullets[b].type = getEnemyType(i);
						// The velocity is computed from the position set just above, so
						// setPosition has to come first; speed 1 gives at most 7 per axis per
						// update.
						aimEnemyBullet(b, 1);
						enemyBullets[b].setActive(true);
						return;
						}
					}
				break;
				
			case 1: // fan of bullets moving outward
				// Angles 255, 270 and 285: three bullets. The inner break fills one slot per
				// angle, and the next angle scans again from slot 0.
				for (int j = 255; j < 300; j+=15)
					{
					for (byte b = 0; b < enemyBullets.length; ++b)
						{
						if(enemyBullets[b].isActive())
							continue;
						enemyBullets[b].setType((byte) 0);
						enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						enemyBullets[b].type = getEnemyType(i);
						// stage copies the attacker's counter at this moment; update reads this
						// stored copy later, whatever the counter has become.
						enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
						enemyBullets[b].angle = j;
						enemyBullets[b].setActive(true);
						break;
						}
					}
				break;
				
			case 2:
				// Five bullets at 210, 240, 270, 300 and 330.
				for (int j = 210; j < 360; j+=30)
					{
					for (byte b = 0; b < enemyBullets.length; ++b)
						{
						if(enemyBullets[b].isActive())
							continue;
						enemyBullets[b].setType((byte) 1);
						enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						enemyBullets[b].type = getEnemyType(i);
						enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
						enemyBullets[b].angle = j;
						enemyBullets[b].setActive(true);
						break;
						}
					}
				break;
				
			case 3:
				// stage 2 fires a delayed stream aimed at the player
				if(midlet.getStore().enemies[i].counter == 2)
					{
					// Eight aimed bullets with delays 2 to 9, so they leave one after another;
					// each is aimed now, at spawn, and not when its delay ends.
					for(int j = 0; j < 8; j++)
						{
						for(byte b = 0; b < enemyBullets.length; ++b)
							{
							if(enemyBullets[b].isActive())
								continue;
							enemyBullets[b].setType((byte) 1);
							enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
							enemyBullets[b].type = getEnemyType(i);
							enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
							enemyBullets[b].delay = 2+j;
							aimEnemyBullet(b, 1);
							enemyBullets[b].setActive(true);
							break;
							}
						}
					// This break leaves the switch, so stage 2 does not also fire the fan below.
					break;
					}
				
				// Angles 240, 255, 270, 285 and 300: five bullets.
				for (int j = 240; j < 315; j+=15)
					{
					for (byte b = 0; b < enemyBullets.length; ++b)
						{
						if(enemyBullets[b].isActive())
							continue;
						enemyBullets[b].setType((byte) 1);
						enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						enemyBullets[b].type = getEnemyType(i);
						enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
						enemyBullets[b].angle = j;
						enemyBullets[b].setActive(true);
						break;
						}
					}
				break;
				
			case 4: // three delayed bullets in a direction chosen by the stage
				int temp;
				// The heading grows by 30 per stage: counter 1 gives 210, counter 3 gives 270,
				// counter 5 gives 330.
				temp = 210+(midlet.getStore().enemies[i].counter-1)*30;
				for (int j = 0; j < 3; j++)
					{
					for (byte b = 0; b < enemyBullets.length; ++b)
						{
						if(enemyBullets[b].isActive())
							continue;
						enemyBullets[b].setType((byte) 0);
						enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						enemyBullets[b].type = getEnemyType(i);
						enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
						enemyBullets[b].angle = temp;
						// All three share one heading; delays 2, 3 and 4 space them out along it.
						enemyBullets[b].delay = 2+j;
						enemyBullets[b].setActive(true);
						break;
						}
					}
				break;	
				
			case 5: // 5 delayed shots aimed at the player
				for (int j = 0; j < 5; j++)
					{
					for (byte b = 0; b < enemyBullets.length; ++b)
						{
						if(enemyBullets[b].isActive())
							continue;
						enemyBullets[b].setType((byte) 0);
						enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						enemyBullets[b].type = getEnemyType(i);
						enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
						enemyBullets[b].delay = 2+j;
						// Speed 2 doubles the aimed velocity, so it reaches up to 14 per axis.
						aimEnemyBullet(b, 2);
						enemyBullets[b].setActive(true);
						break;
						}
					}
				break;
				
			// alternates an aimed line and a fan of bullets
			case 6:
				// Counters outside 1 to 6 match no case, and nothing is fired.
				switch(midlet.getStore().enemies[i].counter)
					{
					case 1:
					case 3:
					case 5:
						// Six aimed bullets with delays 2 to 7.
						for(int j = 0; j < 6; j++)
							{
							for(byte b = 0; b < enemyBullets.length; b++)
								{
								if(enemyBullets[b].isActive())
									continue;
								enemyBullets[b].setType((byte) 0);
								enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
								enemyBullets[b].type = getEnemyType(i);
								enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
								enemyBullets[b].delay = 2+j;
								aimEnemyBullet(b, 1);
								enemyBullets[b].setActive(true);
								break;
								}
							}
						break;
						
					case 2:
					case 4:
					case 6:
						// Five bullets at 210, 240, 270, 300 and 330, moved by angle in update
						// because their stored stage is even.
						for (int j = 210; j < 360; j+=30)
							{
							for (byte b = 0; b < enemyBullets.length; ++b)
								{
								if(enemyBullets[b].isActive())
									continue;
								enemyBullets[b].setType((byte) 0);
								enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
								enemyBullets[b].type = getEnemyType(i);
								enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
								enemyBullets[b].angle = j;
								enemyBullets[b].setActive(true);
								break;
								}
							}
						break;
					}

				
				break;
				
			// five delayed bullets dropping straight down
			case 7:
					// Five bullets with delays 2 to 6 that update moves straight down by 8 once
					// each delay is over.
					for(int j = 0; j < 5; j++)
						{
						for(byte b = 0; b < enemyBullets.length; b++)
							{
							if(enemyBullets[b].isActive())
								continue;
							enemyBullets[b].setType((byte) 0);
							enemyBullets[b].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
							enemyBullets[b].type = getEnemyType(i);
							enemyBullets[b].stage = midlet.getStore().enemies[i].counter;
							enemyBullets[b].delay = 2+j;
							enemyBullets[b].sourceIndex = i; // <--- giving manager a way to identify source entry
							enemyBullets[b].setActive(true);
							break;
							}
						}
				break;
			
			// Boss 1
			case 8:
				// Counters 1 to 4 each place one type-2 sprite, from spawn point 6, 5, 4 and 3 in
				// turn; counters 5 to 14 fire one aimed line; 15 and 16 fire volleys; any other
				// counter fires nothing.
				switch (midlet.getStore().enemies[i].counter)
					{
					case 1:
						// find first inactive index (don't choose 0 as it is reserved)
						for(int j = 1; j < bossBullets.length; j++)
							{
							if(bossBullets[j].isActive()) continue;
							// select the sweep animation
							bossBullets[j].setType((byte) 2);
							bossBullets[j].setDirection((byte) 0);
							// position and the rest of the parameters
							bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(6), midlet.getStore().enemies[i].spawnY(6));
							bossBullets[j].type = getEnemyType(i);
							bossBullets[j].stage = midlet.getStore().enemies[i].counter;
							bossBullets[j].delay = 0;
							// activate
							bossBullets[j].setActive(true);
							return;
							}
						// Reached only when no slot from 1 upward is free.
						break;
					case 2:
						for(int j = 1; j < bossBullets.length; j++)
							{
							if(bossBullets[j].isActive()) continue;
							// select the sweep animation
							bossBullets[j].setType((byte) 2);
							bossBullets[j].setDirection((byte) 0);
							// position and the rest of the parameters
							bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(5), midlet.getStore().enemies[i].spawnY(5));
							bossBullets[j].type = getEnemyType(i);
							bossBullets[j].stage = midlet.getStore().enemies[i].counter;
							bossBullets[j].delay = 0;
							// activate
							bossBullets[j].setActive(true);
							return;
							}
						break;
					case 3:
						for(int j = 1; j < bossBullets.length; j++)
							{
							if(bossBullets[j].isActive()) continue;
							// select the sweep animation
							bossBullets[j].setType((byte) 2);
							bossBullets[j].setDirection((byte) 0);
							// position and the rest of the parameters
							bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(4), midlet.getStore().enemies[i].spawnY(4));
							bossBullets[j].type = getEnemyType(i);
							bossBullets[j].stage = midlet.getStore().enemies[i].counter;
							bossBullets[j].delay = 0;
							// activate
							bossBullets[j].setActive(true);
							return;
							}
						break;
					case 4:
						for(int j = 1; j < bossBullets.length; j++)
							{
							if(bossBullets[j].isActive()) continue;
							// select the sweep animation
							bossBullets[j].setType((byte) 2);
							bossBullets[j].setDirection((byte) 0);
							// position and the rest of the parameters
							bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(3), midlet.getStore().enemies[i].spawnY(3));
							bossBullets[j].type = getEnemyType(i);
							bossBullets[j].stage = midlet.getStore().enemies[i].counter;
							bossBullets[j].delay = 0;
							// activate
							bossBullets[j].setActive(true);
							return;
							}
						break;
					// Counters 5 to 14 all fire a single aimed line from spawn point 2.
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
							{
							for(int j = 1; j < bossBullets.length; j++)
								{
								if(bossBullets[j].isActive()) continue;
								// select the line animation
								bossBullets[j].setType((byte) 0);
								// position
								bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(2), midlet.getStore().enemies[i].spawnY(2));
								// set params etc
								bossBullets[j].type = getEnemyType(i);
								bossBullets[j].stage = midlet.getStore().enemies[i].counter;
								bossBullets[j].delay = 0;
								// aim at player
								aimBossBullet(j, 1);
								// activate
								bossBullets[j].setActive(true);
								return;
								}
							// This break leaves the inner counter switch, so case 15 is not also
							// run.
							break;
							}
					case 15:
							{
							// delayed aimed shots from spawn points 3 to 6
							for(int j = 3; j < 7; j++)
								{
								// Six per spawn point, 24 in all, with delays 2, 4, 6, 8, 10 and
								// 12 (2+k+k), so each point fires a spaced stream.
								for(int k = 0; k < 6; k++)
									{
									for(int m = 1; m < bossBullets.length; m++)
										{
										if(bossBullets[m].isActive()) continue;
											bossBullets[m].setType((byte) 1);
											// position
											bossBullets[m].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
											// set params etc
											bossBullets[m].type = getEnemyType(i);
											bossBullets[m].stage = midlet.getStore().enemies[i].counter;
											// The delay also holds the bullet out of update's hit
											// test and movement until paint has counted it to 0.
											bossBullets[m].delay = 2+k+k;
											aimBossBullet(m, 1);
											// activate
											bossBullets[m].setActive(true);
											break;
										}
									}
								}
							return;
							}
					// With a start angle of 10 the loop fires at 10, 70, 130, 190, 250 and 310; a
					// start angle of 0 also fires at 360, seven bullets in all.
					case 16:
							{
							// one bullet every 60 degrees from the entry's start angle
							for (int j = midlet.getStore().enemies[i].angle; j < 370; j+=60)
								{
								for(int k = 1; k < bossBullets.length; k++)
									{
									if(bossBullets[k].isActive()) continue;
									// single line
									bossBullets[k].setType((byte) 0);
									// position
									bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
									// set params etc
									bossBullets[k].type = getEnemyType(i);
									bossBullets[k].stage = midlet.getStore().enemies[i].counter;
									bossBullets[k].angle = j;
									// activate
									bossBullets[k].setActive(true);
									break;
									}
								}
								
							return;
							}
					}
				// Reached for counters with no case, or when a sweep or aimed stage found no free
				// slot.
				break;
			
			// bossBullets[0] is reserved for this wave
			case 9:
				// Slot 0 is the only one this case uses and the spawn loops of the other cases and
				// the rings start at 1 and skip it, so at most one wave exists at a time; a second
				// request while it is still active does nothing.
				if(bossBullets[0].isActive()) break;
				// wave
				bossBullets[0].setType((byte) 3);
				bossBullets[0].setDirection((byte) 0);
				// pos = below boss
				bossBullets[0].setPosition(GameUtil.screenWidth>>1, midlet.getStore().bosses[0].spawnY(0)-20);
				// boss needs to know
				bossBullets[0].type = 9;
				// Stage 1 and delay 0 are fixed here, as there is no enemy entry to copy them
				// from.
				bossBullets[0].stage = 1;
				bossBullets[0].delay = 0;
				// vis
				bossBullets[0].setActive(true);
				break;
			
			case 10:
				// Counters are checked from the highest down and each branch returns, so each
				// counter maps to one branch: above 17, 13 to 17, 12, 7 to 11, and 6 or below.
				if(midlet.getStore().enemies[i].counter > 17)
					{
					// direction mirrors around stage 22
					temp = 210;
					// The heading mirrors around counter 22: 23 gives 240 and 18 gives 330, while
					// 22 itself keeps 210.
					if(midlet.getStore().enemies[i].counter > 22)
						temp = 210+((midlet.getStore().enemies[i].counter-22)*30);
					else if(midlet.getStore().enemies[i].counter < 22 && midlet.getStore().enemies[i].counter > 17)
						temp = 210+((22-midlet.getStore().enemies[i].counter)*30);
					// Five bullets on one heading with delays 2, 4, 6, 8 and 10.
					for(int j = 0; j < 5; j++)
						{
						// This loop and the others in cases 10 to 12 start at 1, as slot 0 is the
						// wave's.
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 0);
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = temp;
							bossBullets[k].delay = 2+(j<<1); // 2+j*2
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 12)
					{
					// Five angles from 240 to 300, fired from spawn point 2 and again, in the next
					// loop, from spawn point 3: ten bullets.
					for(int j = 240; j < 315; j+=15)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 1);
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(2), midlet.getStore().enemies[i].spawnY(2));
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = j;
							bossBullets[k].delay = 0;
							bossBullets[k].setActive(true);
							break;
							}
						}
					for(int j = 240; j < 315; j+=15)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 1);
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(3), midlet.getStore().enemies[i].spawnY(3));
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = j;
							bossBullets[k].delay = 0;
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				// Counter 12 only: one dropper each from spawn points 2 and 3, which update moves
				// down and bursts into a ring after 60 pixels.
				if(midlet.getStore().enemies[i].counter > 11)
					{
					for(int j = 2; j < 4; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 6);
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = 275;
							bossBullets[k].delay = 0;
							// startY copies the position set above, so it has to be read after
							// setPosition.
							bossBullets[k].startY = bossBullets[k].getY();
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				// Counters 7 to 11: one aimed shot from each of spawn points 4 and 5.
				if(midlet.getStore().enemies[i].counter > 6)
					{
					for(int j = 4; j < 6; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 0);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							// aim at player
							aimBossBullet(k, 1);
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				// Counter 6 or below: one bullet per call, which update moves straight down by 4;
				// the counter's parity picks the spawn point.
				for(int j = 1; j < bossBullets.length; j++)
					{
					if(bossBullets[j].isActive()) continue;
					bossBullets[j].setType((byte) 5);
					// even stages fire from spawn point 2, odd ones from spawn point 3
					if(midlet.getStore().enemies[i].counter % 2 == 0)
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(2), midlet.getStore().enemies[i].spawnY(2));
					else
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(3), midlet.getStore().enemies[i].spawnY(3));
					bossBullets[j].type = getEnemyType(i);
					bossBullets[j].stage = midlet.getStore().enemies[i].counter;
					bossBullets[j].delay = 0;
					// activate
					bossBullets[j].setActive(true);
					return;
					}
				// Reached only when no slot from 1 upward is free.
				return;
			case 11:
				// Checked from the highest counter down, each branch returning: above 22 one aimed
				// shot from point 1; 22 type-2 sprites from points 2 and 3; 21 three-way spreads
				// from points 4 and 5; 20 three droppers; 15 to 19 straight drops from points 2
				// and 3; 10 to 14 a nine-bullet fan; 5 to 9 aimed shots from points 2 and 3; 2 to
				// 4 droppers from points 4 and 5; 1 or below type-2 sprites from points 1 to 5.
				if(midlet.getStore().enemies[i].counter > 22)
					{
					for(int j = 1; j < bossBullets.length; j++)
						{
						if(bossBullets[j].isActive()) continue;
						bossBullets[j].setType((byte) 1);
						// position
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						// set params etc
						bossBullets[j].type = getEnemyType(i);
						bossBullets[j].stage = midlet.getStore().enemies[i].counter;
						// aim at player
						aimBossBullet(j, 1);
						bossBullets[j].delay = 0;
						// activate
						bossBullets[j].setActive(true);
						return;
						}
					return;
					}
					
				if(midlet.getStore().enemies[i].counter > 21)
					{
					for(int j = 2; j < 4; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 2);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
					
				if(midlet.getStore().enemies[i].counter > 20)
					{
					for(int j = 4; j < 6; j++)
						{
						// Angles 225, 270 and 315 from each of points 4 and 5: six bullets.
						for(int m = 225; m < 360; m+=45)
							{
							for(int k = 1; k < bossBullets.length; k++)
								{
								if(bossBullets[k].isActive()) continue;
								bossBullets[k].setType((byte) 0);
								// position
								bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
								// set params etc
								bossBullets[k].type = getEnemyType(i);
								bossBullets[k].stage = midlet.getStore().enemies[i].counter;
								bossBullets[k].angle = m;
								bossBullets[k].delay = 0;
								// activate
								bossBullets[k].setActive(true);
								break;
								}
							}
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 19)
					{
					for(int j = 0; j < 3; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 6);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							// angle holds the drop direction here
							bossBullets[k].angle = j;
							bossBullets[k].delay = 0;
							bossBullets[k].startY = bossBullets[k].getY();
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				
				if(midlet.getStore().enemies[i].counter > 14)
					{
					for(int j = 2; j < 4; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 5);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = 0;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				
				if(midlet.getStore().enemies[i].counter > 9)
					{
					// Angles 250 to 290 in steps of 5: nine bullets.
					for(int j = 250; j < 295; j+=5)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 1);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = j;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 4)
					{
					for(int j = 2; j < 4; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 0);
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							// aim at player
							aimBossBullet(k, 1);
							bossBullets[k].delay = 0;
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 1)
					{
					for(int j = 4; j < 6; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 6);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = 0;
							bossBullets[k].delay = 0;
							bossBullets[k].startY = bossBullets[k].getY();
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				else
					{
					for(int j = 1; j < 6; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 2);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
			case 12:
				// Above 13: one aimed shot from point 7-(counter-12), so 14 uses 5, 15 uses 4, 16
				// uses 3. 10 to 13: from point counter-8, so 10 uses 2 up to 13 using 5. 7 to 9:
				// one dropper from point 1. 6: type-2 sprites from points 4 and 5; 5: from 2 and
				// 3; 4: from point 1. 3: type-5 bullets from points 4 and 5; 2: from 2 and 3. 1 or
				// below: a 60-degree spread.
				if(midlet.getStore().enemies[i].counter > 13)
					{
					for(int j = 1; j < bossBullets.length; j++)
						{
						if(bossBullets[j].isActive()) continue;
						// single line
						bossBullets[j].setType((byte) 0);
						// position
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(7-(midlet.getStore().enemies[i].counter-12)), midlet.getStore().enemies[i].spawnY(7-(midlet.getStore().enemies[i].counter-12)));
						// set params etc
						bossBullets[j].type = getEnemyType(i);
						bossBullets[j].stage = midlet.getStore().enemies[i].counter;
						aimBossBullet(j, 1);
						bossBullets[j].delay = 0;
						// activate
						bossBullets[j].setActive(true);
						return;
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 9)
					{
					for(int j = 1; j < bossBullets.length; j++)
						{
						if(bossBullets[j].isActive()) continue;
						// single line
						bossBullets[j].setType((byte) 0);
						// position
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(midlet.getStore().enemies[i].counter-8), midlet.getStore().enemies[i].spawnY(midlet.getStore().enemies[i].counter-8));
						// set params etc
						bossBullets[j].type = getEnemyType(i);
						bossBullets[j].stage = midlet.getStore().enemies[i].counter;
						aimBossBullet(j, 1);
						bossBullets[j].delay = 0;
						// activate
						bossBullets[j].setActive(true);
						return;
						}
					return;
					}
				
				if(midlet.getStore().enemies[i].counter > 6)
					{
					for(int j = 1; j < bossBullets.length; j++)
						{
						if(bossBullets[j].isActive()) continue;
						bossBullets[j].setType((byte) 6);
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						bossBullets[j].type = getEnemyType(i);
						bossBullets[j].stage = midlet.getStore().enemies[i].counter;
						bossBullets[j].angle = 0;
						bossBullets[j].delay = 0;
						bossBullets[j].startY = bossBullets[j].getY();
						bossBullets[j].setActive(true);
						return;
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 5)
					{
					for(int j = 4; j < 6; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 2);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
					
				if(midlet.getStore().enemies[i].counter > 4)
					{
					for(int j = 2; j < 4; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 2);
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].delay = 0;
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
					
				if(midlet.getStore().enemies[i].counter > 3)
					{
					for(int j = 1; j < bossBullets.length; j++)
						{
						if(bossBullets[j].isActive()) continue;
						bossBullets[j].setType((byte) 2);
						bossBullets[j].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
						bossBullets[j].type = getEnemyType(i);
						bossBullets[j].stage = midlet.getStore().enemies[i].counter;
						bossBullets[j].delay = 0;
						bossBullets[j].setActive(true);
						return;
						}
					return;
					}
				if(midlet.getStore().enemies[i].counter > 2)
					{
					for(int j = 4; j < 6; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 5);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = 0;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
					
				if(midlet.getStore().enemies[i].counter > 1)
					{
					for(int j = 2; j < 4; j++)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							bossBullets[k].setType((byte) 5);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(j), midlet.getStore().enemies[i].spawnY(j));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = 0;
							bossBullets[k].delay = 0;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				else
					{
					// Same 60-degree spread as stage 16 of type 8, but update moves type 12 at
					// stage 1 or below by the same factor 5.
					for (int j = midlet.getStore().enemies[i].angle; j < 370; j+=60)
						{
						for(int k = 1; k < bossBullets.length; k++)
							{
							if(bossBullets[k].isActive()) continue;
							// single line
							bossBullets[k].setType((byte) 0);
							// position
							bossBullets[k].setPosition(midlet.getStore().enemies[i].spawnX(1), midlet.getStore().enemies[i].spawnY(1));
							// set params etc
							bossBullets[k].type = getEnemyType(i);
							bossBullets[k].stage = midlet.getStore().enemies[i].counter;
							bossBullets[k].angle = j;
							// activate
							bossBullets[k].setActive(true);
							break;
							}
						}
					return;
					}
				}
		}
	
	// Spawns a ring of bullets around the boss bullet at the given index
	private void spawnRing(int index)
		{
		// Angles 0, 24, ... 336 give 15 bullets, fewer if the pool runs short. Type 200 is a
		// marker for update, not an attacker type, so these bullets fly straight out whatever
		// stage their slot held before.
		for(int j = 0; j < 360; j += 24)
			{
			for(int k = 1; k < bossBullets.length; k++)
				{
				if(bossBullets[k].isActive()) continue;
				bossBullets[k].setType((byte) 1);
				// Each ring bullet starts at the source bullet's current position; callers
				// deactivate the source only after this returns, so the search also skips the
				// source's own slot.
				bossBullets[k].setPosition(bossBullets[index].getX(), bossBullets[index].getY());
				bossBullets[k].angle = j;
				bossBullets[k].type = 200;
				bossBullets[k].setActive(true);
				break;
				}
			}
		}
	
	/**
	 * Sets the velocity of enemy slot bulletIndex toward the player sprite's current position,
	 * scaled by speed; the bullet's position must already be set, since it is read here.
	 */
	private void aimEnemyBullet(int bulletIndex, int speed)
		{
		// aim at current player pos
		int[] nums = computeVelocity(enemyBullets[bulletIndex].getX(), enemyBullets[bulletIndex].getY(),
				midlet.player.playerSprite.getX(), midlet.player.playerSprite.getY(),
				speed);
		// set velocity
		enemyBullets[bulletIndex].velocityX = nums[0];
		enemyBullets[bulletIndex].velocityY = nums[1];
		}
	
	/**
	 * The speed argument is ignored and speed 1 is always used, so boss shots move up to 7 per
	 * axis.
	 */
	private void aimBossBullet(int bulletIndex, int speed)
		{
		// aim at current player pos
		int[] nums = computeVelocity(bossBullets[bulletIndex].getX(), bossBullets[bulletIndex].getY(),
				midlet.player.playerSprite.getX(), midlet.player.playerSprite.getY(),
				1);
		// set velocity
		bossBullets[bulletIndex].velocityX = nums[0];
		bossBullets[bulletIndex].velocityY = nums[1];
		}
	
	// used for both boss and enemy stuff
	private static int[] computeVelocity(int x1, int y1, int x2, int y2, int speed)
		{
		// Returns {vx, vy}: a step of 7 on the axis with the larger distance and the proportional,
		// truncated step on the other, each times speed. Example: from (100,100) to (130,110), dx
		// 30 beats dy 10, so vx is 7 and vy is 10*7/30 = 2, giving {7, 2} at speed 1 and {14, 4}
		// at speed 2.
		int vx = 0, vy = 0;
        if (Math.abs(x1 - x2) > Math.abs(y1 - y2))
            {
             if (x2 < x1)
                vx = -7;
             else
                vx = 7;
     
             // The divisor is the strictly larger distance, so it cannot be 0 here, and integer
             // division truncates the ratio toward zero.
             if (y2 < y1)
                vy = -(Math.abs(y1 - y2) * 7 / Math.abs(x1 - x2));
             else
                vy = (Math.abs(y1 - y2) * 7 / Math.abs(x1 - x2));
            }
        else if (Math.abs(x1 - x2) < Math.abs(y1 - y2))
            {
             if (y2 < y1)
                vy = -7;
             else
                vy = 7;
     
             if (x2 < x1)
                vx = -(Math.abs(x1 - x2) * 7 / Math.abs(y1 - y2));
             else
                vx = (Math.abs(x1 - x2) * 7 / Math.abs(y1 - y2));
            }
        else
            {
             // Equal distances give 7 on both axes; when the target is exactly on the source, no
             // coordinate is smaller, so both come out +7.
             if (y2 < y1)
                vy = -7;
             else
                vy = 7;
     
             if (x2 < x1)
                vx = -7;
             else
                vx = 7;
            }
        
        // Speed only scales the result; the direction does not depend on it.
        return new int[] {vx*speed, vy*speed};
		}
	
	/**
	 * Only flags the hit by setting player.dying if it is not set yet; the bullets are cleared at
	 * the start of the next update call.
	 */
	private void setHitFlag()
		{
		if (!midlet.player.dying)
			{
			midlet.player.dying = true;
			return;
			}
		}
	
	// Delayed bullets count down instead of being drawn
	public final void paint(Graphics g)
		{
		// Delay counts paint calls, not update calls: each call lowers it by one, and only at 0 is
		// the bullet advanced and drawn. Example: delay 3 hides a bullet for three paint calls and
		// shows it on the fourth. Update's hit tests and the delayed movement cases wait for this
		// same 0.
		for(int i = 0; i < enemyBullets.length; i++)
			{
			if(enemyBullets[i].isActive())
				{
				if(enemyBullets[i].delay == 0)
					{
					enemyBullets[i].advance();
					enemyBullets[i].draw(g);
					}

				else
					enemyBullets[i].delay--;
				}
			}
		// Boss bullets are processed only on boss levels, the only ones that build their pool.
		if(bossBullets != null)
			{
			for(int i = 0; i < bossBullets.length; i++)
				{
				if(bossBullets[i].isActive())
					{
					if(bossBullets[i].delay == 0)
						{
						bossBullets[i].advance();
						bossBullets[i].draw(g);
						}
	
					else
						bossBullets[i].delay--;
					}
				}
			}
		}
	
	// Function designed to perform enemy/boss attack behavior and collision check with player
	public final void update()
		{
		// Clearing comes before culling and movement, so on stage clear or player death nothing
		// hits or moves in this call. Clearing slot 0 here also counts as the end of a running
		// wave for the report further down.
		if(midlet.store.stageClear || midlet.player.dying)
			{
			// Deactivate all bullets
			for(int i = 0; i < enemyBullets.length; i++)
				{
				enemyBullets[i].setActive(false);
				}
			if(bossBullets != null)
				{
				for(int i = 0; i < bossBullets.length; i++)
					{
					bossBullets[i].setActive(false);
					}
				}
			}
		// Hit tests and culling use the positions from before this call's moves, as movement comes
		// last.
		for(int i = 0; i < enemyBullets.length; i++)
			{
			if(enemyBullets[i].isActive())
				{
				// A bullet at or past any screen edge, including x or y exactly 0, is freed
				// instead of tested. A delayed bullet waits at its spawn point, so one spawned on
				// an edge is freed before it fires.
				if(!(enemyBullets[i].getY() <= 0 || enemyBullets[i].getX() <= 0 || enemyBullets[i].getX() >= GameUtil.screenWidth || enemyBullets[i].getY() >= GameUtil.screenHeight))
					{
					// Each collision area of the bullet is tested against area 0 of the player
					// sprite.
					for(int j = 0; j < enemyBullets[i].getCollisionCount(); j++)
						{
						// No hit is registered while the player is dying or invulnerable, nor by a
						// bullet that still waits out its delay undrawn.
						if(!(midlet.player.dying || midlet.player.invulnerable) && enemyBullets[i].delay == 0 && Sprite.collides(enemyBullets[i], (byte)j, midlet.player.playerSprite, (byte)0))
							{
							// Once setHitFlag sets dying, the guard fails for every further area
							// and bullet in this call, so at most one hit is flagged per call.
							setHitFlag();
							enemyBullets[i].setActive(false);
							}
						}
					}
				
				else
					enemyBullets[i].setActive(false);
				}
			}
		if(bossBullets != null)
			{
			for(int i = 0; i < bossBullets.length; i++)
				{
				if(bossBullets[i].isActive())
					{
					if(!(bossBullets[i].getY() <= 0 || bossBullets[i].getX() <= 0 || bossBullets[i].getX() >= GameUtil.screenWidth || bossBullets[i].getY() >= GameUtil.screenHeight))
						{
						for(int j = 0; j < bossBullets[i].getCollisionCount(); j++)
							{
							if(!(midlet.player.dying || midlet.player.invulnerable) && bossBullets[i].delay == 0 && Sprite.collides(bossBullets[i], (byte)j, midlet.player.playerSprite, (byte)0))
								{
								setHitFlag();
								
								// on the boss levels: bullets other than states 2 and 3 vanish on contact
								switch(midlet.level)
									{
									case 4:
									case 8:
									case 12:
									case 16:
										if(bossBullets[i].getState() != 3 && bossBullets[i].getState() != 2)
											bossBullets[i].setActive(false);
										break;
									default:
										break;
									}
								}
							}
						}
					else
						{
						bossBullets[i].setActive(false);
						}
					// If the current frame is the last of the big explosion then stop it
					if(bossBullets[i].getState() == 4 && bossBullets[i].getFrame() == bossBullets[i].getFrameCount()-1)
						{
						bossBullets[i].setActive(false);
						}
					}
				else
					// Once the boss wave in slot 0 has finished, mark the boss group as defeated
					{
					if(bossBullets[0].isActive())
						continue;
					// Type 9 in slot 0 means a wave was spawned and not yet reported; this check
					// runs for every inactive slot, including slot 0 itself.
					if(bossBullets[0].type == 9)
						{
						midlet.store.bosses[0].ready = true;
						// Changing the type makes the report happen once; spawn case 9 sets type 9
						// again for the next wave.
						bossBullets[0].type = 100;
						}
					}
				}	
			}
		
		// Move all active sprites by their velocities along each axis
		// [ enemyBullets array ] 
		
		for(int i = 0; i < enemyBullets.length; i++)
			{
			if(enemyBullets[i].isActive())
				{							
				// type is the attacker type copied at spawn; a type without a case here is not
				// moved.
				switch(enemyBullets[i].type)
					{
					case 0: // aimed straight line
						enemyBullets[i].moveBy(enemyBullets[i].velocityX,enemyBullets[i].velocityY);
						break;
					case 1: // bullet fan that moves outward
						// The step is GameUtil.cos(angle)*10 on x and GameUtil.sin(angle)*10 on y,
						// each shifted right 20 bits, which divides by 1048576 and rounds toward
						// minus infinity.
						enemyBullets[i].moveBy((GameUtil.cos(enemyBullets[i].angle) * 10) >> 20, (GameUtil.sin(enemyBullets[i].angle) * 10) >> 20);
						break;
					case 2:
						enemyBullets[i].moveBy((GameUtil.cos(enemyBullets[i].angle) * 10) >> 20, (GameUtil.sin(enemyBullets[i].angle) * 10) >> 20);
						break;
					case 3:
						// Stage-2 type-3 bullets are aimed and move by their velocity once their
						// delay is over; the fan of the other stages moves by angle.
						if(enemyBullets[i].stage != 2)
							{
							// Just move in the set direction once fired
							enemyBullets[i].moveBy((GameUtil.cos(enemyBullets[i].angle) * 10) >> 20, (GameUtil.sin(enemyBullets[i].angle) * 10) >> 20);
							break;
							}
						if(enemyBullets[i].delay == 0)
							{
							enemyBullets[i].moveBy(enemyBullets[i].velocityX,enemyBullets[i].velocityY);
							}
						break;
					case 4:
						// Without this check a delayed bullet would slide from its spawn point
						// while paint still hides it.
						if(enemyBullets[i].delay == 0)
							{
							enemyBullets[i].moveBy((GameUtil.cos(enemyBullets[i].angle) * 10) >> 20, (GameUtil.sin(enemyBullets[i].angle) * 10) >> 20);
							}
						break;
					case 5:
						if(enemyBullets[i].delay == 0)
							{
							enemyBullets[i].moveBy(enemyBullets[i].velocityX,enemyBullets[i].velocityY);
							}
						break;
					case 6:
						{
						// stage is the counter stored at spawn: even values came from the fan
						// branch of spawn case 6 and odd ones from the aimed branch.
						switch(enemyBullets[i].stage)
							{
							// fan moving by angle
							case 0:
							case 2:
							case 4:
							case 6:
								enemyBullets[i].moveBy((GameUtil.cos(enemyBullets[i].angle) * 10) >> 20, (GameUtil.sin(enemyBullets[i].angle) * 10) >> 20);
								break;
							// aimed line
							case 1:
							case 3:
							case 5:
								if(enemyBullets[i].delay == 0)
									{
									enemyBullets[i].moveBy(enemyBullets[i].velocityX,enemyBullets[i].velocityY);
									}
								break;
							}
						}
						break;
					case 7: // falls straight down
						// Spawn case 7 stored delays 2 to 6, so the five bullets start falling one
						// paint call apart.
						if(enemyBullets[i].delay == 0)
							{
							enemyBullets[i].moveBy(0,8);
							}
						break;
					}
				}
			}
		
		// [ bossBullets array ] 
		
		if(bossBullets != null)
			{
			for(int i = 0; i < bossBullets.length; i++)
				{
				if(bossBullets[i].isActive())
					{
					switch(bossBullets[i].type)
						{
						// Stages follow the boss counter stored at spawn: 1 to 4 are type-2
						// sprites that end on their last animation frame, 5 to 14 aimed lines, 15
						// delayed aimed streams, 16 a spread by angle.
						case 8:
							switch(bossBullets[i].stage)
								{
								case 1:
								case 2:
								case 3:
								case 4:
									// These are not moved; they stay active until their animation
									// reaches its last frame.
									if(bossBullets[i].getFrame() == bossBullets[i].getFrameCount()-1)
										bossBullets[i].setActive(false);
									break;
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
								case 10:
								case 11:
								case 12:
								case 13:
								case 14:
									bossBullets[i].moveBy(bossBullets[i].velocityX,bossBullets[i].velocityY);
									break;
								case 15:
									if(bossBullets[i].delay == 0)
										{
										bossBullets[i].moveBy(bossBullets[i].velocityX,bossBullets[i].velocityY);
										}
									break;
								case 16:
									// Factor 5 instead of 10 gives half the step of the enemy
									// fans.
									bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) * 5) >> 20, (GameUtil.sin(bossBullets[i].angle) * 5) >> 20);
									break;
								}
							break;
						case 9: // basic wave
							// The wave ends on its last animation frame; as the report check runs
							// earlier in update, ready is set on the next call.
							if(bossBullets[i].getFrame() == bossBullets[i].getFrameCount()-1)
								bossBullets[i].setActive(false);
							break;
						case 10:
							// Stages above 17 move by angle after their delay, 13 to 17 by angle
							// at factor 8, 12 drop and burst into a ring, 7 to 11 move by their
							// aimed velocity, 6 or below fall 4 per update.
							if(bossBullets[i].stage > 17)
								{
								if(bossBullets[i].delay == 0)
									{
									bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) * 10) >> 20, (GameUtil.sin(bossBullets[i].angle) * 10) >> 20);
									}
								}
							else if(bossBullets[i].stage > 12)
								{
								// << 3 multiplies by 8 before the 20-bit shift, a factor between
								// the 5 and 10 used elsewhere.
								bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) << 3) >> 20, (GameUtil.sin(bossBullets[i].angle) << 3) >> 20);
								}
							// drop, then burst into a ring
							else if(bossBullets[i].stage > 11)
								{
								bossBullets[i].moveBy(0,4);
								// startY was taken at spawn; at 4 per move the difference first
								// passes 60 on the 16th move (64), when the bullet bursts.
								if(bossBullets[i].getY() - bossBullets[i].startY > 60)
									{
									// spawnRing runs while this slot is still active, so the ring
									// search skips it and reads its position before it is freed.
									spawnRing(i);
									bossBullets[i].setActive(false);
									}
								}
							else if(bossBullets[i].stage > 6)
								{
								bossBullets[i].moveBy(bossBullets[i].velocityX,bossBullets[i].velocityY);
								}
							else
								{
								bossBullets[i].moveBy(0,4);
								}
							break;
						case 11:
							if(bossBullets[i].stage > 22)
								{
								bossBullets[i].moveBy(bossBullets[i].velocityX,bossBullets[i].velocityY);
								}
							else if(bossBullets[i].stage > 21)
								{
								if(bossBullets[i].getFrame() == bossBullets[i].getFrameCount()-1)
									bossBullets[i].setActive(false);
								}
							else if(bossBullets[i].stage > 20)
								{
								bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) * 10) >> 20, (GameUtil.sin(bossBullets[i].angle) * 10) >> 20);
								}
							else if(bossBullets[i].stage > 19)
								{
								// angle holds 0, 1 or 2 from spawn case 11 at counter 20, and
								// picks a drop direction, not a heading.
								switch(bossBullets[i].angle)
									{
									// drop L
									case 0:
										bossBullets[i].moveBy(-4,4);
										if(bossBullets[i].getY() - bossBullets[i].startY > 60)
											{
											spawnRing(i);
											bossBullets[i].setActive(false);
											}
										break;
									// drop M
									case 1:
										bossBullets[i].moveBy(0,4);
										if(bossBullets[i].getY() - bossBullets[i].startY > 60)
											{
											spawnRing(i);
											bossBullets[i].setActive(false);
											}
										break;
									// drop R
									case 2:
										bossBullets[i].moveBy(4,4);
										if(bossBullets[i].getY() - bossBullets[i].startY > 60)
											{
											spawnRing(i);
											bossBullets[i].setActive(false);
											}
										break;
									}
								}
							else if(bossBullets[i].stage > 14)
								{
								// Stages 15 to 19 fall straight down 10 per update.
								bossBullets[i].moveBy(0,10);
								}
							else if(bossBullets[i].stage > 9)
								{
								bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) * 10) >> 20, (GameUtil.sin(bossBullets[i].angle) * 10) >> 20);
								}
							else if(bossBullets[i].stage > 4)
								{
								bossBullets[i].moveBy(bossBullets[i].velocityX,bossBullets[i].velocityY);
								}
							else if(bossBullets[i].stage > 1)
								{
								// Stages 2 to 4 drop and burst into a ring after 60 pixels, like
								// type 10 at stage 12.
								bossBullets[i].moveBy(0,4);
								if(bossBullets[i].getY() - bossBullets[i].startY > 60)
									{
									spawnRing(i);
									bossBullets[i].setActive(false);
									}
								}
							else
								{
								// Stage 1 or below: not moved, and freed on its last animation
								// frame.
								if(bossBullets[i].getFrame() == bossBullets[i].getFrameCount()-1)
									bossBullets[i].setActive(false);
								}
							break;
						case 12:
							// Stages above 9 move by their aimed velocity, 7 to 9 drop and burst
							// into a ring, 4 to 6 end on their last frame, 2 and 3 fall 8 per
							// update, 1 or below move by angle at factor 5.
							if(bossBullets[i].stage > 9)
								bossBullets[i].moveBy(bossBullets[i].velocityX,bossBullets[i].velocityY);
							// drop, then burst into a ring
							else if(bossBullets[i].stage > 6)
								{
								bossBullets[i].moveBy(0,4);
								if(bossBullets[i].getY() - bossBullets[i].startY > 60)
									{
									spawnRing(i);
									bossBullets[i].setActive(false);
									}
								}
							else if(bossBullets[i].stage > 3)
								{
								if(bossBullets[i].getFrame() == bossBullets[i].getFrameCount() - 1)
									bossBullets[i].setActive(false);
								}
							else if(bossBullets[i].stage > 1)
								bossBullets[i].moveBy(0,8);
							else
								bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) * 5) >> 20, (GameUtil.sin(bossBullets[i].angle) * 5) >> 20);
							break;
						case 200: // ring bullets from spawnRing
							// Ring bullets move outward along their angle at factor 5 until culled
							// at a screen edge or freed by a hit.
							bossBullets[i].moveBy((GameUtil.cos(bossBullets[i].angle) * 5) >> 20, (GameUtil.sin(bossBullets[i].angle) * 5) >> 20);
							break;
						}
					}
				}
			}
		}
	
	}
