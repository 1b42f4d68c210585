package unnamed;

import static org.junit.Assert.*;

import main.GameScreen;
import main.SkyGardenMidlet;

import org.junit.Test;

public class LoginJobTest {
	@Test
	public void serverListComesFromTheDirectoryAndLoginReachesTheGarden() throws Exception {
		GardenScreen garden = GameRun.login("demo");
		assertEquals(1, GameDataCache.getInstance().serverList.size());
		assertEquals(GameRun.server.getGamePort(), SkyGardenMidlet.serverPort);
		assertEquals("demo", SkyGardenMidlet.session.fullName);
		assertEquals(2000, SkyGardenMidlet.session.counts[0]);
		assertSame(GameScreen.gameWorld, garden);
		assertTrue(garden.plants.length % 6 == 0 && garden.plants[0].id != -1);
	}
}
