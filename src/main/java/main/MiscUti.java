/*
 * Builds item drops for entity types on a Bukkit server, using only static methods and no shared
 * state. makeHead asks getHeadType for a skull owner name and returns a named player head, or null
 * when the type has no mapping. makeBody returns a set of item stacks whose amounts are fractions
 * of a caller-supplied size. For boats and sheep it reads an extra variant object, which
 * BoatToPlanks and DyeToWool turn into a plank or wool material.
 */
package main;

import java.util.HashSet;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.TreeSpecies;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Silences warnings from the deprecated Bukkit calls used below, such as SkullMeta.setOwner, the
 * short-damage ItemStack constructor, TreeSpecies and EntityType.getName.
 */
@SuppressWarnings("deprecation")
public class MiscUti {

	/**
	 * Returns null for every entity type that getHeadType does not list, so callers must check the
	 * result. For example, makeHead(ZOMBIE) is null, while makeHead(SPIDER) gives one head named
	 * after the type plus " Skull".
	 */
	public static ItemStack makeHead(EntityType type) {
		ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
		// The meta is built from the item factory rather than read from the stack, so name and
		// owner only reach the item through setItemMeta below. Without that call the returned head
		// would be unnamed and ownerless.
		SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.PLAYER_HEAD);
		String owner = getHeadType(type);
		// getHeadType returns either null or a non-empty name, so in practice only the null test
		// decides the outcome. The empty-string test guards against an empty mapping.
		if (owner != null && !owner.equals("")) {
			meta.setDisplayName(type.getName() + " Skull");
			meta.setOwner(owner);
			head.setItemMeta(meta);
			return head;
		}
		return null;
	}

	/**
	 * Maps an entity type to a skull owner name. Several types share one name: ZOMBIE_VILLAGER,
	 * VINDICATOR, ILLUSIONER and VILLAGER give the same value, as do PIG_ZOMBIE and PIG, and VEX
	 * and GHAST.
	 */
	public static String getHeadType(EntityType type) {
		switch (type) {
		case ZOMBIE_VILLAGER:
			return "MHF_Villager";
		case VEX:
			return "MHF_Ghast";
		case VINDICATOR:
			return "MHF_Villager";
		case ILLUSIONER:
			return "MHF_Villager";
		case SPIDER:
			return "MHF_Spider";
		case SLIME:
			return "MHF_Slime";
		case GHAST:
			return "MHF_Ghast";
		case PIG_ZOMBIE:
			return "MHF_Pig";
		case ENDERMAN:
			return "MHF_Enderman";
		case CAVE_SPIDER:
			return "MHF_CaveSpider";
		case BLAZE:
			return "MHF_Blaze";
		case MAGMA_CUBE:
			return "MHF_LavaSlime";
		case WITHER:
			return "MHF_Herobrine";
		case WITCH:
			return "MHF_TNT";
		case PIG:
			return "MHF_Pig";
		case SHEEP:
			return "MHF_Sheep";
		case COW:
			return "MHF_Cow";
		case CHICKEN:
			return "MHF_Chicken";
		case SQUID:
			return "MHF_Squid";
		case MUSHROOM_COW:
			return "MHF_MushroomCow";
		case IRON_GOLEM:
			return "MHF_Golem";
		case VILLAGER:
			return "MHF_Villager";
		// Types not listed here, including SKELETON, ZOMBIE and CREEPER, yield null. makeBody
		// gives those types their own head items instead.
		default:
			return null;
		}

	}

	// variant is the TreeSpecies for boats and the DyeColor for sheep
	public static HashSet<ItemStack> makeBody(EntityType type, int size, Object variant) {
		// The set starts empty, so any entity type without a case below returns an empty set
		// rather than null.
		HashSet<ItemStack> retVal = new HashSet<ItemStack>();
		// Amounts use integer division and truncate. With size 10, size / 2 is 5, size / 3 is 3
		// and size / 4 is 2. With size 1, every divided amount is 0, and those zero-amount stacks
		// are still added.
		switch (type) {
		// SKELETON and STRAY share one branch by falling through, as do HUSK and ZOMBIE further
		// down.
		case SKELETON:
		case STRAY:
			retVal.add(new ItemStack(Material.BONE, (int) (size / 2)));
			retVal.add(new ItemStack(Material.SKELETON_SKULL, 1));
			break;
		case PAINTING:
			retVal.add(new ItemStack(Material.STRING, (int) (size / 2)));
			retVal.add(new ItemStack(Material.STICK, (int) (size / 2)));
			break;
		case HUSK:
		case ZOMBIE:
			retVal.add(new ItemStack(Material.ZOMBIE_HEAD, 1));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 4)));
			break;
		case ZOMBIE_VILLAGER:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			retVal.add(new ItemStack(Material.EMERALD, (int) (size / 4)));
			retVal.add(new ItemStack(Material.ENCHANTED_BOOK, (int) (size / 3)));
			break;
		case SKELETON_HORSE:
			retVal.add(new ItemStack(Material.BONE, (int) (size / 2)));
			break;
		case ZOMBIE_HORSE:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			retVal.add(new ItemStack(Material.BONE, (int) (size / 2)));
			break;
		// The GIANT amount is fixed at 20 and does not depend on size.
		case GIANT:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (20)));
			break;
		case BOAT:
			retVal.add(new ItemStack(Material.STICK, (int) (size / 2)));
			// variant must be a TreeSpecies here, or the cast throws ClassCastException. A null
			// variant passes the cast but makes the switch in BoatToPlanks throw
			// NullPointerException.
			retVal.add(new ItemStack(BoatToPlanks((TreeSpecies) variant), (int) (size / 2)));
			break;
			
		case ARMOR_STAND:
			retVal.add(new ItemStack(Material.STICK, (int) (size / 2)));
			break;
		case ENDER_DRAGON:
			retVal.add(new ItemStack(Material.DRAGON_EGG, (int) (size / 2)));
			retVal.add(new ItemStack(Material.DRAGON_HEAD, (int) (size / 2)));
			retVal.add(new ItemStack(Material.OBSIDIAN, (int) (size / 2)));
			retVal.add(new ItemStack(Material.TNT, (int) (size / 2)));
			break;
		case EVOKER:
			retVal.add(new ItemStack(Material.END_ROD, (int) (size / 2)));
			retVal.add(new ItemStack(Material.EMERALD, (int) (size / 2)));
			break;
		case VEX:
			retVal.add(new ItemStack(Material.SPIDER_EYE, (int) (size / 3)));
			retVal.add(new ItemStack(Material.SHIELD, 1));
			retVal.add(new ItemStack(Material.ELYTRA, 1));
			break;
		case VINDICATOR:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			// VINDICATOR always gets exactly 3 totems, while ILLUSIONER below scales its totems
			// with size / 4.
			retVal.add(new ItemStack(Material.TOTEM_OF_UNDYING, 3));
			break;
		case ILLUSIONER:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			retVal.add(new ItemStack(Material.TOTEM_OF_UNDYING, (int) (size / 4)));
			break;
		case MINECART:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 3)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			break;
		case MINECART_CHEST:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 3)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			retVal.add(new ItemStack(Material.CHEST, (int) (size / 3)));
			break;
		case MINECART_FURNACE:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 3)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			retVal.add(new ItemStack(Material.FURNACE, (int) (size / 3)));
			break;
		case MINECART_TNT:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 3)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			retVal.add(new ItemStack(Material.TNT, (int) (size / 3)));
			break;
		case MINECART_HOPPER:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 3)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			retVal.add(new ItemStack(Material.HOPPER, (int) (size / 3)));
			break;
		case MINECART_MOB_SPAWNER:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 3)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			retVal.add(new ItemStack(Material.SPAWNER, (int) (size / 3)));
			break;
		case CREEPER:
			retVal.add(new ItemStack(Material.CREEPER_HEAD, 1));
			retVal.add(new ItemStack(Material.GUNPOWDER, (int) (size / 3)));
			break;
		case SPIDER:
			retVal.add(new ItemStack(Material.FERMENTED_SPIDER_EYE, (int) (size / 4)));
			retVal.add(new ItemStack(Material.COBWEB, (int) (size / 6)));
			retVal.add(new ItemStack(Material.STRING, (int) (size / 2)));
			break;
		case SLIME:
			retVal.add(new ItemStack(Material.SLIME_BLOCK, 1));
			retVal.add(new ItemStack(Material.SLIME_BALL, (int) (size / 4)));
			break;
		case GHAST:
			// Ghast tears use the full size, so size 10 gives 10 tears, 5 rotten flesh and 3
			// fermented spider eyes.
			retVal.add(new ItemStack(Material.GHAST_TEAR, (int) (size)));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			retVal.add(new ItemStack(Material.FERMENTED_SPIDER_EYE, (int) (size / 3)));
			break;
		case PIG_ZOMBIE:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			retVal.add(new ItemStack(Material.GOLD_NUGGET, (int) (size / 3)));
			retVal.add(new ItemStack(Material.GOLD_INGOT, (int) (size / 4)));
			break;
		case ENDERMAN:
			retVal.add(new ItemStack(Material.ENDER_EYE, (int) (size / 3)));
			retVal.add(new ItemStack(Material.ENDER_PEARL, (int) (size / 3)));
			break;
		case CAVE_SPIDER:
			// CAVE_SPIDER uses fixed amounts of 1 spider eye and 3 cobwebs; only its string scales
			// with size.
			retVal.add(new ItemStack(Material.SPIDER_EYE, 1));
			retVal.add(new ItemStack(Material.COBWEB, 3));
			retVal.add(new ItemStack(Material.STRING, (int) (size / 2)));
			break;
		case BLAZE:
			retVal.add(new ItemStack(Material.BLAZE_POWDER, (int) (size / 2)));
			retVal.add(new ItemStack(Material.BLAZE_ROD, 1));
			break;
		case MAGMA_CUBE:
			retVal.add(new ItemStack(Material.FIRE_CHARGE, (int) (size / 2)));
			retVal.add(new ItemStack(Material.MAGMA_CREAM, (int) (size / 4)));
			break;
		case WITHER:
			retVal.add(new ItemStack(Material.OBSIDIAN, (int) (size / 4)));
			retVal.add(new ItemStack(Material.WITHER_SKELETON_SKULL, 3));
			break;
		case BAT:
			retVal.add(new ItemStack(Material.FERMENTED_SPIDER_EYE, (int) (size / 2)));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			break;
		case WITCH:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 4)));
			retVal.add(new ItemStack(Material.POTION, (int) (size / 4)));
			retVal.add(new ItemStack(Material.SPIDER_EYE, (int) (size / 4)));
			break;
		case ENDERMITE:
			retVal.add(new ItemStack(Material.END_ROD, (int) (size / 2)));
			break;

		case SHULKER:
			retVal.add(new ItemStack(Material.SHULKER_SHELL, (int) (size / 2)));
			break;
		case PIG:
			retVal.add(new ItemStack(Material.PORKCHOP, (int) (size / 3)));
			retVal.add(new ItemStack(Material.LEATHER, (int) (size / 4)));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			break;
		case SHEEP:
			retVal.add(new ItemStack(Material.MUTTON, (int) (size / 4)));
			// variant must be a DyeColor or null here. Null falls back to white wool inside
			// DyeToWool, and any other type throws ClassCastException.
			Material m = DyeToWool((DyeColor) variant);
			retVal.add(new ItemStack(m, (int) (size / 2)));
			break;
		case COW:
			retVal.add(new ItemStack(Material.LEATHER, (int) (size / 3)));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 3)));
			break;
		case CHICKEN:
			retVal.add(new ItemStack(Material.FEATHER, (int) (size)));
			// Chickens always add 2 eggs, while feathers equal the full size.
			retVal.add(new ItemStack(Material.EGG, 2));
			break;
		case SQUID:
			retVal.add(new ItemStack(Material.INK_SAC, (int) (size / 2)));
			break;
		case WOLF:
			retVal.add(new ItemStack(Material.BONE, (int) (size / 2)));
			retVal.add(new ItemStack(Material.BEEF, (int) (size / 2)));
			break;
		case MUSHROOM_COW:
			retVal.add(new ItemStack(Material.LEATHER, (int) (size / 2)));
			retVal.add(new ItemStack(Material.BROWN_MUSHROOM, (int) (size / 3)));
			retVal.add(new ItemStack(Material.RED_MUSHROOM, (int) (size / 4)));
			break;
		case SNOWMAN:
			retVal.add(new ItemStack(Material.SNOWBALL, (int) (size / 2)));
			break;
		case IRON_GOLEM:
			retVal.add(new ItemStack(Material.IRON_INGOT, (int) (size / 4)));
			retVal.add(new ItemStack(Material.IRON_NUGGET, (int) (size / 2)));
			break;
		case RABBIT:
			retVal.add(new ItemStack(Material.RABBIT, (int) (size / 2)));
			retVal.add(new ItemStack(Material.RABBIT_FOOT, (int) (size / 2)));
			retVal.add(new ItemStack(Material.BONE, (int) (size / 4)));
			break;
		case PARROT:
			retVal.add(new ItemStack(Material.FEATHER, (int) (size)));
			break;
		case VILLAGER:
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			retVal.add(new ItemStack(Material.EMERALD, (int) (size / 3)));
			break;
		case TURTLE:
			retVal.add(new ItemStack(Material.NAUTILUS_SHELL, (int) (size / 2)));
			break;
		case PHANTOM:
			retVal.add(new ItemStack(Material.ELYTRA, 1));
			retVal.add(new ItemStack(Material.INK_SAC, (int) (size / 2)));
			break;
		case DROWNED:
			// nextInt(1, 10) returns 1 to 9 inclusive, and only 9 is greater than 8. So the
			// trident is added with a chance of 1 in 9, and results for DROWNED can differ between
			// calls with the same arguments.
			if (ThreadLocalRandom.current().nextInt(1, 10) > 8) {
				retVal.add(new ItemStack(Material.TRIDENT, 1));
			}
			retVal.add(new ItemStack(Material.ZOMBIE_HEAD, 1));
			retVal.add(new ItemStack(Material.ROTTEN_FLESH, (int) (size / 2)));
			break;
		// This branch has no break and falls into default, which only breaks. The result is
		// therefore the same bone and skull pair as with an explicit break.
		case WITHER_SKELETON:
			retVal.add(new ItemStack(Material.BONE, (int) (size / 2)));
			retVal.add(new ItemStack(Material.WITHER_SKELETON_SKULL, 1));
		default:
			break;
		}
		// A new set is built on every call, so the caller may change it freely.
		return retVal;
	}

	/**
	 * Turns a boat's TreeSpecies into the matching plank material, with REDWOOD mapping to spruce
	 * planks. Any species without a case falls back to oak planks. The switch needs a non-null
	 * argument.
	 */
	private static Material BoatToPlanks(TreeSpecies treeSpecies) {
		switch (treeSpecies) {
		case GENERIC:
			return Material.OAK_PLANKS;
		case REDWOOD:
			return Material.SPRUCE_PLANKS;
		case BIRCH:
			return Material.BIRCH_PLANKS;
		case JUNGLE:
			return Material.JUNGLE_PLANKS;
		case ACACIA:
			return Material.ACACIA_PLANKS;
		case DARK_OAK:
			return Material.DARK_OAK_PLANKS;
		default:
			return Material.OAK_PLANKS;

		}

	}

	/**
	 * Turns a sheep's DyeColor into the wool block of the same color, with white as the fallback.
	 */
	private static Material DyeToWool(DyeColor color) {
		// The null check must come before the switch, because switching on a null enum throws
		// NullPointerException. This lets a sheep with no color still drop white wool.
		if (color == null) {
			return Material.WHITE_WOOL;
		}
		switch (color) {
		case WHITE:
			return Material.WHITE_WOOL;
		case ORANGE:
			return Material.ORANGE_WOOL;
		case MAGENTA:
			return Material.MAGENTA_WOOL;
		case LIGHT_BLUE:
			return Material.LIGHT_BLUE_WOOL;
		case YELLOW:
			return Material.YELLOW_WOOL;
		case LIME:
			return Material.LIME_WOOL;
		case PINK:
			return Material.PINK_WOOL;
		case GRAY:
			return Material.GRAY_WOOL;
		case LIGHT_GRAY:
			return Material.LIGHT_GRAY_WOOL;
		case CYAN:
			return Material.CYAN_WOOL;
		case PURPLE:
			return Material.PURPLE_WOOL;
		case BLUE:
			return Material.BLUE_WOOL;
		case BROWN:
			return Material.BROWN_WOOL;
		case GREEN:
			return Material.GREEN_WOOL;
		case RED:
			return Material.RED_WOOL;
		case BLACK:
			return Material.BLACK_WOOL;
		// Any color not listed above, such as a constant added to DyeColor later, also gives white
		// wool rather than failing.
		default:
			return Material.WHITE_WOOL;
		}
	}

}
