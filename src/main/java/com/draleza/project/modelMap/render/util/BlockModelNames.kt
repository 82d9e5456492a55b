/*
 * Maps a block to the name of a prebuilt model by building a text key and matching it against a
 * fixed table. The key is the block name plus an optional ':value' suffix taken from its color or
 * wood_type state, or ':top'/':bottom' for doors. That is why the table lists variants such as
 * 'minecraft:wool:red' apart from bare names. Keys missing from the table are recorded in a
 * private set and answered with the oak planks model, so a lookup never throws for lack of an
 * entry. modelName is the only entry point, and the set is its only state, kept across calls.
 */
package com.draleza.project.modelMap.render.util

import chunks.Block
import nbt.StringTag

/**
 * As a Kotlin object there is a single instance, so seenNames collects unmatched keys from every
 * caller into one set for as long as the object lives.
 */
object BlockModelNames {

    // Block names that had no model mapping
    private val seenNames = HashSet<String>()

    /**
     * Builds a lookup key from the block name plus at most one state value, or a door's half, then
     * maps that key to a model name. Every call returns a string: an unmatched key gets the oak
     * planks model.
     */
    fun modelName(block: Block): String {
        // Becomes the prefix of every key. Every table key starts with 'minecraft:', so a name in
        // another namespace can only reach the default model.
        var name = block.name
        // Holds whichever suffix applies: a color value, a wood type, or a door half. Left empty,
        // the bare name is the key.
        var color = ""
        // A block without states skips the loop and is looked up by its bare name, e.g.
        // 'minecraft:stone' gives 'stone_Cube.001'.
        if (block.states.tags.isNotEmpty()) {
            // Only color and wood_type count, and each match overwrites the suffix, so if a block
            // has both, the later one in iteration order wins. Every other state name is ignored.
            // A matching state whose tag is not a StringTag makes the cast throw
            // ClassCastException.
            for (state in block.states) {
                if (state.name == "color") {
                    color = ":" + (state as StringTag).value
                } else if (state.name == "wood_type") {
                    color = ":" + (state as StringTag).value
                }
            }
        }
        // A door has neither state; its half is bit 8 of the data that a legacy schematic gives it,
        // set on the upper half: "minecraft:wooden_door" with data 8 becomes
        // "minecraft:wooden_door:top", and with data 0 "minecraft:wooden_door:bottom".
        if (name.endsWith("_door")) color = if (block.data and 8 != 0) ":top" else ":bottom"
        // Example: 'minecraft:wool' with color=light_blue gives key 'minecraft:wool:light_blue'
        // and model 'wool_light_blue_Cube.027'. 'minecraft:planks' with wood_type=spruce gives
        // 'planks:spruce_Cube.050'. For doors, the half replaces any earlier suffix. Trapdoor
        // names end in 'trapdoor', which has 'p' before 'door' rather than '_', so they keep any
        // state suffix and, without one, match on the plain name.
        name += color
        // Matching is exact, case-sensitive string equality, and a match returns at once. Several
        // keys share one model. 'minecraft:grass', 'minecraft:tallgrass' and
        // 'minecraft:red_flower' all give 'grass_Cube.012'. 'minecraft:planks',
        // 'minecraft:planks:oak' and 'minecraft:double_wooden_slab' give 'planks:oak_Cube.049',
        // the same string as the fallback. The log and stripped-log keys return an empty string,
        // which still counts as a match, so they are neither stored in seenNames nor given the
        // fallback.
        when (name) {"minecraft:dark_oak_door:bottom" -> return "dark_oak_door_bottom_Cube.098"
            "minecraft:mossy_stone_bricks" -> return "mossy_stone_bricks_Cube.075"
            "minecraft:frosted_ice" -> return "frosted_ice_Cube.068"
            "minecraft:trapdoor" -> return "trapdoor_Cube.122"
            "minecraft:red_flower" -> return "grass_Cube.012"
            "minecraft:stone_brick_stairs" -> return "cobblestone_stairs_Cube.231"
            "minecraft:stone_bricks" -> return "stone_bricks_Cube.073"
            "minecraft:stained_glass:red" -> return "stained_glass:red_Cube.038"
            "minecraft:wool:light_blue" -> return "wool_light_blue_Cube.027"
            "minecraft:wool:light_gray" -> return "wool_gray_Cube.018"
            "minecraft:birch_door:bottom" -> return "birch_door_bottom_Cube.100"
            "minecraft:cobblestone_wall" -> return "cobblestone_wall_Cube.010"
            "minecraft:planks:oak" -> return "planks:oak_Cube.049"
            "minecraft:polished_andesite" -> return "polished_andesite_Cube.084"
            "minecraft:wooden_door:top" -> return "dark_oak_door_top_Cube.099"
            "minecraft:stripped_oak_log" -> return ""
            "minecraft:quartz_block" -> return "clay_Cube.014"
            "minecraft:spruce_door:top" -> return "spruce_door_top_Cube.093"
            "minecraft:birch_door:top" -> return "birch_door_top_Cube.101"
            "minecraft:spruce_trapdoor" -> return "spruce_trapdoor_Cube.123"
            "minecraft:birch_trapdoor" -> return "birch_trapdoor_Cube.124"
            "minecraft:log:birch" -> return ""
            "minecraft:glass" -> return "glass_Cube.032"
            "minecraft:grass" -> return "grass_Cube.012"
            "minecraft:gravel" -> return "gravel_Cube"
            "minecraft:spruce_door:bottom" -> return "spruce_door_bottom_Cube.095"
            "minecraft:stone" -> return "stone_Cube.001"
            "minecraft:water" -> return "water_Cube.007"
            "minecraft:deepslate_iron_ore" -> return "deepslate_iron_ore_Cube.011"
            "minecraft:planks:birch" -> return "planks:birch_Cube.051"
            "minecraft:leaves" -> return "leaves_Cube.013"
            "minecraft:clay" -> return "clay_Cube.014"
            "minecraft:dirt" -> return "dirt_Cube.002"
            "minecraft:log2" -> return "log2_Cube.008"
            "minecraft:sand" -> return "sand_Cube.006"
            "minecraft:snow" -> return "snow_Cube.066"
            "minecraft:granite" -> return "granite_Cube.079"
            "minecraft:wool:orange" -> return "wool_orange_Cube.022"
            "minecraft:smooth_stone_slab" -> return "smooth_stone_slab_Cube.072"
            "minecraft:planks" -> return "planks:oak_Cube.049"
            "minecraft:podzol" -> return "podzol_Cube.058"
            "minecraft:acacia_stairs" -> return "acacia_stairs_Cube.228"
            "minecraft:log:oak" -> return ""
            "minecraft:wool:purple" -> return "wool_purple_Cube.029"
            "minecraft:sandstone_stairs" -> return "oak_stairs.008_Cube.232"
            "minecraft:stripped_birch_log" -> return ""
            "minecraft:wool:silver" -> return "wool_silver_Cube.017"
            "minecraft:sandstone" -> return "sandstone_Cube.015"
            "minecraft:stained_glass:light_blue" -> return "stained_glass:light_blue_Cube.044"
            "minecraft:dark_oak_stairs" -> return "dark_oak_stairs_Cube.229"
            "minecraft:cobblestone" -> return "cobblestone_Cube.077"
            "minecraft:dark_oak_door:top" -> return "dark_oak_door_top_Cube.099"
            "minecraft:wool:yellow" -> return "wool_yellow_Cube.023"
            "minecraft:dark_oak_trapdoor" -> return "dark_oak_trapdoor_Cube.127"
            "minecraft:polished_granite" -> return "polished_granite_Cube.080"
            "minecraft:iron_blocks" -> return "clay_Cube.014"
            "minecraft:jungle_door:bottom" -> return "jungle_door_bottom_Cube.096"
            "minecraft:cracked_stone_bricks" -> return "cracked_stone_bricks_Cube.074"
            "minecraft:warped_door:top" -> return "warped_door_top_Cube.109"
            "minecraft:warped_trapdoor" -> return "warped_trapdoor_Cube.129"
            "minecraft:mangrove_trapdoor" -> return "mangrove_trapdoor_Cube.130"
            "minecraft:wool:black" -> return "wool_black_Cube.019"
            "minecraft:wool:brown" -> return "wool_brown_Cube.021"
            "minecraft:wool:green" -> return "wool_green_Cube.025"
            "minecraft:stained_glass:magenta" -> return "stained_glass:magenta_Cube.047"
            "minecraft:wool:white" -> return "wool_white_Cube.016"
            "minecraft:crimson_trapdoor" -> return "crimson_trapdoor_Cube.128"
            "minecraft:soul_sand" -> return "soul_sand_Cube.064"
            "minecraft:soul_soil" -> return "soul_soil_Cube.065"
            "minecraft:powder_snow" -> return "powder_snow_Cube.067"
            "minecraft:crimson_nylium" -> return "crimson_nylium_Cube.060"
            "minecraft:coal_ore" -> return "coal_ore_Cube.004"
            "minecraft:andesite" -> return "andesite_Cube.083"
            "minecraft:crimson_planks" -> return "crimson_planks_Cube.055"
            "minecraft:wooden_door:bottom" -> return "dark_oak_door_bottom_Cube.098"
            "minecraft:jungle_door:top" -> return "jungle_door_top_Cube.097"
            "minecraft:tallgrass" -> return "grass_Cube.012"
            "minecraft:iron_door:top" -> return "iron_door_top_Cube.105"
            "minecraft:wool:magenta" -> return "wool_magenta_Cube.030"
            "minecraft:jungle_trapdoor" -> return "jungle_trapdoor_Cube.125"
            "minecraft:red_sand" -> return "red_sand_Cube.062"
            "minecraft:iron_trapdoor" -> return "iron_trapdoor_Cube.121"
            "minecraft:wool:blue" -> return "wool_blue_Cube.028"
            "minecraft:wool:cyan" -> return "wool_cyan_Cube.026"
            "minecraft:wool:gray" -> return "wool_gray_Cube.018"
            "minecraft:wool:lime" -> return "wool_lime_Cube.024"
            "minecraft:wool:pink" -> return "wool_pink_Cube.031"
            "minecraft:acacia_door:bottom" -> return "acacia_door_bottom_Cube.102"
            "minecraft:diorite" -> return "diorite_Cube.081"
            "minecraft:blue_ice" -> return "blue_ice_Cube.071"
            "minecraft:log2:acacia" -> return ""
            "minecraft:double_wooden_slab" -> return "planks:oak_Cube.049"
            "minecraft:mycelium" -> return "mycelium_Cube.057"
            "minecraft:warped_door:bottom" -> return "warped_door_bottom_Cube.108"
            "minecraft:iron_ore" -> return "iron_ore_Cube.003"
            "minecraft:spruce_stairs" -> return "spruce_stairs_Cube.226"
            "minecraft:chiseled_stone_bricks" -> return "chiseled_stone_bricks_Cube.076"
            "minecraft:stained_glass:orange" -> return "stained_glass:orange_Cube.039"
            "minecraft:stained_glass:purple" -> return "stained_glass:purple_Cube.046"
            "minecraft:polished_diorite" -> return "polished_diorite_Cube.082"
            "minecraft:acacia_door:top" -> return "acacia_door_top_Cube.103"
            "minecraft:stained_glass:silver" -> return "stained_glass:silver_Cube.034"
            "minecraft:log:jungle" -> return ""
            "minecraft:acacia_trapdoor" -> return "acacia_trapdoor_Cube.126"
            "minecraft:wool:red" -> return "wool_red_Cube.020"
            "minecraft:stained_glass:black" -> return "stained_glass:black_Cube.036"
            "minecraft:stained_glass:brown" -> return "stained_glass:brown_Cube.037"
            "minecraft:stained_glass:green" -> return "stained_glass:green_Cube.042"
            "minecraft:planks:acacia" -> return "planks:acacia_Cube.053"
            "minecraft:stained_glass:white" -> return "stained_glass:white_Cube.033"
            "minecraft:stained_glass:yellow" -> return "stained_glass:yellow_Cube.040"
            "minecraft:log:spruce" -> return ""
            "minecraft:log2:big_oak" -> return ""
            "minecraft:oak_stairs" -> return "oak_stairs.008_Cube.232"
            "minecraft:planks:jungle" -> return "planks:jungle_Cube.052"
            "minecraft:dirt_path" -> return "dirt_path_Cube.059"
            "minecraft:stone_block_slab" -> return "stone_slab_Cube.221"
            "minecraft:normal_stone_stairs" -> return "stone_stairs_Cube.230"
            "minecraft:iron_door:bottom" -> return "iron_door_bottom_Cube.104"
            "minecraft:planks:spruce" -> return "planks:spruce_Cube.050"
            "minecraft:stained_glass:blue" -> return "stained_glass:blue_Cube.045"
            "minecraft:stained_glass:cyan" -> return "stained_glass:cyan_Cube.043"
            "minecraft:stained_glass:gray" -> return "stained_glass:gray_Cube.035"
            "minecraft:stained_glass:lime" -> return "stained_glass:lime_Cube.041"
            "minecraft:stained_glass:pink" -> return "stained_glass:pink_Cube.048"
            "minecraft:packed_ice" -> return "packed_ice_Cube.070"
            "minecraft:mossy_cobblestone" -> return "mossy_cobblestone_Cube.078"
            "minecraft:warped_nylium" -> return "warped_nylium_Cube.061"
            "minecraft:copper_ore" -> return "copper_ore_Cube.005"
            "minecraft:double_stone_block_slab" -> return "cobblestone_Cube.077"
            "minecraft:warped_planks" -> return "warped_planks_Cube.056"
            "minecraft:planks:big_oak" -> return "planks:big_oak_Cube.054"
            "minecraft:ice" -> return "ice_Cube.069"
            "minecraft:log" -> return "log_Cube.009"
            "minecraft:mud" -> return "mud_Cube.063"
            "minecraft:wooden_slab" -> return "planks:oak_slab_Cube.174"
            "minecraft:farmland" -> return "dirt_Cube.002"
            "minecraft:jungle_stairs" -> return "jungle_stairs_Cube.227"
            "minecraft:birch_stairs" -> return "birch_stairs_Cube.225"
        }

        // Reached only when no table key equals the built key. The full key is stored, suffix
        // included, e.g. 'minecraft:wool' for wool with no color state. A HashSet ignores
        // duplicates, so each unmatched key appears once however often it is seen. Only this line
        // touches the set, and it only adds.
        seenNames.add(name)
        // The result alone cannot tell an unmatched block from a real oak planks match. Only
        // seenNames records the difference.
        return "planks:oak_Cube.049"
    }
}
