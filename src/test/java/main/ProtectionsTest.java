/*
 * Checks that explosions and player kills leave no debris or giblets inside a WorldGuard region or
 * Towny claim named in the config, yet still do just outside it. Each test starts a fresh
 * TestServer with the stub plug-ins enabled first, then adds regions or claims and counts the
 * world's falling blocks and items.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.Test;

import com.palmergames.bukkit.towny.object.Town;
import com.palmergames.bukkit.towny.object.WorldCoord;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.Vector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

class ProtectionsTest {

    static final String WORLDGUARD = "{name: WorldGuard, main: com.sk89q.worldguard.bukkit.WorldGuardPlugin}";
    static final String WORLDEDIT = "{name: WorldEdit, main: com.sk89q.worldedit.bukkit.WorldEditPlugin}";

    /**
     * The region spans x to x + 15 and z to z + 15 at every height, so one at (0, 0) holds (5, 5)
     * but not (20, 5) or (40, 40).
     */
    private static void addRegion(TestServer server, String id, int x, int z) {
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(server.world))
                .addRegion(new ProtectedCuboidRegion(id, Vector3.at(x, 0, z), Vector3.at(x + 15, 255, z + 15)));
    }

    @Test
    void noDebrisOrGibletsInsideAWorldGuardRegionStartingWithAPrefix() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG, WORLDGUARD, WORLDEDIT);
        assertTrue(server.enableOutput.contains("STARTING WITH"));
        // A mixed-case id against the lower-case prefix nogiblets_, so the prefix is expected to
        // match regardless of case.
        addRegion(server, "NoGiblets_Spawn", 0, 0);
        server.explode(server.world, 5, 5, 3);
        server.killSheep(5, 5, true);
        assertTrue(server.world.getEntitiesByClass(FallingBlock.class).isEmpty());
        assertTrue(server.world.getEntitiesByClass(Item.class).isEmpty());

        server.explode(server.world, 40, 40, 3);
        server.killSheep(40, 40, true);
        assertEquals(3, server.world.getEntitiesByClass(FallingBlock.class).size());
        // 8 items are the head, 10 / 2 = 5 wool and 10 / 4 = 2 mutton for ExplosionSize 10.
        assertEquals(8, server.world.getEntitiesByClass(Item.class).size());
    }

    @Test
    void exactModeStopsGibletsOnlyInARegionOfExactlyThatId() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG.replace("[nogiblets_]", "['#spawn', Arena]")
                .replace("WorldGuardPrefixMode: true", "WorldGuardPrefixMode: false"), WORLDGUARD, WORLDEDIT);
        assertTrue(server.enableOutput.contains("MATCHING EXACTLY"));
        // '#spawn' is expected to be dropped from the list, while 'Arena' must still match the
        // region arena below.
        assertFalse(splosion.getDisabledRegions().contains("#spawn"));
        addRegion(server, "arena", 0, 0);
        addRegion(server, "arena2", 40, 40);
        server.killSheep(5, 5, true);
        assertTrue(server.world.getEntitiesByClass(Item.class).isEmpty());
        // (45, 45) lies only in arena2, which exact mode does not match to Arena.
        server.killSheep(45, 45, true);
        assertEquals(8, server.world.getEntitiesByClass(Item.class).size());
    }

    @Test
    void noDebrisOrGibletsInsideAChunkClaimedByATown() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG.replace("DisableInTowny: false", "DisableInTowny: true"),
                "{name: Towny, main: com.palmergames.bukkit.towny.Towny}");
        // The stub keeps claims in a static map, so chunk (0, 0) stays claimed for later tests in
        // the same run.
        new WorldCoord("world", 0, 0).claim(new Town("Springfield"));
        server.explode(server.world, 5, 5, 3);
        server.killSheep(5, 5, true);
        assertTrue(server.world.getEntitiesByClass(FallingBlock.class).isEmpty());
        assertTrue(server.world.getEntitiesByClass(Item.class).isEmpty());

        server.killSheep(20, 5, true); // the chunk beside it, in the wilderness
        assertEquals(8, server.world.getEntitiesByClass(Item.class).size());
    }
}
