/*
 * Drives the game through MicroEmulator without a display and checks the title, shooting, level
 * end, ball bonuses, pause and exit against the values the game code stores. Each test starts the
 * MIDlet and closes it afterwards. GameState is static, so start sets it back to the title state
 * before each run.
 */
package zalvavio;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class ZalvaVioTest {
	MIDletAccess access;
	DisplayAccess display;
	GameCanvas canvas;

	void start() throws Exception {
		GameState.state = 0;
		Headless.main(new String[] {"--usesystemclassloader", "zalvavio.ZalvaVio"});
		access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
		display = access.getDisplayAccess();
		// Waits up to 100 × 20 ms for the game canvas to become current.
		for (int i = 0; i < 100 && !(display.getCurrent() instanceof GameCanvas); i++)
			Thread.sleep(20);
		canvas = (GameCanvas) display.getCurrent();
		Thread.sleep(100);
	}

	@After
	public void exit() throws Exception {
		access.destroyApp(true);
	}

	@Test
	public void startShowsTitleOfLevelOneOnAFreshStore() throws Exception {
		start();
		assertEquals(0, GameState.state);
		assertEquals(1, canvas.level);
		assertTrue(canvas.loop.isAlive());
		SaveData data = new SaveData();
		data.writeScore(5, 60);
		data.writeStar(2, 60);
		assertEquals(5, data.readScore(60));
		assertEquals(2, data.readStar(60));
	}

	void play() throws Exception {
		start();
		// Any key outside play starts the round; the loop is then stopped so the ball stays still
		// and cooldowns never run down between taps.
		key(Canvas.GAME_A);
		Thread.sleep(100);
		canvas.stopLoop();
		Thread.sleep(100);
	}

	void key(int action) throws Exception {
		display.keyPressed(canvas.getKeyCode(action));
		Thread.sleep(50);
	}

	void tapBall() throws Exception {
		display.pointerPressed((int) canvas.ball.x, (int) canvas.ball.y);
		Thread.sleep(50);
	}

	@Test
	public void shotsHitMissOrAreRefused() throws Exception {
		play();
		assertEquals(3, GameState.state);
		Ball ball = canvas.ball;
		assertEquals(2, Math.sqrt(ball.dx * ball.dx + ball.dy * ball.dy), 0.01);
		ball.count = 3;
		tapBall();
		assertEquals(1, canvas.cursor.hits);
		assertEquals(5, canvas.score);
		assertEquals(3, GameState.mode);
		assertEquals(1, canvas.box.alpha, 0);
		// With no ticks running, the cooldown of 5 stays set, so this second tap is refused and
		// the shot count stays at 1.
		tapBall();
		assertEquals(1, canvas.cursor.count);
		canvas.cursor.cooldown = 0;
		canvas.cursor.reset();
		key(Canvas.FIRE);
		assertEquals(0, canvas.cursor.count);
		// Moving the ball to x = 0 makes the next shot, fired from 8 pixels left of the screen
		// centre, a miss.
		ball.x = 0;
		key(Canvas.LEFT);
		assertEquals(canvas.width / 2 - 8, canvas.cursor.x, 0);
		key(Canvas.FIRE);
		assertEquals(1, canvas.cursor.count);
		assertEquals(1, canvas.cursor.hits);
		assertEquals(5, canvas.score);
	}

	@Test
	public void tenHitsEndTheLevelAndSaveIt() throws Exception {
		play();
		// Five earlier shots plus ten hits give 3 × 10 / 15 = 2 stars.
		canvas.cursor.count = 5;
		int score = 0;
		for (int i = 0; i < 10; i++) {
			// This repeats the score formula in shoot so the saved best can be checked.
			score += GameState.mode + canvas.ball.count;
			canvas.cursor.cooldown = 0;
			tapBall();
		}
		assertEquals(0, GameState.state);
		assertEquals(2, canvas.level);
		SaveData data = new SaveData();
		assertEquals(2, data.readLevel());
		assertEquals(score, data.readScore(1));
		assertEquals(2, data.readStar(1));
	}

	@Test
	public void ballGivesABonusEvery15thRespawnAndDropsTheMode() throws Exception {
		play();
		// A separate ball is used so that respawning it does not disturb the canvas ball.
		Ball ball = new Ball(canvas);
		ball.limit = 2;
		for (int i = 1; i <= 15; i++) {
			ball.respawn();
			assertEquals(i == 15, ball.count >= 1 && ball.count <= 2);
		}
		GameState.mode = 5;
		ball.timer = 1;
		ball.update();
		assertEquals(5, GameState.mode);
		ball.update();
		assertEquals(GameState.idleMode, GameState.mode);
		GameState.mode = GameState.maxMode;
		ball.update();
		assertEquals(GameState.maxMode, GameState.mode);
	}

	@Test
	public void pauseShowsThePanelAndResumeRunsTheLoopAgain() throws Exception {
		start();
		access.pauseApp();
		assertEquals(0, GameState.state);
		access.startApp();
		key(Canvas.GAME_A);
		canvas.score = 7;
		access.pauseApp();
		assertEquals(6, GameState.state);
		assertEquals(7, new SaveData().readScore(1));
		Ball ball = canvas.ball;
		float x = ball.x, y = ball.y;
		access.startApp();
		// While paused, tick does not run, so the ball stays put while jumpScale is expected to
		// settle near 1.
		Thread.sleep(500);
		assertEquals(1, canvas.jumpScale, 0.1);
		assertTrue(x == ball.x && y == ball.y);
		key(Canvas.GAME_A);
		assertEquals(3, GameState.state);
		Thread.sleep(200);
		assertTrue(x != ball.x || y != ball.y);
	}

	@Test
	public void exitSavesAndANewStartReadsTheLevelBack() throws Exception {
		start();
		canvas.level = 5;
		canvas.score = 9;
		Thread loop = canvas.loop;
		access.destroyApp(true);
		Thread.sleep(100);
		assertFalse(loop.isAlive());
		// The constructor never reads its argument, so null works here.
		GameCanvas again = new GameCanvas(null);
		assertEquals(5, again.level);
		assertEquals(9, again.data.readScore(5));
	}
}
