/*
 * Shows a pause menu of four items over a sprite and turns key presses into either a wrapping
 * change of selection or an action for the selected item. The constructor clears the canvas music
 * flag, and the next key press sets it again. The items are drawn only once the sprite reaches
 * frame 13; before that, each paint calls loadAnimation instead. Choosing an item resumes the
 * game, replaces the screen with ExitScreen2, or opens the sound or help screen after writing 2 to
 * the matching GameUtil field.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import javax.microedition.lcdui.Graphics;

public final class PauseMenu implements GameScreen {

   private Midlet midlet;
   private Sprite sprite;
   private String[] menuItems = { "Продолжить", "Глав. меню", "Музыка", "Помощь" };
   private int selected;

   public PauseMenu(Midlet midlet) {
      this.midlet = midlet;
      this.sprite = new Sprite("/ui/ui.sprite", "/ui/ui.png");
      // The sprite sits at half the screen width and half of menuHeight, the same vertical origin
      // from which the item text is placed.
      this.sprite.setPosition(GameUtil.screenWidth >> 1, GameUtil.menuHeight >> 1);
      Midlet.gameCanvas.musicEnabled = false;
   }

   public final void handleKey(int keyCode) {
      // Any key, even one the switch below ignores, sets the music flag back on.
      if (!Midlet.gameCanvas.musicEnabled) {
         Midlet.gameCanvas.musicEnabled = true;
      }
      switch (keyCode) {
         case -6: 
         case -5: 
         case 53: 
            switch (this.selected) {
               case 0: // Продолжить
                  // Resume picks the scene from the game mode; with any other value the scene is
                  // left unchanged before the game screen is shown.
                  switch (GameUtil.gameMode) {
                     case 1:
                        GameUtil.scene = 3;
                        break;
                     case 2:
                        GameUtil.scene = 11;
                        break;
                     case 3:
                        GameUtil.scene = 12;
                        break;
                  }
                  this.midlet.showGameScreen();
                  return;
               case 1: // Главное меню
                  Midlet.gameCanvas.setScreen(new ExitScreen2(this.midlet));
                  return;
               case 2: // Музыка
                  GameUtil.soundOpenedFrom = 2;
                  this.midlet.showSound();
                  return;
               case 3: // Помощь
                  GameUtil.helpOpenedFrom = 2;
                  this.midlet.showHelp();
                  return;
            }
            return;
         case -2: 
         case 56: 
            // Wraps from the last index 3 back to 0. The bound is written out, so it must match
            // the four entries of menuItems.
            this.selected = (this.selected == 3) ? 0 : this.selected + 1;
            return;
         case -1: 
         case 50: 
            this.selected = (this.selected == 0) ? 3 : this.selected - 1;
            return;
      }
   }

   public final void keyReleased(int keyCode) {}

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
      graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
      graphics.setFont(GameUtil.font);
      this.sprite.paint(graphics);
      if (this.sprite.getFrame() >= 13) {
         for (int i = 0; i < this.menuItems.length; i++) {
            if (this.selected == i) {
               graphics.setColor(0xFF0000);
            } else {
               graphics.setColor(0xFFFF00);
            }
            // Anchor 20 is TOP|LEFT, two character widths left of center. With fontHeight 12, the
            // first item sits 57 pixels above half of menuHeight and each next item 15 pixels
            // lower.
            graphics.drawString(this.menuItems[i], (GameUtil.screenWidth >> 1) - 2 * GameUtil.charWidth, (GameUtil.menuHeight >> 1) - 3 * (GameUtil.fontHeight + 7) + i * (GameUtil.fontHeight + 3), 20);
         }
      } else {
         this.sprite.loadAnimation();
      }
      graphics.setColor(0xFFFFFF);
      // Anchor 36 is BOTTOM|LEFT, so the label ends 5 pixels above the bottom edge.
      graphics.drawString("ОК", 5, GameUtil.screenHeight - 5, 36);
   }

   public final void update() {}
}
