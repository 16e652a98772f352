/*
 * Drives PTMain against a StandInServer installed as Bukkit's static server, then checks the
 * config file it leaves on disk, its log lines, the potion effects players end up with and its
 * checkpermissions replies. JUnit builds a new instance for each test, so every test gets a fresh
 * server, plugin and log buffer, and setUp deletes the saved config and attaches a log handler
 * before any plugin call. Expected values come from the bundled config.yml, so the preset checks
 * follow whatever that file holds.
 */
package mc.Bancey.PT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

import standin.ConsoleSender;
import standin.StandInPlayer;
import standin.StandInServer;

// Runs PTMain on the stand-in server as Start does; surefire runs it in target/.
public class PTMainTest {

    /**
     * Relative, so it resolves against the working directory, and it has to equal the
     * plugins/<name>/config.yml path JavaPlugin builds from the plugin.yml name.
     */
    private static final Path CONFIG = Paths.get("plugins/PT/config.yml");
    /**
     * The same classpath resource that saveDefaultConfig copies and getConfig falls back on,
     * parsed into one flat map keyed by names such as Preset1-Item-ID.
     */
    private final Map<String, Object> bundled = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final Handler handler = new StreamHandler(log, new SimpleFormatter());
    private final StandInServer server = new StandInServer();
    private final PTMain plugin = new PTMain();

    @Before
    public void setUp() throws IOException {
        // A file left by an earlier test, such as the hand-written one in the last test, would
        // stop saveDefaultConfig from copying and change what getConfig reads.
        Files.deleteIfExists(CONFIG);
        Bukkit.setServer(server);
        plugin.logger.addHandler(handler);
    }

    private String log() {
        // StreamHandler buffers records, so without the flush the bytes can lack the last message.
        handler.flush();
        plugin.logger.removeHandler(handler);
        return log.toString();
    }

    // Enables the plugin with these players online and lets its task run once.
    private void run(StandInPlayer... players) {
        plugin.onEnable();
        server.players.addAll(Arrays.asList(players));
        for (int i = 0; i < 20; i++) {
            server.tick();
        }
    }

    private int item(int preset) {
        return (Integer) bundled.get("Preset" + preset + "-Item-ID");
    }

    private void assertPreset(int preset, StandInPlayer player) {
        List<String> expected = new ArrayList<>();
        List<String> actual = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            expected.add(bundled.get("Preset" + preset + "-PotionEffect-" + i) + " "
                    + bundled.get("Preset" + preset + "-PotionPotencey") + " " + Integer.MAX_VALUE);
        }
        // effects is a LinkedHashMap keyed by type, so lines come in the order types were first
        // added, and two slots of one type give a single line and fail the match.
        for (PotionEffect effect : player.effects.values()) {
            actual.add(effect.getType().getName() + " " + effect.getAmplifier() + " " + effect.getDuration());
        }
        assertEquals(expected, actual);
    }

    @Test
    public void enableWritesTheConfigRegistersTheListenerAndLogs() throws IOException {
        plugin.onEnable();
        assertEquals(bundled, new Yaml().load(Files.newInputStream(CONFIG)));
        assertTrue(server.listeners.get(0) instanceof PlayerInventoryListener);
        assertTrue(log().contains("PT Version 1.0 By Daxwell, Has Been Enabled!"));
    }

    @Test
    public void playerHoldingAPresetItemGetsItsEffects() {
        StandInPlayer[] players = new StandInPlayer[6];
        for (int preset = 1; preset <= 6; preset++) {
            players[preset - 1] = new StandInPlayer("p" + preset, item(preset), "PT.getpotion");
        }
        run(players);
        for (int preset = 1; preset <= 6; preset++) {
            assertPreset(preset, players[preset - 1]);
        }
    }

    @Test
    public void checkpermissionsTellsPlayersWhetherTheyHaveThePermission() {
        StandInPlayer allowed = new StandInPlayer("alice", 0, "PT.getPotion");
        StandInPlayer denied = new StandInPlayer("bob", 0);
        ConsoleSender console = new ConsoleSender();
        for (CommandSender sender : Arrays.asList(allowed, denied, console)) {
            // Expected: true for both players, false for the console.
            assertEquals(sender != console, plugin.onCommand(sender, new Command("checkpermissions"), "checkpermissions", new String[0]));
        }
        String reply = " have permission to use ItemPotion by Daxwell";
        assertEquals(Arrays.asList(ChatColor.DARK_AQUA + "You do" + reply), allowed.messages);
        assertEquals(Arrays.asList(ChatColor.DARK_AQUA + "You do not" + reply), denied.messages);
        assertTrue(console.messages.isEmpty());
    }

    @Test
    public void disableLogs() {
        plugin.onDisable();
        assertTrue(log().contains("PT Version 1.0 By Daxwell, Has Been Disabled!"));
    }

    @Test
    public void onlyTheFirstPresetOfTheFileOnDiskReachesAPermittedPlayerHoldingItsItem() throws IOException {
        // Presets 1 and 2 move to item 1, preset 3 names no effect; the bundled config gives the rest.
        List<String> lines = Arrays.asList("Preset1-Item-ID: 1", "Preset2-Item-ID: 1", "Preset3-PotionEffect-1: SPED");
        Files.createDirectories(CONFIG.getParent());
        // Written before enable, so saveDefaultConfig keeps this file and getConfig lays these
        // three keys over the bundled ones.
        Files.write(CONFIG, lines);
        StandInPlayer permitted = new StandInPlayer("alice", 1, "PT.getpotion");
        StandInPlayer noPermission = new StandInPlayer("bob", 1);
        StandInPlayer oldItem = new StandInPlayer("carol", item(1), "PT.getpotion");
        run(new StandInPlayer("dave", item(3), "PT.getpotion"), permitted, noPermission, oldItem);
        assertPreset(1, permitted);
        assertTrue(noPermission.effects.isEmpty());
        // carol holds preset 1's bundled item ID, which the file on disk has replaced with 1.
        assertTrue(oldItem.effects.isEmpty());
        // getConfig merges only in memory, so the file stays as written.
        assertEquals(lines, Files.readAllLines(CONFIG));
    }
}
