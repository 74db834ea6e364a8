package fr.calsavex.hidesomeplugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HideSomePluginsTest {
	
	private static final String USAGE = "/hsp hide|show <plugin>, hidden, plugins or help\n";
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private Path plugins;
	
	private Path config;
	
	@Before
	public void addPlugins() throws Exception {
		plugins = folder.newFolder("plugins").toPath();
		config = plugins.resolve("HideSomePlugins/config.yml");
		// The link loads the freshly compiled classes and plugin.yml straight from target/classes;
		// the folder name "hsp" sorts before "other", so this plugin is loaded and enabled first.
		Files.createSymbolicLink(plugins.resolve("hsp"), Paths.get("target/classes").toAbsolutePath());
		Files.createDirectory(plugins.resolve("other"));
		// Other uses the bare JavaPlugin as its main class, so it declares no commands and does
		// nothing when enabled.
		Files.writeString(plugins.resolve("other/plugin.yml"), "name: Other\nmain: org.bukkit.plugin.java.JavaPlugin\n");
	}
	
	/**
	 * Senders print to System.out, so output is captured by swapping the stream; the finally block
	 * restores it even when run throws, so later tests print normally.
	 */
	private String run(Server server, String lines, String... permissions) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			server.run(new Scanner(lines), new Player(Arrays.asList(permissions)));
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
	
	/**
	 * Each call builds a new Server, which reloads the plugins from disk, so only what was saved
	 * to config.yml carries over between calls.
	 */
	private String run(String lines, String... permissions) throws Exception {
		return run(new Server(plugins.toFile()), lines, permissions);
	}
	
	@Test
	public void startWritesDefaultConfig() throws Exception {
		new Server(plugins.toFile());
		assertEquals(Files.readString(Paths.get("src/main/resources/config.yml")), Files.readString(config));
	}
	
	@Test
	public void hideAndShow() throws Exception {
		assertEquals("HSP> The plugin Other is now hidden.\nPlugins (1): HideSomePlugins\n"
				+ "HSP> The plugin Other is now visible.\nPlugins (2): HideSomePlugins, Other\n",
				run("/hsp hide Other\n/hsp plugins\n/hsp show Other\n/pl", "hidesomeplugins.hide", "hidesomeplugins.show", "hidesomeplugins.plugins"));
	}
	
	@Test
	public void hiddenAndSeparators() throws Exception {
		// The replaceAll drops the "HSP>" confirmations so only the two lists are compared; an
		// empty list still prints its label with a trailing space.
		assertEquals("Hidden plugins (0): \nPlugins (1): Other\nHidden plugins (2): HideSomePlugins, Other\n",
				run("hsp hidden\nhsp hide HideSomePlugins\nhsp plugins\nhsp hide Other\nhsp hidden").replaceAll("HSP>.*\n", ""));
	}
	
	@Test
	public void pluginsMessageWithoutFakePlugins() throws Exception {
		Files.createDirectories(config.getParent());
		// The "§f" colour code is stripped by sendMessage, so the expected text lacks it.
		Files.writeString(config, "fake-plugins: false\nplugins-message: §fThe plugin list is private.\n");
		assertEquals("HSP> The plugin list is private.\n", run("hsp plugins"));
	}
	
	@Test
	public void help() throws Exception {
		assertEquals("        HideSomePlugins help        \n> /hsp hide - Hides a plugin\n> /hsp show - Makes a plugin visible\n"
				+ "> /hsp hidden - Displays hidden plugins\n> /hsp plugins or /plugins or /pl - Displays the fake list of plugins\n",
				run("/hsp help", "hidesomeplugins.help"));
	}
	
	@Test
	public void playerPluginsAndPl() throws Exception {
		Files.createDirectories(config.getParent());
		Files.writeString(config, "hidden-plugins: [Gone]\nfake-plugins: true\n");
		// Gone is listed as hidden but not installed, and both real plugins still show; the three
		// spellings give the same list, while "/pl Other" is expected to reach "Unknown command.".
		assertEquals("Plugins (2): HideSomePlugins, Other\n".repeat(3) + "Unknown command.\n",
				run("/plugins\n/PL\n/hsp plugins\n/pl Other", "hidesomeplugins.plugins"));
	}
	
	@Test
	public void stopSavesHiddenListAndKeepsEdits() throws Exception {
		// The server is built here so its default config exists and can be edited before run; run
		// ends with onDisable, which must save the hidden list without dropping the extra key.
		Server server = new Server(plugins.toFile());
		Files.writeString(config, "extra: kept\n" + Files.readString(config));
		run(server, "hsp hide Other");
		assertTrue(Files.readString(config).startsWith("extra: kept\nhidden-plugins: [Other]\n"));
		// A new server reads the saved file back, proving the hidden list persisted.
		assertEquals("Hidden plugins (1): Other\n", run("hsp hidden"));
	}
	
	@Test
	public void noPermission() throws Exception {
		assertEquals("HSP> You don't have permission for this command.\n".repeat(4),
				run("/hsp hide Other\n/hsp show Other\n/hsp hidden\n/pl\n/hsp help"));
	}
	
	@Test
	public void unknownPlugin() throws Exception {
		// Names are matched case-sensitively, so "other" is rejected even though Other exists.
		assertEquals("HSP> The plugin Nope does not exist.\nHSP> The plugin other does not exist.\n",
				run("hsp hide Nope\nhsp show other"));
	}
	
	@Test
	public void alreadyVisibleOrHidden() throws Exception {
		// The replaceAll removes the "now hidden" line, leaving only the two refusals.
		assertEquals("HSP> The plugin Other is already visible.\nHSP> The plugin Other is already hidden.\n",
				run("hsp show Other\nhsp hide Other\nhsp hide Other").replaceAll(".*now.*\n", ""));
	}
	
	@Test
	public void wrongWordsShowUsage() throws Exception {
		// Command.execute puts the typed label in place of <command>, so the bare
		// "HideSomePlugins" line shows the usage under that name.
		assertEquals(USAGE.repeat(5) + USAGE.replace("hsp", "HideSomePlugins"),
				run("hsp\nhsp hide\nhsp show a b\nhsp hidden x\nhsp what\nHideSomePlugins"));
	}

}
