/*
 * Wraps the lines from TextLoader.load into a box one character at a time and draws the rows that
 * fall at or below the current scroll offset. It adds red arrows when text lies above or below.
 * paint sets visibleLines, hasMoreLines and totalLines as it draws, and keyPressed reads them to
 * move scrollOffset by one row, so scrolling has no effect until paint has run. totalLines keeps
 * the largest row count any paint has reached.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollText {
   private int visibleLines = 0;
   private int scrollOffset = 0;
   private boolean hasMoreLines = false;
   private int totalLines = 0;
   private String[] lines = null;
   private int top;
   private int margin = 10;
   private int width;
   private int height;

   public ScrollText(String text, int left, int top, int width, int height) {
      this.top = top;
      this.width = width;
      this.height = height;
      this.lines = TextLoader.load(text);
   }

   public final void paint(Graphics graphics) {
      graphics.setFont(GameUtil.font);
      String[] textLines = this.lines;
      int currentX = this.margin + 10;
      int currentY = this.top + 10;
      int maxWidth = this.width;
      
      Font f = graphics.getFont();
      int lineH = f.getHeight();
      // The row count is the box height divided by the font height; for example, 120 / 12 gives 10
      // rows.
      this.visibleLines = this.height / lineH;
      int row = 0;
      
      int charIndex = 0;
      
      for (int i = 0; i < textLines.length; charIndex = 0, ++i) {
         for (int x = currentX; charIndex < textLines[i].length(); x += f.charWidth(textLines[i].charAt(charIndex)), ++charIndex) {
            int charW = f.charWidth(textLines[i].charAt(charIndex));
            
            // A character that would end past width starts a new row at the left margin. The test
            // compares the absolute x with width, so the 20-pixel start offset counts against it.
            if (x + charW > maxWidth) {
               row++;
               // Проверяем, не вышли ли за видимую область
               if (row - this.scrollOffset >= this.visibleLines) {
                  this.hasMoreLines = true;
                  break;
               }
               x = currentX;
            }
            
            // Рисуем символ только если строка видима
            if (row - this.scrollOffset >= 0) {
               // With scrollOffset 2, row 5 is drawn at currentY plus 3 line heights.
               graphics.drawChar(textLines[i].charAt(charIndex), x, currentY + (row - this.scrollOffset) * lineH, 20);
            }
         }
         
         // После каждой строки увеличиваем row для перехода на следующую
         row++;
         // Stops below the box only when another line follows; that line's row is counted too.
         if (row - this.scrollOffset >= this.visibleLines && i + 1 < textLines.length) {
            this.hasMoreLines = true;
            row++;
            break;
         }
      }

      // Keeps the maximum, so a paint that stops early never lowers the count.
      if (row > this.totalLines) {
         this.totalLines = row;
      }

      if (this.hasMoreLines) {
         graphics.setColor(0xFF0000);
         if (this.scrollOffset > 0) {
            // Draws the up arrow, a small caret at width/2 just above top, once the text has
            // scrolled down.
            graphics.drawLine(this.width / 2, this.top - 3, this.width / 2 - 2, this.top - 1);
            graphics.drawLine(this.width / 2, this.top - 3, this.width / 2 + 2, this.top - 1);
         }

         // With 10 visible rows and 12 total rows, the down arrow shows for offsets 0 and 1.
         if (this.scrollOffset + this.visibleLines < this.totalLines) {
            graphics.drawLine(this.width / 2, this.top + this.height - 1, this.width / 2 - 2, this.top + this.height - 3);
            graphics.drawLine(this.width / 2, this.top + this.height - 1, this.width / 2 + 2, this.top + this.height - 3);
         }
      }

      graphics.setColor(0xFFFFFF);
   }

   public final void keyPressed(int keyCode) {
      switch (keyCode) {
         case -2: 
         case 56: 
            // Uses the limits from the last paint; when nothing is hidden, the key is ignored.
            if (this.hasMoreLines && this.scrollOffset + this.visibleLines < this.totalLines) {
               this.scrollOffset++;
               return;
            }
            break;
         case -1: 
         case 50: 
            if (this.hasMoreLines && this.scrollOffset > 0) {
               this.scrollOffset--;
               return;
            }
            break;
      }
   }
}
