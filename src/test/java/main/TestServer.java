/*
 * Sets up one test world per instance: it resets the plug-in's config file, points Bukkit's static
 * server at a new stub, enables any extra plug-ins and then BetterExplosions while capturing what
 * it prints. Tests then act only through events fired by call, built by explode and kill, and
 * through tick on the stub scheduler. The config file and Bukkit's server are shared statics, so
 * each new instance replaces the last.
 */
package main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.Plugin;

// The server's part in the tests: the stand-in server, a world, and BetterExplosions loaded from its plugin.yml
class TestServer {

    // The defaults of loadConfig, but giblets on every kill
    static final String CONFIG = "General: {ExplosionSize: 10, Magnitude: 2.0, disabledWorlds: [], vanishDelayMS: 3000}\n"
            + "FallingBlock: {useFallingBlocks: true, fallingBlocksVanish: true, shouldFallingBlocksHurt: false}\n"
            + "Items: {disabledMobs: [ENDER_DRAGON], mobExplodeChance: 100, makeThrownObjectsGlow: false, preventPickup: true, useItemStacks: false}\n"
            + "Protections: {DisableInTowny: false, DisableInWorldGuardRegions: [nogiblets_], WorldGuardPrefixMode: true}\n";
    /**
     * Relative to the working directory; it is deleted on every construction, so no test sees
     * another test's config.
     */
    static final File CONFIG_FILE = new File("plugins/BetterExplosions/config.yml");

    final Server server = new Server();
    final World world = new World("world");
    final Plugin plugin;
    final String enableOutput;

    // Writes config.yml (none when null), then loads and enables the other plug-ins (plugin.yml text) and BetterExplosions
    TestServer(String config, String... otherPlugins) throws Exception {
        // Deleting first means a null config leaves no file, so the plug-in writes its defaults.
        CONFIG_FILE.delete();
        if (config != null) {
            CONFIG_FILE.getParentFile().mkdirs();
            Files.write(CONFIG_FILE.toPath(), config.getBytes("UTF-8"));
        }
        // Must precede enabling, since plug-ins reach the server through Bukkit's static accessor.
        Bukkit.setServer(server);
        for (String other : otherPlugins) {
            // Enabled before BetterExplosions so that, for example, the WorldGuard platform exists
            // when it looks for it.
            server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new StringReader(other)));
        }
        plugin = server.getPluginManager().loadPlugin(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Only output during enabling is captured; the finally restores System.out even when
        // enabling throws.
        System.setOut(new PrintStream(captured, true));
        try {
            server.getPluginManager().enablePlugin(plugin);
        } finally {
            System.setOut(out);
        }
        enableOutput = captured.toString("UTF-8");
    }

    // TNT at (x, 64, z) blows up a row of stone and dirt blocks; returns them
    List<Block> explode(World in, int x, int z, int blockCount) {
        List<Block> blocks = new ArrayList<Block>();
        for (int i = 0; i < blockCount; i++) {
            Block block = in.getBlockAt(x + i, 63, z);
            // For blockCount 3 this gives stone, dirt, stone at y 63.
            block.setType(i % 2 == 0 ? Material.STONE : Material.DIRT);
            blocks.add(block);
        }
        Entity tnt = new Entity(EntityType.PRIMED_TNT, new Location(in, x + 0.5, 64, z + 0.5));
        call(new EntityExplodeEvent(tnt, blocks));
        return blocks;
    }

    void killSheep(int x, int z, boolean byPlayer) {
        Sheep sheep = new Sheep(new Location(world, x, 64, z));
        sheep.setColor(DyeColor.RED);
        kill(sheep, byPlayer);
    }

    void kill(LivingEntity mob, boolean byPlayer) {
        if (byPlayer) {
            // Without a killer getKiller stays null, the case where no giblets are expected.
            mob.setKiller(new Player(mob.getLocation()));
        }
        call(new EntityDeathEvent(mob));
    }

    void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
    }
}
