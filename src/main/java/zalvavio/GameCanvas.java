package zalvavio;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
	int width, height, frames;
	int level, score;
	float jumpSpeed, jumpScale;
	Random random = new Random();
	Sound sound = new Sound();
	SaveData data = new SaveData();
	Ball ball;
	Cursor cursor;
	volatile Thread loop;

	public GameCanvas(ZalvaVio midlet) {
		width = getWidth();
		height = getHeight();
		frames = 4;
		ball = new Ball(this);
		cursor = new Cursor(this);
		level = data.readLevel();
		if (level == 0) {
			data.initScores();
			data.initStars();
			level = 1;
		}
	}

	public final void run() {
		Thread me = Thread.currentThread();
		loop = me;
		while (loop == me) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(50);
			} catch (Exception e) { }
		}
	}

	final void stopLoop() {
		loop = null;
	}

	final void saveGame() {
		data.saveLevel(String.valueOf(level));
		if (score > data.readScore(level))
			data.writeScore(score, level);
	}

	protected final void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		g.setColor(0xFFFFFF);
		int x = width / 2;
		g.drawString("ZalvaVio", x, 16, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Level " + level, x, 48, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Best " + data.readScore(level), x, 68, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Stars " + data.readStar(level), x, 88, Graphics.TOP | Graphics.HCENTER);
		g.drawString("press a key", x, height - 32, Graphics.TOP | Graphics.HCENTER);
	}
}
