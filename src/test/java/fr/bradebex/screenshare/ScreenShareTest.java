/*
 * Runs the plug-in end to end: each test feeds action lines to a fresh Server and loads the
 * plug-in into a temporary plugins folder. It then checks either the text that players, the
 * console and teleports print to standard output, or the YAML files left on disk. Most tests start
 * from SETUP, which stores the three spawns, or from afterFreeze, which adds one freeze so that
 * Staff and Bob are paired. The assertions match exact message strings, including their § colour
 * codes, so changing any message text breaks them.
 */
package fr.bradebex.screenshare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plug-in from plugin.yml into a new stand-in server and reads what the actions print. */
class ScreenShareTest {

	/** Staff sets the cheater, staff and finish spawns at x = 1, 2 and 3; Bob and Eve are plain players. */
	private static final String[] SETUP = { "join Staff ss.use ss.setcontrolled ss.setstaffer ss.setfinish", "join Bob", "join Eve",
			"move Staff world 1 65 1 45.7 10", "Staff /setcheater", "move Staff world 2 65 2 90.5 0", "Staff /setstaffer",
			"move Staff world 3 65 3 180.5 -5.5", "Staff /setfinish" };

	/**
	 * JUnit gives each test a new empty folder, so location.yml and config.yml never carry over
	 * from one test to the next.
	 */
	@TempDir
	File plugins;

	private String run(String... lines) throws Exception {
		// Players and the console print what they receive to System.out, so swapping it in
		// captures every message and teleport line in order.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			// The Server constructor makes itself the server that Bukkit.getServer returns, so it
			// has to exist before load declares the plug-in's commands on it.
			Server server = new Server();
			JavaPlugin.load(plugins);
			for (String line : lines) {
				server.run(line);
			}
		} finally {
			// Restored in finally so that an action which throws does not leave later tests
			// printing into a discarded buffer.
			System.setOut(console);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** The setup, Staff freezing Bob, then the given actions. */
	private String afterFreeze(String... lines) throws Exception {
		// SETUP is copied into an ArrayList because the list from List.of cannot grow.
		List<String> all = new ArrayList<>(List.of(SETUP));
		all.add("Staff /freeze Bob");
		all.addAll(List.of(lines));
		return run(all.toArray(String[]::new));
	}

	@Test
	void enableDeclaresCommandsAndWritesItsFiles() throws Exception {
		run();
		assertEquals(new File(plugins, "ScreenShare"), main.getInstance().getDataFolder());
		// The lookup matches a name or an alias without case, so getting freeze back for CONTROL
		// shows that control is an alias of freeze.
		assertEquals("freeze", Bukkit.getServer().getPluginCommand("CONTROL").getName());
		assertTrue(new File(plugins, "ScreenShare/location.yml").isFile());
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugins, "ScreenShare/config.yml"));
		// The file is loaded with no defaults, so this passes only if enabling wrote config.yml to
		// disk.
		assertEquals("&a%PLAYER% is now frozen.", config.getString("SuspectFreezed"));
	}

	@Test
	void spawnCommandsSaveThePositionInLocationYml() throws Exception {
		String out = run(SETUP);
		assertTrue(out.contains("[Staff] §aSpawn Cheater set at §f(1, 65, 1)"));
		FileConfiguration location = YamlConfiguration.loadConfiguration(new File(plugins, "ScreenShare/location.yml"));
		// The yaw was parsed as a float, so 45.7 is stored as about 45.70000076 and needs the 1e-4
		// tolerance.
		assertEquals(45.7, location.getDouble("spawnControllato.yaw"), 1e-4);
		// Keys follow SETUP's order: spawnControllato holds the /setcheater position, spawnMod the
		// /setstaffer x of 2, and spawnAC the /setfinish world and z of 3.
		assertEquals(2, location.getDouble("spawnMod.x"));
		assertEquals("world", location.getString("spawnAC.world"));
		assertEquals(3, location.getDouble("spawnAC.z"));
	}

	@Test
	void premiumFreezeShowsTheBanner() throws Exception {
		String out = run("join Ann", "Ann /premiumfreeze", "console /Premiumfreeze");
		assertTrue(out.contains("[Ann] §7Premium Freeze 1.1.2"));
		assertTrue(out.contains("[CONSOLE] §7Premium Freeze 1.1.2"));
		// A false return from the executor would send the usage text, so no line may contain
		// /premiumfreeze in any letter case.
		assertFalse(out.toLowerCase().contains("/premiumfreeze"));
	}

	@Test
	void freezeMovesThePairAndGivesTheStafferItsOptions() throws Exception {
		String out = afterFreeze();
		assertTrue(out.contains("[Staff] §aBob is now frozen."));
		for (String receiver : new String[] { "Bob", "Eve", "CONSOLE" }) {
			assertTrue(out.contains("[" + receiver + "] §eBob is being checked by Staff."));
		}
		assertTrue(out.contains("[Bob] §cYou are frozen"));
		// The suspect goes to the cheater spawn and the staffer to the staffer spawn, and the
		// float yaw and pitch print as 10.0 and 0.0.
		assertTrue(out.contains("Bob teleported to world 1.0 65.0 1.0 45.7 10.0"));
		assertTrue(out.contains("Staff teleported to world 2.0 65.0 2.0 90.5 0.0"));
		// Exactly four clickable options reach the staffer, and each one is printed with a (hover:
		// ...) suffix.
		assertEquals(4, out.lines().filter(line -> line.startsWith("[Staff]") && line.contains("(hover: ")).count());
		assertTrue(out.contains("[Staff] §f§a[Clean] (hover: §f§7Release the player: found clean; click: /control Bob)"));
		assertTrue(out.contains("click: /ban Bob Cheating)"));
	}

	@Test
	void freezeAgainReleasesBothToTheFinishSpawn() throws Exception {
		// /control bob, an alias with the name in lower case, releases Bob, and his next chat is
		// public again. Staff then freezes Bob anew and Mod, who also holds ss.use, releases him.
		String out = afterFreeze("Staff /control bob", "Bob chat free", "join Mod ss.use", "Staff /freeze Bob", "Mod /freeze Bob",
				"Bob chat released by Mod");
		assertTrue(out.contains("[Staff] §aBob is no longer frozen."));
		assertTrue(out.contains("[Mod] §aBob is no longer frozen."));
		assertTrue(out.contains("[Eve] <Bob> released by Mod"));
		assertTrue(out.contains("Staff teleported to world 3.0 65.0 3.0 180.5 -5.5"));
		assertTrue(out.contains("Bob teleported to world 3.0 65.0 3.0 180.5 -5.5"));
		assertTrue(out.contains("[Eve] <Bob> free"));
	}

	@Test
	void thePairChatsPrivately() throws Exception {
		// Eve is outside the pair, so her chat is broadcast as usual, while the pair's lines carry
		// the SUSPECT and STAFFER prefixes and go to the two of them only.
		String out = afterFreeze("Bob chat hi", "Staff chat hello", "Eve chat all");
		assertTrue(out.contains("[Staff] §c§lSUSPECT »§c hi"));
		assertTrue(out.contains("[Bob] §c§lSUSPECT »§c hi"));
		assertTrue(out.contains("[Bob] §a§lSTAFFER »§a hello"));
		assertTrue(out.contains("[Staff] §a§lSTAFFER »§a hello"));
		assertFalse(out.contains("[Eve] §c§lSUSPECT") || out.contains("[Eve] §a§lSTAFFER"));
		assertTrue(out.contains("[Bob] <Eve> all"));
	}

	@Test
	void aFrozenPlayerCanNeitherRunCommandsNorBreakBlocks() throws Exception {
		// Bob lacks ss.setfinish, so the missing permission refusal shows the command was
		// cancelled before it reached its executor. Staff breaking a block shows that only the
		// frozen player is held back.
		String out = afterFreeze("Bob /setfinish", "Bob break", "Staff break");
		assertTrue(out.contains("[Bob] §cYou can't do that whene you are under ss"));
		assertFalse(out.contains("[Bob] §cYou don't have permissions"));
		assertTrue(out.contains("[Bob] §cYour under screenshare you can't do that"));
		assertFalse(out.contains("Bob broke a block"));
		assertTrue(out.contains("Staff broke a block"));
	}

	@Test
	void aFrozenPlayerLeavingEndsTheSession() throws Exception {
		// Quitting ends a session from either side. Bob's rejoin creates a fresh player, who is
		// frozen again before Staff quits, and both later chat lines reach Eve as public chat.
		String out = afterFreeze("quit Bob", "Staff chat back", "join Bob", "Staff /freeze Bob", "quit Staff", "Bob chat left alone");
		assertTrue(out.contains("[Staff] §7 The cheater disconnect from the server"));
		assertTrue(out.contains("Staff teleported to world 3.0 65.0 3.0 180.5 -5.5"));
		assertTrue(out.contains("Bob teleported to world 3.0 65.0 3.0 180.5 -5.5"));
		assertTrue(out.contains("[Eve] <Staff> back"));
		assertTrue(out.contains("[Eve] <Bob> left alone"));
	}

	@Test
	void freezeRefusesWithoutPermissionNameOrAFreezablePlayer() throws Exception {
		// Each refusal in turn: Eve lacks ss.use, no name is given, Nobody is not online, staff
		// matches Staff without case, and Mod holds ss.bypass. Finally, the console's freeze
		// leaves Eve's chat public.
		String out = run("join Staff ss.use", "join Eve", "join Mod ss.bypass", "Eve /freeze Staff", "Staff /freeze", "Staff /freeze Nobody",
				"Staff /freeze staff", "Staff /freeze Mod", "console /freeze Eve", "Eve chat still free");
		assertTrue(out.contains("[Eve] §cYou don't have permission."));
		assertTrue(out.contains("[Staff] Use /control [player]"));
		assertTrue(out.contains("[Staff] §7§cThat player is not online."));
		assertTrue(out.contains("[Staff] §cYou can't freeze yourself, Staff."));
		assertTrue(out.contains("[Staff] §cMod can't be frozen."));
		assertFalse(out.contains("teleported"));
		assertTrue(out.contains("[Staff] <Eve> still free"));
	}

	@Test
	void spawnCommandsNeedTheirPermission() throws Exception {
		String out = run("join Eve ss.use", "Eve /setcheater", "Eve /setstaffer", "Eve /setfinish");
		// Eve holds ss.use but none of the spawn permissions, so the same plural-worded refusal
		// appears exactly three times and nothing is saved.
		assertEquals(3, out.lines().filter("[Eve] §cYou don't have permissions"::equals).count());
		assertEquals(null, YamlConfiguration.loadConfiguration(new File(plugins, "ScreenShare/location.yml")).getString("spawnAC.x"));
	}
}
