/*
 * Runs a plug-in on the stub server: it installs the server in Bukkit, loads and enables the
 * plug-in named by plugin.yml on the classpath, then fires events and ticks and prints what the
 * world holds. An explosion among nine blocks comes first, then red sheep deaths until an Item
 * appears, then ticks until no Item or FallingBlock is left. Entities join the world's live list
 * when they are built, so listing the world by class shows what the plug-in spawned.
 */
import java.io.InputStreamReader;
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
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;

// The start: plays the server's part on the stand-in server of stubs/, run from the server's root folder
public class Example {

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        // Set before the plug-in is loaded, since JavaPlugin.getServer() reads Bukkit.getServer().
        Bukkit.setServer(server);
        World world = new World("world");
        Plugin plugin = server.getPluginManager().loadPlugin(new InputStreamReader(Example.class.getResourceAsStream("/plugin.yml")));
        System.out.println("== Loaded " + plugin.getName() + " from plugin.yml; enabling");
        server.getPluginManager().enablePlugin(plugin);

        List<Block> blocks = new ArrayList<Block>();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                blocks.add(world.getBlockAt(x, 63, z));
                // This types the block just added: the x = 0 column is stone and the other two are
                // dirt, giving 3 stone and 6 dirt blocks at y 63.
                blocks.get(blocks.size() - 1).setType(x == 0 ? Material.STONE : Material.DIRT);
            }
        }
        System.out.println("\n== TNT explodes among " + blocks.size() + " blocks");
        // The TNT entity joins the world in its constructor, but as neither Item nor FallingBlock
        // it never holds up the tick loop.
        server.getPluginManager().callEvent(new EntityExplodeEvent(new Entity(EntityType.PRIMED_TNT, new Location(world, 0.5, 64, 0.5)), blocks));
        for (FallingBlock fb : world.getEntitiesByClass(FallingBlock.class)) {
            System.out.println("   falling block " + fb.getBlockData().getMaterial() + " flung at " + fb.getVelocity());
        }

        // The loop stops only once some Item exists in the world, so each pass kills one more
        // sheep, and it never ends if no death ever drops one.
        for (int kill = 1; world.getEntitiesByClass(Item.class).isEmpty(); kill++) {
            Sheep sheep = new Sheep(new Location(world, 3, 64, 3));
            sheep.setColor(DyeColor.RED);
            sheep.setKiller(new Player(new Location(world, 5, 64, 5)));
            System.out.println("== A player kills red sheep #" + kill);
            server.getPluginManager().callEvent(new EntityDeathEvent(sheep));
        }
        for (Item item : world.getEntitiesByClass(Item.class)) {
            Object meta = item.getItemStack().getItemMeta();
            System.out.println("   giblet " + item.getItemStack().getType() + " launched at " + item.getVelocity()
                    + (meta instanceof SkullMeta ? ", head of " + ((SkullMeta) meta).getOwner() : ""));
        }

        System.out.println("== Ticking, 20 a second: the falling blocks land from tick 20, the items vanish by time");
        for (int tick = 1; world.getEntitiesByClass(Item.class).size() + world.getEntitiesByClass(FallingBlock.class).size() > 0; tick++) {
            Thread.sleep(50);
            for (Entity e : world.getEntities()) {
                // This is reset on every tick: falling blocks read as on the ground from tick 20
                // on, and all other entities never do.
                e.setOnGround(tick >= 20 && e instanceof FallingBlock);
            }
            int before = world.getEntities().size();
            server.getScheduler().tick();
            // Only a change in the entity count is printed, so a tick that removes one entity and
            // adds another shows nothing.
            if (world.getEntities().size() != before) {
                System.out.println("   tick " + tick + ": " + world.getEntitiesByClass(FallingBlock.class).size() + " falling blocks and " + world.getEntitiesByClass(Item.class).size() + " items left");
            }
        }
        System.out.println("== Disabling");
        server.getPluginManager().disablePlugin(plugin);
    }
}
