/*
 * Drives BetterExplosions through TestServer events and checks what it spawns: falling blocks for
 * exploded blocks, item giblets for mobs killed by a player, and their later removal. Each test
 * builds its own server from TestServer.CONFIG, often with a String.replace on one setting;
 * replace changes nothing if the exact text is absent, so those substrings must stay in step with
 * CONFIG. Results are read back as counts of FallingBlock and Item entities in the world, and
 * through the plug-in's tracking maps on splosion.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileReader;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import events.EntityGibletEvent;

class SplosionTest {

    @Test
    void enableWritesTheDefaultConfigAndReadsAnEditedOneAsItStands() throws Exception {
        // A null config deletes config.yml, so enabling has to write the defaults, whose values
        // differ from CONFIG (chance 50 rather than 100).
        TestServer first = new TestServer(null);
        Map<String, Map<String, Object>> written = new Yaml().load(new FileReader(TestServer.CONFIG_FILE));
        assertEquals(10, written.get("General").get("ExplosionSize"));
        assertEquals(50, written.get("Items").get("mobExplodeChance"));
        assertTrue(first.enableOutput.contains("WorldGuard and WorldEdit were not found"));

        TestServer server = new TestServer(TestServer.CONFIG.replace("disabledWorlds: []", "disabledWorlds: [Nether]")
                .replace("[ENDER_DRAGON]", "[COW, NOT_A_MOB]"));
        assertTrue(server.enableOutput.contains("Unknown EntityType found in configuration (NOT_A_MOB)"));
        World nether = new World("nether");
        server.explode(nether, 0, 0, 5);
        assertTrue(nether.getEntitiesByClass(FallingBlock.class).isEmpty());
        server.kill(new LivingEntity(EntityType.COW, new Location(server.world, 0, 64, 0)), true);
        assertTrue(server.world.getEntitiesByClass(Item.class).isEmpty());
    }

    @Test
    void explosionFlingsItsBlocksAsFallingBlocksUpToExplosionSize() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        // 25 blocks go in, but only ExplosionSize 10 are flung, and the loop expects them in the
        // blocks' order, alternating stone and dirt.
        Block[] blocks = server.explode(server.world, 0, 0, 25).toArray(new Block[0]);
        int i = 0;
        for (FallingBlock fb : server.world.getEntitiesByClass(FallingBlock.class)) {
            assertEquals(blocks[i++].getType(), fb.getBlockData().getMaterial());
            assertTrue(splosion.getFbList().containsKey(fb));
        }
        assertEquals(10, i);
        assertTrue(server.world.getEntitiesByClass(Item.class).isEmpty());
    }

    @Test
    void useItemStacksAlsoThrowsTwiceExplosionSizeAsItems() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG.replace("useItemStacks: false", "useItemStacks: true"));
        server.explode(server.world, 0, 0, 25);
        // 2 × ExplosionSize 10 = 20 items, on top of the same 10 falling blocks.
        assertEquals(20, server.world.getEntitiesByClass(Item.class).size());
        assertEquals(10, server.world.getEntitiesByClass(FallingBlock.class).size());
    }

    @Test
    void aCancelledGibletEventStopsDebrisAndGiblets() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        // Registered under the test's plug-in, this cancels every giblet event, for explosions and
        // kills alike.
        server.server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void cancel(EntityGibletEvent e) {
                e.setCancelled(true);
            }
        }, server.plugin);
        server.explode(server.world, 0, 0, 5);
        server.killSheep(0, 0, true);
        assertEquals(3, server.world.getEntities().size()); // the TNT, the sheep and the player
    }

    @Test
    void aMobKilledByAPlayerBurstsIntoItsHeadAndBodyInItsColour() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        server.killSheep(0, 0, true);
        int wool = 0;
        for (Item item : server.world.getEntitiesByClass(Item.class)) {
            assertTrue(splosion.getItmList().containsKey(item));
            if (item.getItemStack().getType() == Material.PLAYER_HEAD) {
                assertEquals("MHF_Sheep", ((SkullMeta) item.getItemStack().getItemMeta()).getOwner());
            }
            // Adds stack amounts rather than items, so 5 is the wool in total.
            wool += item.getItemStack().getType() == Material.RED_WOOL ? item.getItemStack().getAmount() : 0;
        }
        assertEquals(5, wool); // ExplosionSize / 2, one to an item
        assertEquals(8, server.world.getEntitiesByClass(Item.class).size()); // and the head, ExplosionSize / 4 mutton
    }

    @Test
    void noGibletsWithoutAKillerForADisabledMobOrAtChanceZero() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        // Three cases that must each give nothing: no killer, a mob listed in disabledMobs, and a
        // chance of 0.
        server.killSheep(0, 0, false);
        server.kill(new LivingEntity(EntityType.ENDER_DRAGON, new Location(server.world, 0, 64, 0)), true);
        assertTrue(server.world.getEntitiesByClass(Item.class).isEmpty());

        TestServer never = new TestServer(TestServer.CONFIG.replace("mobExplodeChance: 100", "mobExplodeChance: 0"));
        never.killSheep(0, 0, true);
        assertTrue(never.world.getEntitiesByClass(Item.class).isEmpty());
    }

    @Test
    void gibletsCannotBePickedUpHopperedOrTakenThroughAPortal() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        server.killSheep(0, 0, true);
        Item item = server.world.getEntitiesByClass(Item.class).get(0);
        EntityPickupItemEvent pickup = new EntityPickupItemEvent(new Player(item.getLocation()), item);
        EntityPortalEvent portal = new EntityPortalEvent(item);
        InventoryPickupItemEvent hopper = new InventoryPickupItemEvent(item);
        // Pickup and portal events are only cancelled, while the hopper event must also remove the
        // giblet from the world.
        server.call(pickup);
        server.call(portal);
        assertTrue(pickup.isCancelled() && portal.isCancelled());
        server.call(hopper);
        assertTrue(hopper.isCancelled());
        assertFalse(server.world.getEntities().contains(item));
    }

    @Test
    void everyThreeTicksLandedDebrisIsRemovedAndFlyingDebrisStays() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        server.explode(server.world, 0, 0, 2);
        server.killSheep(0, 0, true);
        // Marks the first falling block as landed and the first item as on the ground, leaving the
        // other 8 debris in flight.
        FallingBlock landed = server.world.getEntitiesByClass(FallingBlock.class).get(0);
        landed.getLocation().getBlock().setType(Material.STONE); // the block the server made of it on landing
        landed.setOnGround(true);
        server.world.getEntitiesByClass(Item.class).get(0).setOnGround(true);

        // Two ticks are not enough to run the cleanup, so all 2 falling blocks and 8 items stay.
        server.tick(2);
        assertEquals(13, server.world.getEntities().size()); // all 10 debris, the TNT, the sheep and the player
        // On the third tick the landed falling block goes, the stone it became is cleared to air,
        // and the grounded item goes too.
        server.tick(1);
        assertFalse(server.world.getEntities().contains(landed));
        assertEquals(Material.AIR, landed.getLocation().getBlock().getType());
        assertEquals(1, server.world.getEntitiesByClass(FallingBlock.class).size());
        assertEquals(7, server.world.getEntitiesByClass(Item.class).size());
    }

    @Test
    void debrisIsRemovedOnceItsVanishTimePasses() throws Exception {
        // A delay of 0 ms makes every debris expire at the first cleanup, whether landed or not.
        TestServer server = new TestServer(TestServer.CONFIG.replace("vanishDelayMS: 3000", "vanishDelayMS: 0"));
        server.explode(server.world, 0, 0, 2);
        server.killSheep(0, 0, true);
        server.tick(3);
        assertEquals(3, server.world.getEntities().size()); // the TNT, the sheep and the player
    }

    @Test
    void disableRemovesTheDebrisStillInFlight() throws Exception {
        TestServer server = new TestServer(TestServer.CONFIG);
        server.explode(server.world, 0, 0, 2);
        server.killSheep(0, 0, true);
        // Disabling alone has to remove the 2 falling blocks and 8 items still flying, with no
        // tick.
        server.server.getPluginManager().disablePlugin(server.plugin);
        assertEquals(3, server.world.getEntities().size()); // the TNT, the sheep and the player
    }
}
