/*
 * Translates block names from one naming scheme into another through a single static table.
 * mapBlockName first tries the name as an exact key of blockNames. Failing that, it walks an
 * ordered chain of substring tests whose targets are fragment keys such as "_banner" or "_log",
 * stored in the same table. If nothing matches, it hands the input back unchanged. Each call that
 * returns adds a name to unconvertedNames, which is shared by all callers. doubleSlabs is a
 * separate lookup from single-slab output names to their double forms, and both tables are filled
 * by the static initializer when the class loads.
 */
package com.brarevo.schematicConverter;

import java.util.HashMap;
import java.util.HashSet;

/** Block mapping logic */
public abstract class BlockMapper {

    /**
     * Maps source names, or the name fragments read by the substring rules in mapBlockName, to
     * target names; it is assigned and filled in the static initializer, so it is non-null once
     * the class is loaded.
     */
    public static HashMap blockNames;
    /**
     * Maps single-slab target names to the matching double slab, for example "stone_slab2" to
     * "double_stone_slab2"; its keys are on the output side of blockNames, not source names.
     */
    public static HashMap doubleSlabs = new HashMap();
    /**
     * Grows with every mapBlockName call and is not cleared in this class; as a set it holds a
     * name seen many times only once, and it holds passed-through input names and mapped result
     * names alike.
     */
    public static HashSet unconvertedNames = new HashSet();

    /**
     * Returns the target name for inputName. An exact key wins over every substring rule, so
     * "red_sandstone_slab" gives "stone_slab2" rather than the "_slab" fallback. The substring
     * tests run top to bottom and the first hit is taken, which is why longer fragments are tested
     * before the shorter ones they contain. A null input misses the exact lookup and then throws
     * NullPointerException at the first contains call.
     */
    public static String mapBlockName(String inputName) {
        String result;
        if (blockNames.get(inputName) != null) {
            result = (String) blockNames.get(inputName);
        } else if (inputName.contains("_wall_banner")) {
            result = (String) blockNames.get("_wall_banner");
        } else if (inputName.contains("_banner")) {
            result = (String) blockNames.get("_banner");
        } else if (inputName.contains("_bed")) {
            result = (String) blockNames.get("_bed");
        } else if (inputName.contains("_concrete_powder")) {
            result = (String) blockNames.get("_concrete_powder");
        } else if (inputName.contains("_coral_block")) {
            result = (String) blockNames.get("_coral_block");
        } else if (inputName.contains("_coral_fan")) {
            result = (String) blockNames.get("_coral_fan");
        } else if (inputName.contains("_coral")) {
            result = (String) blockNames.get("_coral");
        } else if (inputName.contains("_fence_gate")) {
            result = (String) blockNames.get("_fence_gate");
        } else if (inputName.contains("_fence")) {
            result = (String) blockNames.get("_fence");
        } else if (inputName.contains("potted_")) {
            result = (String) blockNames.get("potted_");
        } else if (inputName.contains("_skull") || inputName.contains("_head")) {
            result = (String) blockNames.get("_head");
        } else if (inputName.contains("cobblestone_stairs")) {
            result = (String) blockNames.get("cobblestone_stairs");
        } else if (inputName.contains("infested_")) {
            result = (String) blockNames.get("infested_");
        } else if (inputName.contains("_leaves")) {
            result = (String) blockNames.get("_leaves");
        } else if (inputName.contains("_log")) {
            result = (String) blockNames.get("_log");
        } else if (inputName.contains("_red_sandstone") && !isPartBlock(inputName)) {
            result = (String) blockNames.get("red_sandstone");
        } else if (inputName.contains("_sandstone") && !isPartBlock(inputName)) {
            result = (String) blockNames.get("sandstone");
        } else if (inputName.contains("_sapling")) {
            result = (String) blockNames.get("_sapling");
        } else if (inputName.contains("shulker_box")) {
            result = (String) blockNames.get("shulker_box");
        } else if (inputName.contains("_sign")) {
            result = (String) blockNames.get("_sign");
        } else if (inputName.contains("_slab")) {
            result = (String) blockNames.get("_slab");
        } else if (inputName.equals("terracotta")) {
            result = (String) blockNames.get("terracotta");
        } else if (inputName.contains("_wall") && !inputName.contains("_wall_")) {
            result = (String) blockNames.get("_wall");
        } else if (inputName.contains("_wood")) {
            result = (String) blockNames.get("_wood");
        } else if (inputName.contains("oak_door")) {
            result = ("wooden_door");
        } else if (inputName.equals("grass_block")) {
            result = (String) blockNames.get("grass_block");
        } else if (inputName.equals("oak_trapdoor")) {
            result = (String) blockNames.get("oak_trapdoor");
        } else {
            // No rule matched, so the input is returned as is and recorded; the early return skips
            // the shared add below.
            result = inputName;
            unconvertedNames.add(inputName);
            return result;
        }
        // Records the mapped name, not the input, so the set mixes target names with the unmatched
        // inputs from the branch above.
        unconvertedNames.add(result);
        return result;
    }

    /**
     * True for slab, stairs and wall pieces, and "_wall" also matches names containing "_wall_";
     * mapBlockName uses it to keep sandstone pieces out of the full-block sandstone rules.
     */
    private static boolean isPartBlock(String name) {
        return name.contains("_slab") || name.contains("_stairs") || name.contains("_wall");
    }

    static {
        // Created here rather than at its declaration. Keys such as "_log", "potted_" or
        // "infested_" are fragments that the substring rules read after an exact lookup fails. A
        // later put for the same key would replace an earlier one.
        blockNames = new HashMap();
        blockNames.put("activator_rail", "activator_rail");
        blockNames.put("air", "air");
        blockNames.put("cave_air", "air");
        blockNames.put("void_air", "air");
        blockNames.put("small_amethyst_bud", "small_amethyst_bud");
        blockNames.put("medium_amethyst_bud", "medium_amethyst_bud");
        blockNames.put("large_amethyst_bud", "large_amethyst_bud");
        blockNames.put("amethyst_cluster", "amethyst_cluster");
        blockNames.put("ancient_debris", "ancient_debris");
        blockNames.put("andesite", "stone");
        blockNames.put("polished_andesite", "stone");
        blockNames.put("anvil", "anvil");
        blockNames.put("chipped_anvil", "anvil");
        blockNames.put("damaged_anvil", "anvil");
        blockNames.put("azalea", "azalea");
        blockNames.put("flowering_azalea", "flowering_azalea");
        blockNames.put("bamboo", "bamboo");
        blockNames.put("_banner", "standing_banner");
        blockNames.put("_wall_banner", "wall_banner");
        blockNames.put("_bed", "bed");
        blockNames.put("beetroots", "beetroot");
        blockNames.put("big_dripleaf_stem", "big_dripleaf");
        blockNames.put("chiseled_quartz_block", "quartz_block");
        blockNames.put("quartz_pillar", "quartz_block");
        blockNames.put("raw_iron_block", "block_of_raw_iron");
        blockNames.put("bricks", "brick_block");
        blockNames.put("oak_button", "wooden_button");
        blockNames.put("_carpet", "carpet");
        blockNames.put("powder_snow_cauldron", "cauldron");
        blockNames.put("water_cauldron", "cauldron");
        blockNames.put("coarse_dirt", "dirt");
        blockNames.put("cobweb", "web");
        blockNames.put("_concrete", "concrete");
        blockNames.put("_concrete_powder", "concretePowder");
        blockNames.put("_coral", "coral");
        blockNames.put("_coral_block", "coral_block");
        blockNames.put("_coral_fan", "coral_fan");
        blockNames.put("dead_bush", "deadbush");
        blockNames.put("diorite", "stone");
        blockNames.put("polished_diorite", "stone");
        blockNames.put("dirt_path", "grass_path");
        blockNames.put("end_stone_bricks", "end_bricks");
        blockNames.put("_fence", "fence");
        blockNames.put("_fence_gate", "fence_gate");
        blockNames.put("dandelion", "yellow_flower");
        blockNames.put("poppy", "red_flower");
        blockNames.put("blue_orchid", "yellow_flower");
        blockNames.put("allium", "yellow_flower");
        blockNames.put("azure_bluet", "yellow_flower");
        blockNames.put("red_tulip", "yellow_flower");
        blockNames.put("orange_tulip", "yellow_flower");
        blockNames.put("white_tulip", "yellow_flower");
        blockNames.put("pink_tulip", "yellow_flower");
        blockNames.put("oxeye_daisy", "yellow_flower");
        blockNames.put("cornflower", "yellow_flower");
        blockNames.put("lily_of_the_valley", "yellow_flower");
        blockNames.put("wither_rose", "wither_rose");
        blockNames.put("sunflower", "double_plant");
        blockNames.put("lilac", "yellow_flower");
        blockNames.put("rose_bush", "red_flower");
        blockNames.put("peony", "yellow_flower");
        blockNames.put("potted_", "flower_pot");
        blockNames.put("granite", "stone");
        blockNames.put("polished_granite", "stone");
        blockNames.put("grass", "tallgrass");
        blockNames.put("fern", "tallgrass");
        blockNames.put("tall_grass", "double_plant");
        blockNames.put("large_fern", "double_plant");
        blockNames.put("grass_block", "grass");
        blockNames.put("_head", "skull");
        blockNames.put("infested_", "monster_egg");
        blockNames.put("jack_o_lantern", "lit_pumpkin");
        blockNames.put("kelp_plant", "kelp");
        blockNames.put("_leaves", "leaves");
        blockNames.put("light", "light_block");
        blockNames.put("lily_pad", "waterlily");
        blockNames.put("_log", "log");
        blockNames.put("magma_block", "magma");
        blockNames.put("melon", "melon_block");
        blockNames.put("attached_melon_stem", "melon_stem");
        blockNames.put("mushroom_stem", "brown_mushroom_block");
        blockNames.put("nether_portal", "portal");
        blockNames.put("nether_quartz_ore", "quartz_ore");
        blockNames.put("note_block", "noteblock");
        blockNames.put("petrified_oak_slab", "stone_slab");
        blockNames.put("moving_piston", "movingBlock");
        blockNames.put("warped_planks", "warped_planks");
        blockNames.put("crimson_planks", "crimson_planks");
        blockNames.put("_planks", "planks");
        blockNames.put("powered_rail", "golden_rail");
        blockNames.put("prismarine_bricks", "prismarine");
        blockNames.put("dark_prismarine", "prismarine");
        blockNames.put("attached_pumpkin_stem", "pumpkin_stem");
        blockNames.put("purpur_pillar", "purpur_block");
        blockNames.put("rooted_dirt", "dirt_with_roots");
        blockNames.put("red_sand", "sand");
        blockNames.put("sandstone", "sandstone");
        blockNames.put("red_sandstone", "red_sandstone");
        blockNames.put("_sapling", "sapling");
        blockNames.put("sea_lantern", "seaLantern");
        blockNames.put("tall_seagrass", "seagrass");
        blockNames.put("shulker_box", "shulker_box");
        blockNames.put("_sign", "standing_sign");
        blockNames.put("oak_slab", "wooden_slab");
        blockNames.put("spruce_slab", "wooden_slab");
        blockNames.put("birch_slab", "wooden_slab");
        blockNames.put("jungle_slab", "wooden_slab");
        blockNames.put("acacia_slab", "wooden_slab");
        blockNames.put("dark_oak_slab", "wooden_slab");
        blockNames.put("granite_slab", "");
        blockNames.put("red_sandstone_slab", "stone_slab2");
        blockNames.put("_slab", "wooden_slab");
        blockNames.put("slime_block", "slime");
        blockNames.put("small_dripleaf", "small_dripleaf_block");
        blockNames.put("smooth_quartz", "quartz_block");
        blockNames.put("snow", "snow_layer");
        blockNames.put("snow_block", "snow");
        blockNames.put("spawner", "mob_spawner");
        blockNames.put("wet_sponge", "sponge");
        blockNames.put("stone_bricks", "stonebrick");
        blockNames.put("cracked_stone_bricks", "stonebrick");
        blockNames.put("mossy_stone_bricks", "stonebrick");
        blockNames.put("chiseled_stone_bricks", "stonebrick");
        blockNames.put("stonecutter", "stonecutter_block");
        blockNames.put("sugar_cane", "reeds");
        blockNames.put("terracotta", "hardened_clay");
        blockNames.put("wall_torch", "torch");
        blockNames.put("soul_wall_torch", "soul_torch");
        blockNames.put("twisting_vines_plant", "twisting_vines");
        blockNames.put("_wall", "cobblestone_wall");
        blockNames.put("weeping_vines_plant", "weeping_vines");
        blockNames.put("_wood", "wood");
        blockNames.put("cobblestone_stairs", "stone_stairs");
        blockNames.put("oak_trapdoor", "trapdoor");

        // The double name cannot be built from the single name by one string rule: some pairs add
        // a "double_" prefix, some replace "_slab" with "_double_slab", and the copper ones insert
        // "double_" mid-name. For that reason each pair is listed.
        doubleSlabs.put("wooden_slab", "double_wooden_slab");
        doubleSlabs.put("crimson_slab", "crimson_double_slab");
        doubleSlabs.put("warped_slab", "warped_double_slab");
        doubleSlabs.put("stone_slab", "double_stone_slab");
        doubleSlabs.put("stone_slab2", "double_stone_slab2");
        doubleSlabs.put("stone_slab3", "double_stone_slab3");
        doubleSlabs.put("stone_slab4", "double_stone_slab4");
        doubleSlabs.put("blackstone_slab", "blackstone_double_slab");
        doubleSlabs.put("polished_blackstone_slab", "polished_blackstone_double_slab");
        doubleSlabs.put("polished_blackstone_brick_slab", "polished_blackstone_brick_double_slab");
        doubleSlabs.put("cut_copper_slab", "double_cut_copper_slab");
        doubleSlabs.put("exposed_cut_copper_slab", "exposed_double_cut_copper_slab");
        doubleSlabs.put("weathered_cut_copper_slab", "weathered_double_cut_copper_slab");
        doubleSlabs.put("oxidized_cut_copper_slab", "oxidized_double_cut_copper_slab");
        doubleSlabs.put("waxed_cut_copper_slab", "waxed_double_cut_copper_slab");
        doubleSlabs.put("waxed_exposed_cut_copper_slab", "waxed_exposed_double_cut_copper_slab");
        doubleSlabs.put("waxed_weathered_cut_copper_slab", "waxed_weathered_double_cut_copper_slab");
        doubleSlabs.put("waxed_oxidized_cut_copper_slab", "waxed_oxidized_double_cut_copper_slab");
        doubleSlabs.put("cobbled_deepslate_slab", "cobbled_deepslate_double_slab");
        doubleSlabs.put("polished_deepslate_slab", "polished_deepslate_double_slab");
        doubleSlabs.put("deepslate_brick_slab", "deepslate_brick_double_slab");
        doubleSlabs.put("deepslate_tile_slab", "deepslate_tile_double_slab");

    }
}
