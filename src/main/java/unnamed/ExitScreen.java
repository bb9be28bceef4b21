/*
 * Asks the player whether to leave for an external page or stay in the game. Soft key -6 opens a
 * web address through the platform and then ends the MIDlet, and key -7 returns to the menu. The
 * address is a fixed base plus an optional suffix read from the /u resource.
 */
package unnamed;

import com.main.GameScreen;
import com.main.Midlet;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExitScreen implements GameScreen {
	private Midlet midlet;
	private Image background;

	public ExitScreen(Midlet midlet) {
		this.midlet = midlet;
		this.background = GameUtil.loadImage("back2");
	}

	public final void update() {
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.setColor(16777215);
		g.drawImage(this.background, 0, 0, 0);
		g.setFont(GameUtil.font);
		g.drawString("Хотите перейти?", GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) - GameUtil.fontHeight, 17);
		g.drawString("Выйти из игры?", GameUtil.screenWidth >> 1, (GameUtil.screenHeight >> 1) + GameUtil.fontHeight, 17);
	}

	public final void keyReleased(int keyCode) {
	}

	public final void handleKey(int keyCode) {

		if (keyCode == -6) {
			try {
				// If platformRequest throws, notifyDestroyed is skipped, the stack trace is
				// printed and this screen stays up.
				this.midlet.platformRequest(this.readSiteUrl());
				this.midlet.notifyDestroyed();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (keyCode == -7) {
			this.midlet.exitToMenu();
		}

	}

	// base address, extended by the text stored in the /u resource if present
	private String readSiteUrl() {
		String str = "http://site.example";
		DataInputStream in = null;

		try {
			// When the resource is missing, the base address is returned unchanged. readUTF
			// expects a two-byte length prefix, and if the read fails str keeps the base because
			// the concatenation never runs.
			InputStream is = this.getClass().getResourceAsStream("/u");
			if (is != null) {
				in = new DataInputStream(is);
				String s = in.readUTF();
				str = str + s;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return str;
	}
}
