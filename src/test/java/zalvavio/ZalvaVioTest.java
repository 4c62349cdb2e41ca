package zalvavio;

import static org.junit.Assert.*;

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
}
