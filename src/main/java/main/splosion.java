/*
 * Turns explosions and player kills into showers of flying debris. On enable it loads the config,
 * builds the world, mob and region exclusion lists, schedules BlockManager and registers the
 * protection listeners. The explosion and death handlers fire an EntityGibletEvent that those
 * listeners can cancel, then spawn falling blocks or single items with random velocities. Launched
 * entities go into the static fbList and itmList maps with an expiry time, which BlockManager
 * reads to remove them.
 */
package main;

import events.EntityGibletEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Boat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

import protections.TownyListener;

public class splosion extends JavaPlugin implements Listener {

    /**
     * Set by loadConfig, which onEnable calls before its first read of this field.
     */
    private static FileConfiguration config = null;
    /**
     * Static handle so wgListener's static methods can reach the plugin and its config; assigned
     * first thing in onEnable.
     */
    private static splosion plugin = null;
    /**
     * Compared against a roll of 0 to 99, so 0 or less disables death giblets and 100 or more
     * makes every qualifying kill burst.
     */
    private static int mobExplodeChance = 0;

    
    // List of currently spawned falling blocks and when they should expire
    private static HashMap<FallingBlock, Long> fbList = new HashMap<FallingBlock, Long>();
    /**
     * Launched items mapped to the absolute millisecond time at which BlockManager removes them;
     * filled only when Items.preventPickup is set.
     */
    private static HashMap<Item, Long> itmList = new HashMap<Item, Long>();
    /**
     * World names are stored in lower case, and every lookup lowercases the world name to match.
     */
    private static List<String> disabledWorlds = new ArrayList<String>();
    private static Set<EntityType> disabledMobs = new HashSet<EntityType>();
    /**
     * Lower-cased WorldGuard region IDs or prefixes, read by wgListener through the static getter.
     */
    private static List<String> disabledRegions = new ArrayList<String>();
    private static Plugin WG = null;
    private static Plugin WE = null;

    @Override
    public void onEnable() {
        setPlugin(this);
        System.out.println("[Better Explosions] - Enhanced explosions plugin by Quillmark Enabled!");
        getServer().getPluginManager().registerEvents(this, this);
        loadConfig();
        System.out.print("Starting item/block removal timer.  This will remove falling blocks or items thrown if specified in the config.");
        // Runs BlockManager on the main thread, first after 3 ticks and then every 3 ticks, so
        // expired debris is checked about six or seven times a second.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new BlockManager(this), 3L, 3L);
        
        for (String s : config.getStringList("General.disabledWorlds")) {
            disabledWorlds.add(s.toLowerCase());
        }

        mobExplodeChance = getConfig().getInt("Items.mobExplodeChance");
        String disabled = "";
        // Each configured name is matched case-insensitively against every EntityType constant, so
        // "zombie" and "ZOMBIE" both disable ZOMBIE; an unmatched name only produces a warning.
        for (String mcName : config.getStringList("Items.disabledMobs")) {
            boolean nameOk = false;
            for (EntityType et : EntityType.values()) {
                if (et.name().equalsIgnoreCase(mcName)) {
                    disabledMobs.add(et);
                    disabled += " " + et.name();
                    nameOk = true;
                    break;
                }
            }
            if (!nameOk) {
                System.out.println("[Better Explosions]: WARNING Unknown EntityType found in configuration (" + mcName + ") please check to make sure you're using the right name!");
            }
        }

        if (!disabled.isEmpty()) {
            System.out.println("[Better Explosions]: Giblets are disabled for the following creatures (via config.yml): " + disabled);
        }

        // Towny Compat
        if (getConfig().getBoolean("Protections.DisableInTowny")) {
            if (getServer().getPluginManager().getPlugin("Towny") != null) {
                getServer().getPluginManager().registerEvents(new TownyListener(this), this);
                System.out.println("[Better Explosions]: Will NOT operate inside towny regions.");
            }
        }

        // WorldGuard Compat
        List<String> regions = getConfig().getStringList("Protections.DisableInWorldGuardRegions");
        for (String id : regions) {
            if (id.startsWith("#")) {
                continue; // disabled region
            }
            disabledRegions.add(id.toLowerCase());
        }
        if (!getDisabledRegions().isEmpty()) {
            // Region checks need both plugins, since wgListener uses WorldGuard's region container
            // and WorldEdit's BukkitAdapter; if either is missing, no region listener is
            // registered and the list has no effect.
            if (getServer().getPluginManager().getPlugin("WorldGuard") != null
                    && getServer().getPluginManager().getPlugin("WorldEdit") != null) {
                System.out.println("[BetterExplosions]: Will check WorldGuard Regions to see if giblet explosions should occur.");
                disabled = "";
                for (String id : disabledRegions) {
                    disabled += id + ", ";
                }
                if (getConfig().getBoolean("Protections.WorldGuardPrefixMode")) {
                    System.out.println("[BetterExplosions]: Will prevent giblets in any WorldGuard region STARTING WITH the following prefixes:");
                    System.out.println("[BetterExplosions]: Prefix Regions -> " + disabled);
                } else {
                    System.out.println("[BetterExplosions]: Will prevent giblets in any WorldGuard region name MATCHING EXACTLY the following:");
                    System.out.println("[BetterExplosions]: Exact Regions -> " + disabled);
                }
                getServer().getPluginManager().registerEvents(new wgListener(this), this);
            } else {
                System.out.println("[BetterExplosions]: WorldGuard regions were enabled in the config, however WorldGuard and WorldEdit were not found!");
            }
        }
    }

    @Override
    public void onDisable() {
        // Removes every still-tracked block and item so the debris does not outlive the plugin;
        // the falling-block position is also cleared to air, as BlockManager does on landing.
        for (FallingBlock fb : getFbList().keySet()) {
            fb.getLocation().getBlock().setType(Material.AIR); // Remove from world
            fb.remove();
        }
        for (Item itm : getItmList().keySet()) {
            itm.remove();
        }
        System.out.println("[Better Explosions] - Plugin disabled");
    }

    public void loadConfig() {
        config = this.getConfig();
        File conf = new File("plugins/BetterExplosions/config.yml");
        // Defaults are added and saved only when the file does not exist; an existing file is used
        // as it stands.
        if (!conf.exists()) {
            System.out.println("[Better Explosions]:  Warning Configuration File Not Found! /plugins/BetterExplosions/config.yml.. Creating!");
            config.addDefault("General.ExplosionSize", 10);
            config.addDefault("General.Magnitude", 2.0);
            config.addDefault("General.disabledWorlds", new ArrayList<String>());
            config.addDefault("General.vanishDelayMS", 3000);
            
            config.addDefault("FallingBlock.useFallingBlocks", true);
            config.addDefault("FallingBlock.fallingBlocksVanish", true);
            config.addDefault("FallingBlock.shouldFallingBlocksHurt", false);
            
            config.addDefault("Items.disabledMobs", Arrays.asList(new String[]{EntityType.ENDER_DRAGON.name()}));

            config.addDefault("Items.mobExplodeChance", 50);
            config.addDefault("Items.makeThrownObjectsGlow", false);
            config.addDefault("Items.preventPickup", true);
            config.addDefault("Items.useItemStacks", false);

            config.addDefault("Protections.DisableInTowny", false);
            List<String> regions = new ArrayList<String>();
            regions.add("nogiblets_");

            config.addDefault("Protections.DisableInWorldGuardRegions", regions);
            config.addDefault("Protections.WorldGuardPrefixMode", true);

            // copyDefaults makes saveConfig write the defaults into the new file instead of
            // keeping them only in memory.
            config.options().copyDefaults(true);
            this.saveConfig();
        }
    }

    public static splosion getPlugin() {
        return plugin;
    }

    public static void setPlugin(splosion plugin) {
        splosion.plugin = plugin;
    }

    @EventHandler
    public void onPortalTravel(EntityPortalEvent e) {
        if (e.getEntity() instanceof Item) {
            Item itm = (Item) e.getEntity();
            if (getItmList().containsKey(itm)) {
                e.setCancelled(true); // Don't allow portal travel for thrown items!
            }
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        // A burst needs an enabled world, a mob not on the disabled list and a non-null killer;
        // deaths without a killer never burst.
        if (disabledWorlds.contains(e.getEntity().getWorld().getName().toLowerCase())) {
            return;
        }

        if (disabledMobs.contains(e.getEntity().getType())) {
            return;
        }
        if (e.getEntity().getKiller() == null) {
            return;
        }

        if (mobExplodeChance > 0) {
            // nextInt(0, 100) yields 0 to 99, so a chance of 50 passes for rolls 0 to 49, about
            // half the time.
            if (ThreadLocalRandom.current().nextInt(0, 100) < mobExplodeChance) {

                // We call our own event to allow integrations to cancel this before applying (ie: WorldGuard / Towny)
                EntityGibletEvent event = new EntityGibletEvent(e.getEntity());
                // Listeners such as wgListener cancel this to veto the burst before anything is
                // spawned.
                Bukkit.getServer().getPluginManager().callEvent(event);
                if (event.isCancelled()) {
                    return;
                }

                if (e.getEntity() instanceof LivingEntity) {
                    LivingEntity living = e.getEntity();
                    // When makeHead yields a head for this type, it is dropped 1.5 blocks above
                    // the body and launched with blockedFaces 5, which forces the upward push in
                    // launchTempItem.
                    ItemStack head = MiscUti.makeHead(e.getEntityType());
                    if (head != null) {
                        Item itm = living.getWorld().dropItem(living.getLocation().clone().add(0, 1.5, 0), head);
                        launchTempItem(itm, .02, 2.5, .02, 5);
                    }
                    Object data = null;

                    // A sheep passes its wool colour to makeBody, falling back to white when the
                    // colour is null.
                    if (e.getEntity() instanceof Sheep) {
                        Sheep sheep = (Sheep) e.getEntity();
                        data = sheep.getColor();
                        if (data == null) {
                            data = DyeColor.WHITE;
                        }
                    } else if (e.getEntity() instanceof Boat) {
                        Boat boat = (Boat) e.getEntity();
                        data = boat.getWoodType();
                    }

                    // makeBody receives ExplosionSize along with the colour data, and its stacks
                    // are then split so each unit becomes its own dropped item with its own random
                    // launch.
                    HashSet<ItemStack> body = MiscUti.makeBody(e.getEntityType(), config.getInt("General.ExplosionSize"), data);
                    for (ItemStack part : body) {
                        for (int i = 0; i < part.getAmount(); i++) {
                            // Make one per
                            Item itm = living.getWorld().dropItem(living.getLocation().clone().add(0, 1.5, 0), new ItemStack(part.getType(), 1));
                            // Skulls get the same narrow, forced-upward launch as the head; every
                            // other part gets a wider, lower spread of up to 0.2 sideways and 0.8
                            // up before scaling.
                            if (itm.getItemStack().getType() == Material.SKELETON_SKULL) {
                                // This is a skull, we need to launch it up to make it look like its shot into to air using TNT
                                launchTempItem(itm, .02, 2.5, .02, 5);
                            } else {
                                launchTempItem(itm, .2, .8, .2, 0);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives a dropped item a random velocity. When Items.preventPickup is set, it also tags the
     * item and records its expiry so the pickup handlers and BlockManager act on it. maxX and maxZ
     * bound the sideways speed in both directions and maxY bounds the upward speed. A blockedFaces
     * value above four replaces the random upward part with exactly 1, since nextInt(1, 2) can
     * only return 1.
     */
    private void launchTempItem(Item itm, double maxX, double maxY, double maxZ, int blockedFaces) {
        double xOff = 0;
        double yOff = 0;
        double zOff = 0;

        // Launch the item with a random force
        xOff = ThreadLocalRandom.current().nextDouble(-maxX, maxX);
        yOff = ThreadLocalRandom.current().nextDouble(0.0, maxY);
        zOff = ThreadLocalRandom.current().nextDouble(-maxZ, maxZ);
        if (blockedFaces > 4) {
            // push up
            yOff = ThreadLocalRandom.current().nextInt(1, 2);
        }

        // X is overwritten with the random offset while Y and Z are added to the item's facing
        // direction; the sum is then scaled by General.Magnitude, so with the default 2.0 a yOff
        // of 0.5 on a zero direction Y gives a vertical speed of 1.0.
        Vector dir = itm.getLocation().getDirection().clone().setX(xOff);
        dir.setY(dir.getY() + yOff);
        dir.setZ(dir.getZ() + zOff);
        dir = dir.multiply(config.getDouble("General.Magnitude")); // play with this part

        itm.setVelocity(dir);
        if (config.getBoolean("Items.makeThrownObjectsGlow")) {
            itm.setGlowing(true);
        }
        if (config.getBoolean("Items.preventPickup")) {
            // The large delay keeps the item unpickable for its whole short life; the tag below
            // lets the pickup and hopper handlers block it as well.
            itm.setPickupDelay(9999999);
            // Expiry is now plus vanishDelayMS, for example 3000 ms with the default, after which
            // BlockManager removes the item if it has not already landed.
            getItmList().put(itm, System.currentTimeMillis() + config.getLong("General.vanishDelayMS"));
            itm.setMetadata("BetterExplosionsItem", new FixedMetadataValue(this, "yes"));
        }

    }

    @EventHandler
    public void onItemPickup(EntityPickupItemEvent e) {
        // Only player pickups are cancelled, and only outside disabled worlds.
        if (e.getEntity() instanceof Player) {
            if (disabledWorlds.contains(e.getItem().getWorld().getName().toLowerCase())) {
                return;
            }
            if (e.getItem().hasMetadata("BetterExplosionsItem")) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onHopperXfer(InventoryPickupItemEvent event) {
        if (disabledWorlds.contains(event.getItem().getWorld().getName().toLowerCase())) {
            return;
        }
        // Tagged items reaching a hopper are deleted outright and the transfer is cancelled, so
        // the debris never ends up in a container.
        if (event.getItem().hasMetadata("BetterExplosionsItem")) {
            event.getItem().remove();
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockExplode(EntityExplodeEvent e) {
        if (disabledWorlds.contains(e.getEntity().getWorld().getName().toLowerCase())) {
            return;
        }
        // These faces are left out of the neighbour count below, so only the sideways faces decide
        // whether the blast sits in a tight space.
        BlockFace[] faces = {BlockFace.UP, BlockFace.DOWN, BlockFace.SELF};

        if (config.getStringList("General.disabledWorlds").contains(e.getEntity().getWorld().getName())) {
            return;
        }

        // We call our own event to allow integrations to cancel this before applying (ie: WorldGuard / Towny)
        EntityGibletEvent event = new EntityGibletEvent(e.getEntity());
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }

        if (e.blockList().isEmpty()) {
            return;
        }
        Location origin = e.getEntity().getLocation();
        // ExplosionSize caps each burst: with the default 10, up to 20 items and up to 10 falling
        // blocks are launched.
        int limit = config.getInt("General.ExplosionSize");
        int count = 0;
        int blockedFaces = 0;
        // blockedFaces counts the non-air neighbours of the origin block over every BlockFace
        // except UP, DOWN and SELF; a count above four gives the pieces a strong upward push.
        for (BlockFace f : BlockFace.values()) {
            if (!Arrays.asList(faces).contains(f)) {
                if (origin.getBlock().getRelative(f).getType() != Material.AIR) {
                    blockedFaces++;
                }
            }
        }
        // Item mode launches one single-unit item per destroyed block, in blockList order. It
        // stops at the first air block, at twice ExplosionSize items, or once 500 launched items
        // are tracked.
        if (config.getBoolean("Items.useItemStacks")) {
            for (Block b : e.blockList()) {
                if (b.getType() == Material.AIR) {
                    // Air block reached, stop!
                    break;
                }
                if (count >= limit * 2) {
                    break;
                }

                if (getItmList().size() >= 500) {
                    break; // No more than 500 floating items!
                }
                // Spawn item in origin block, with a random force

                Item itm = origin.getWorld().dropItem(origin, new ItemStack(b.getType(), 1));
                launchTempItem(itm, 1, 2, 1, blockedFaces);
                count++;
            }
        }

        // Falling-block mode restarts count at zero and uses return rather than break, because
        // nothing follows this loop; it stops at air, at ExplosionSize blocks, or once more than
        // 500 blocks are tracked.
        if (config.getBoolean("FallingBlock.useFallingBlocks")) {
            count = 0;
            for (Block b : e.blockList()) {
                if (b.getType() == Material.AIR) {
                    // Air block reached, stop!
                    return;
                }
                if (count >= limit) {
                    return;
                }

                if (fbList.size() > 500) {
                    return; // No more than 500 floating blocks!
                }
                // Spawn block in origin block, with a random force
                double xOff = 0;
                double yOff = 0;
                double zOff = 0;

                xOff = ThreadLocalRandom.current().nextDouble(-1, 1);
                yOff = ThreadLocalRandom.current().nextDouble(0.5, 1);
                zOff = ThreadLocalRandom.current().nextDouble(-1, 1);

                if (blockedFaces > 4) {
                    // In an enclosed blast the upward speed becomes a whole number from 2 to 7
                    // before scaling, far above the usual 0.5 to 1.
                    yOff = ThreadLocalRandom.current().nextInt(2, 8);
                }
                // Each falling block copies the destroyed block's data, so it looks like the block
                // that was blown away.
                FallingBlock fb = origin.getWorld().spawnFallingBlock(origin, b.getState().getBlockData());

                if (config.getBoolean("FallingBlock.fallingBlocksVanish")) {
                    // Only tracked blocks are cleared by BlockManager and onDisable; with
                    // vanishing off, launched blocks are left to the game.
                    getFbList().put(fb, System.currentTimeMillis() + config.getLong("General.vanishDelayMS"));
                }

                Vector dir = origin.getDirection().clone().setX(xOff);
                dir.setY(dir.getY() + yOff);
                dir.setZ(dir.getZ() + zOff);
                dir = dir.multiply(config.getDouble("General.Magnitude")); // play with this part

                fb.setVelocity(dir);
                if (config.getBoolean("Items.makeThrownObjectsGlow")) {
                    fb.setGlowing(true);
                }
                if (config.getBoolean("FallingBlock.shouldFallingBlocksHurt")) {
                    fb.setHurtEntities(true);
                }
                count++;
            }
        }
    }

    /**
     * Returns the live shared map that BlockManager iterates and removes from on the main thread.
     */
    public static HashMap<FallingBlock, Long> getFbList() {
        return fbList;
    }

    public void setFbList(HashMap<FallingBlock, Long> fbList) {
        splosion.fbList = fbList;
    }

    public static HashMap<Item, Long> getItmList() {
        return itmList;
    }

    public void setItmList(HashMap<Item, Long> itmList) {
        splosion.itmList = itmList;
    }

    public static List<String> getDisabledRegions() {
        return disabledRegions;
    }

    public static void setDisabledRegions(List<String> disabledRegions) {
        splosion.disabledRegions = disabledRegions;
    }
}
