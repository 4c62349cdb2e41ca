/*
 * Runs a small shooting game on a MIDP canvas: a background thread ticks the ball and fades the
 * hit box every 50 ms, and key and pointer events on the UI thread move a cursor and fire at the
 * ball. GameState.state selects what happens: 0 shows the title screen, 3 plays, and 6 draws a
 * pause panel. Ten hits end a level, award one to three stars from the hit ratio, save through
 * SaveData and return to the title. tick and shoot are synchronized because they run on different
 * threads and share the ball, cursor and box.
 */
package zalvavio;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
	/**
	 * Ball colours, indexed by ball.frame in paint; there are four entries, the same as frames.
	 */
	static final int[] colors = { 0xFF4040, 0x40FF40, 0x4080FF, 0xFFFF40 };
	int width, height, frames;
	int level, score;
	float jumpSpeed, jumpScale;
	Random random = new Random();
	Sound sound = new Sound();
	SaveData data = new SaveData();
	Ball ball;
	Cursor cursor;
	Box box = new Box();
	volatile Thread loop;

	public GameCanvas(ZalvaVio midlet) {
		width = getWidth();
		height = getHeight();
		frames = 4;
		ball = new Ball(this);
		cursor = new Cursor(this);
		level = data.readLevel();
		// A stored level of 0 marks a fresh store, so scores and stars are initialised and play
		// starts at level 1.
		if (level == 0) {
			data.initScores();
			data.initStars();
			level = 1;
		}
	}

	public final void run() {
		Thread me = Thread.currentThread();
		loop = me;
		// The loop runs only while loop still names this thread, so stopLoop, or any other thread
		// taking over loop, ends it after the current pass.
		while (loop == me) {
			if (GameState.state == 3)
				tick();
			else if (GameState.state == 6 && jumpScale > 1)
				jumpScale += jumpSpeed;
			// serviceRepaints makes paint finish before the sleep, so each pass draws one frame.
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
		// Only a higher score replaces the stored best.
		if (score > data.readScore(level))
			data.writeScore(score, level);
	}

	final synchronized void tick() {
		// A stopped ball gets a random direction: abs of nextInt() % 360 gives 0 to 359, the table
		// index is the angle within its quarter, and the quarter rotates (c, s) by 90° steps; for
		// example, 135 gives index 45 and quarter 1, so dx = -s and dy = c.
		if (ball.dx == 0 && ball.dy == 0) {
			int angle = Math.abs(random.nextInt() % 360);
			float s = PitchTable.sinTable[angle % 90] * GameState.ballSpeed / 200000f;
			float c = PitchTable.cosTable[angle % 90] * GameState.ballSpeed / 200000f;
			switch (angle / 90) {
			case 0: ball.dx = c; ball.dy = s; break;
			case 1: ball.dx = -s; ball.dy = c; break;
			case 2: ball.dx = -c; ball.dy = -s; break;
			default: ball.dx = s; ball.dy = -c;
			}
		}
		ball.update();
		if (cursor.cooldown > 0)
			cursor.cooldown--;
		if (box.alpha > 0)
			box.alpha -= 1f / box.duration;
	}

	final synchronized void shoot() {
		// Negative cursor coordinates mean no cursor is placed; the cooldown allows one shot every
		// five ticks.
		if (cursor.cooldown > 0 || cursor.x < 0 || cursor.y < 0)
			return;
		cursor.count++;
		cursor.cooldown = 5;
		float dx = ball.x - cursor.x, dy = ball.y - cursor.y;
		// A hit must fall within 12 pixels of the ball centre (12² = 144); misses still count as
		// shots.
		if (dx * dx + dy * dy > 144)
			return;
		cursor.hits++;
		// With mode 2 and ball count 3, a hit scores 5 and mode becomes 3, capped at maxMode.
		score += GameState.mode + ball.count;
		if (GameState.mode < GameState.maxMode)
			GameState.mode++;
		ball.timer = 60;
		box.init(ball.x - 12, ball.y - 12, 24, 24, 10);
		ball.respawn();
		if (cursor.hits < 10)
			return;
		// Integer division rates the accuracy; for example, 10 hits in 15 shots gives 2 stars, and
		// any ratio under a third still gives 1.
		int stars = 3 * cursor.hits / cursor.count;
		if (stars < 1)
			stars = 1;
		if (stars > data.readStar(level))
			data.writeStar(stars, level);
		// The score is saved before it is cleared for the next level.
		saveGame();
		score = 0;
		if (level < 60)
			level++;
		data.saveLevel(String.valueOf(level));
		GameState.state = 0;
	}

	final void press() {
		if (GameState.state == 0) {
			score = 0;
			cursor.reset();
			cursor.hits = 0;
			GameState.mode = GameState.idleMode;
			ball.limit = level;
			ball.respawn();
		}
		// Any press outside play, including from the pause state, resumes play; only the title
		// state resets the round first.
		GameState.state = 3;
	}

	protected final void keyPressed(int key) {
		if (GameState.state != 3) {
			press();
			return;
		}
		int action = getGameAction(key);
		if (action == FIRE)
			shoot();
		if (action != LEFT && action != RIGHT && action != UP && action != DOWN)
			return;
		// The first arrow press places the cursor at the screen centre before moving it by 8
		// pixels.
		if (cursor.x < 0 || cursor.y < 0) {
			cursor.x = width / 2;
			cursor.y = height / 2;
		}
		if (action == LEFT) cursor.x -= 8;
		if (action == RIGHT) cursor.x += 8;
		if (action == UP) cursor.y -= 8;
		if (action == DOWN) cursor.y += 8;
	}

	protected final void keyRepeated(int key) {
		keyPressed(key);
	}

	protected final void pointerPressed(int x, int y) {
		if (GameState.state != 3) {
			press();
			return;
		}
		cursor.x = x;
		cursor.y = y;
		shoot();
	}

	protected final void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		int x = width / 2, top = Graphics.TOP | Graphics.HCENTER;
		if (GameState.state == 0) {
			g.setColor(0xFFFFFF);
			g.drawString("ZalvaVio", x, 16, top);
			g.drawString("Level " + level, x, 48, top);
			g.drawString("Best " + data.readScore(level), x, 68, top);
			g.drawString("Stars " + data.readStar(level), x, 88, top);
			if (level > 1)
				g.drawString("Level " + (level - 1) + ": " + data.readScore(level - 1) + ", " + data.readStar(level - 1) + " stars", x, 112, top);
			g.drawString("press a key", x, height - 32, top);
			return;
		}
		g.setColor(colors[ball.frame]);
		g.fillArc((int) ball.x - 6, (int) ball.y - 6, 12, 12, 0, 360);
		if (ball.count > 0)
			g.drawString(String.valueOf(ball.count), (int) ball.x + 8, (int) ball.y - 8, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xFFFFFF);
		int cx = (int) cursor.x, cy = (int) cursor.y;
		g.drawLine(cx - 8, cy, cx + 8, cy);
		g.drawLine(cx, cy - 8, cx, cy + 8);
		if (box.alpha > 0) {
			int c = (int) (255 * box.alpha);
			g.setColor(c, c, c);
			g.drawRect((int) box.x, (int) box.y, (int) box.width, (int) box.height);
		}
		g.setColor(0xFFFFFF);
		g.drawString("L" + level + " S" + score + " M" + GameState.mode + " H" + cursor.hits + "/10", 2, 2, Graphics.TOP | Graphics.LEFT);
		// The panel grows from a 96×32 base by jumpScale.
		if (GameState.state == 6) {
			int w = (int) (96 * jumpScale), h = (int) (32 * jumpScale);
			g.setColor(0x404040);
			g.fillRect(x - w / 2, height / 2 - h / 2, w, h);
			g.setColor(0xFFFFFF);
			g.drawRect(x - w / 2, height / 2 - h / 2, w, h);
			g.drawString("PAUSED", x, height / 2 + 5, Graphics.BASELINE | Graphics.HCENTER);
		}
	}
}
