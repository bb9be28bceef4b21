/*
 * Shows a five-row score table between two swaying arrows, and saves the table to the record store
 * "saveRank". handleKey cycles menuIndex and marks an arrow key as held, keyReleased clears that
 * mark, and paint colours the arrows from these marks. saveScore inserts a score into the
 * in-memory array, kept highest first, and then writes the array. update does nothing.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class RankScreen implements GameScreen {
    // Данные для рейтингов
    private int[] scores;
    /**
     * Starts at 0, so row 0 blinks until a left or right press sets this to -1, which matches no
     * row.
     */
    private int selectedRow;
    /**
     * Cycles 0, 1, 2, wrapping in both directions.
     */
    private int menuIndex;
	  
	// состояние нажатых кнопок влево/вправо
     private boolean leftHeld;
     private boolean rightHeld;
    private Midlet midlet;
    private Image background;
    private Image backImage;

    public RankScreen(Midlet midlet) {
        this.midlet = midlet;
        scores = new int[5];
        background = GameUtil.loadImage("Menu/menuBJ");
        backImage = GameUtil.loadImage("back");
    }

    // Перемещение стрелок и курсора выбора 
    public final void handleKey(int keyCode) {
        switch (keyCode) {
            case -3:
            case 52: 
			if (menuIndex == 0) {
                  menuIndex = 2;
                } else {
                  menuIndex--;
                }
                selectedRow = -1;
                leftHeld = true;
              break;
            case -4:
            case 54: 
				if (menuIndex == 2) 
				{
                    menuIndex = 0;
                } 
				else 
				{
                    menuIndex++;
                }
                selectedRow = -1;
                rightHeld = true;
                break;
            case -7: // Возвращение из меню после нажатия на правую кнопку   
		     midlet.exitToMenu();
		    break;
        }
    }
	
   public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -3:
            case 52: // отпускание клавиши влево
                leftHeld = false;
				  break;
            case -4:
            case 54: // отпускание клавиши вправо
                rightHeld = false;
			break;
        }
    }

    // Сейвгеймлогика игры 
	
    public final void saveScore(int slot, int score) {
        // Inserts in descending order: the score takes the first slot it strictly beats, and the
        // displaced value is reinserted the same way. For example, [50, 30, 0, 0, 0] with 40
        // becomes [50, 40, 30, 0, 0], and the trailing 0 beats nothing. A tie lands below the
        // equal score.
        for (int i = 0; i < scores.length; i++) {
            if (score > scores[i]) {
                int displaced = scores[i];
                scores[i] = score;
                // Рекурсия: вытесненный результат сдвигается ниже
                saveScore(slot, displaced);
                break;
            }
        }
        // Every recursive call also reaches this write, so one insertion writes once per displaced
        // value, plus once more.
        RecordStore recordStore = null;
        try {
            // Opening without create throws if the store is missing, and setRecord throws if
            // record 1 is absent. Both cases fall to the catch, which creates the store and adds
            // the record; a new store's first record gets ID 1.
            recordStore = RecordStore.openRecordStore("saveRank", false);
            ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
            DataOutputStream dataOutput = new DataOutputStream(byteOutput);
            // The nested loops write the five scores five times over: 25 ints, or 100 bytes.
            for (int i = 0; i < scores.length; i++) {
                for (int j = 0; j < scores.length; j++) {
                    dataOutput.writeInt(scores[j]);
                }
            }
            byte[] byteData = byteOutput.toByteArray();

            recordStore.setRecord(1, byteData, 0, byteData.length);
            dataOutput.close();
            recordStore.closeRecordStore();
        } catch (Exception e) {
            try {
                // The store opened above stays open when its write failed; it is closed first.
                if (recordStore != null) {
                    recordStore.closeRecordStore();
                }
                recordStore = RecordStore.openRecordStore("saveRank", true);
                ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
                DataOutputStream dataOutput = new DataOutputStream(byteOutput);
                for (int i = 0; i < scores.length; i++) {
                    for (int j = 0; j < scores.length; j++) {
                        dataOutput.writeInt(scores[j]);
                    }
                }
                byte[] byteData = byteOutput.toByteArray();

                recordStore.addRecord(byteData, 0, byteData.length);
                dataOutput.close();
                recordStore.closeRecordStore();
            } catch (Exception retryError) {
                System.out.println("write save is Error:");
                e.printStackTrace();
            }
        }
    }

    public final void update() {
    }

    
	public final void paint(Graphics graphics) {
	
        graphics.setColor(0x000000);
        graphics.fillRect(0, 0, GameUtil.screenWidth, GameUtil.menuHeight);
        graphics.drawImage(background, 0, 0, 0);
        graphics.setColor(0xFF00);
        graphics.drawString("Рейтинг", GameUtil.screenWidth >> 1, 10, Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < scores.length; i++) {
            graphics.setColor((i == selectedRow) ? (Midlet.gameCanvas.frameCounter % 3 == 0 ? 0xFF0000 : 0xFFFFFF) : 0xFFFFFF);
         // Rows are centred on menuHeight / 2. With menuHeight 320 and fontHeight 16, row 0 sits
         // at 160 - 37 + 5 = 128 and row 4 at 192.
         graphics.drawString("Сохр. S "+(i+1)+" Название "+" : "+scores[i]+" Очки ", GameUtil.screenWidth >> 1, (GameUtil.menuHeight >> 1) - ((scores.length >> 1) * GameUtil.fontHeight + 5) + i * GameUtil.fontHeight + 5, Graphics.HCENTER | Graphics.TOP);
		} 
// Отрисовка стрелочки 
		
        graphics.setColor(leftHeld ? 0xFF0000 : 0xFF00);
        // The left arrow points left: its tip is at x=5 and its base is the vertical segment at
        // x=15, 20 pixels tall; both sway 0 to 2 pixels with the canvas frame counter.
        drawArrow(graphics,
         5 + Midlet.gameCanvas.frameCounter % 3,
            GameUtil.screenHeight >> 1,
           15 + Midlet.gameCanvas.frameCounter % 3,
          (GameUtil.screenHeight >> 1) - 10,
            15 + Midlet.gameCanvas.frameCounter % 3,
          (GameUtil.screenHeight >> 1) + 10);
        // Mirrors the left arrow: the tip is 5 pixels in from the right edge, the base is 15
        // pixels in, and both sway inward.
        graphics.setColor(rightHeld ? 0xFF0000 : 0xFF00);
        drawArrow(graphics,
         GameUtil.screenWidth - 5 - Midlet.gameCanvas.frameCounter % 3,
            GameUtil.screenHeight >> 1,
         GameUtil.screenWidth - 15 - Midlet.gameCanvas.frameCounter % 3,
          (GameUtil.screenHeight >> 1) - 10,
         GameUtil.screenWidth - 15 - Midlet.gameCanvas.frameCounter % 3,
          (GameUtil.screenHeight >> 1) + 10);
        graphics.drawImage(backImage, GameUtil.screenWidth, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
    }
    
// Отрисовка стрелки с помощью её координаты: линии из вершины к каждой точке противоположной стороны
    private static void drawArrow(Graphics graphics, int tipX, int tipY, int x1, int y1, int x2, int y2) {
        // Puts the end with the smaller y first so the loops below step downward in y.
        if (y1 > y2) {
            int h = x1;
            x1 = x2;
            x2 = h;
            h = y1;
            y1 = y2;
            y2 = h;
        }
        // Both arrows in paint use a vertical base. Lines go to y1+1 through y2-1, so a base from
        // 150 to 170 gives 19 lines.
        if (x1 == x2) {
            int y = y1 + 1;
            do {
                graphics.drawLine(tipX, tipY, x1, y);
            } while (++y < y2);
            return;
        }
        if (y1 == y2) {
            if (x1 > x2) {
                int h = x1;
                x1 = x2;
                x2 = h;
                y1 = y2;
            }
            int x = x1;
            do {
                graphics.drawLine(tipX, tipY, x, y1);
            } while (++x < x2);
            return;
        }
        // For a slanted base, the slope is dy/dx scaled by 1000 and x is recovered by dividing
        // back, so each end point is rounded toward zero.
        int slope = (y1 - y2) * 1000 / (x1 - x2);

        System.out.println("k   is   " + slope);

        int y = y1 + 1;
        int x = (y - y1) * 1000 / slope + x1;
        do {
            graphics.drawLine(tipX, tipY, x, y);
            y++;
            x = (y - y1) * 1000 / slope + x1;
        } while (y < y2);
    }
}
