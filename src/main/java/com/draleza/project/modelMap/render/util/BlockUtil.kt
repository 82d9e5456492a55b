/*
 * Classifies block id strings for rendering by substring tests against fixed id constants and
 * '/'-terminated id lists. isNonCubeBlock and isTransparentBlock look for the name followed by
 * '/', while matchesBirchDoor and the vine and grass branches of getBlockType test whether the
 * name lies inside a constant, so partial names can match.
 */
package com.draleza.project.modelMap.render.util

object BlockUtil {
    private const val birchDoorId = "minecraft:birch_door"
    private const val vinePrefix = "minecraft:vine/"
    private const val grassPrefix = "minecraft:tallgrass/minecraft:seagrass/"
    private const val carpetId = "minecraft:carpet"
    private const val pressurePlateSuffix = "pressure_plate"
    private const val trapdoorSuffix = "trapdoor"
    // Block id lists are separated and terminated by '/'
    private const val grassAndPlantIds = "minecraft:air/minecraft:tallgrass/minecraft:seagrass/minecraft:vine/minecraft:yellow_flower/minecraft:double_plant/"
    private const val nonCubeIds = "minecraft:air/minecraft:iron_bars/minecraft:lantern/minecraft:snow_layer/minecraft:bamboo/minecraft:bed/minecraft:standing_banner/minecraft:reeds/minecraft:stone_button/minecraft:skull/minecraft:chain/minecraft:ladder/minecraft:torch/minecraft:flower_pot/minecraft:soul_lantern/minecraft:end_rod/minecraft:standing_sign/minecraft:wheat/minecraft:cauldron/minecraft:tripwire_hook/minecraft:lectern/minecraft:wooden_button/minecraft:lever/minecraft:grindstone/minecraft:bell/minecraft:kelp/minecraft:wither_rose/minecraft:enchanting_table/minecraft:detector_rail/minecraft:redstone_torch/minecraft:warped_button/minecraft:cake/minecraft:composter/minecraft:beetroot/minecraft:campfire/minecraft:anvil/minecraft:redstone_wire/minecraft:waterlily/minecraft:daylight_detector/minecraft:polished_blackstone_button/minecraft:sea_pickle/minecraft:bamboo_sapling/"

    /**
     * True when name occurs inside the birch door id, so the full id and any piece of it, such as
     * "birch", both match.
     */
    fun matchesBirchDoor(name: String) : Boolean {
        return birchDoorId.contains(name)
    }

    fun isNonCubeBlock(name: String) : Boolean {
        // The appended '/' keeps a name from matching only the start of a longer id:
        // "minecraft:stone" does not match "minecraft:stone_button/".
        return nonCubeIds.contains("$name/")
    }

    fun isTransparentBlock(name: String) : Boolean {
        // Air appears in both lists, so it counts as transparent either way.
        return grassAndPlantIds.contains("$name/") ||
                nonCubeIds.contains("$name/")
    }

    fun getTrapdoorSuffix() : String {
        return trapdoorSuffix
    }

    fun getBlockType(name: String) : BlockTypes {
        // The first matching branch wins: "minecraft:vine" gives ONE_SIDE, "minecraft:tallgrass"
        // or "minecraft:seagrass" gives GRASS, and pressure plates share CARPET with carpets.
        return when {
            vinePrefix.contains(name) -> BlockTypes.ONE_SIDE
            grassPrefix.contains(name) -> BlockTypes.GRASS
            name.contains(carpetId) -> BlockTypes.CARPET
            name.contains(trapdoorSuffix) -> BlockTypes.TRAPDOOR
            name.contains(pressurePlateSuffix) -> BlockTypes.CARPET
            else -> BlockTypes.CUBE
        }
    }

    enum class BlockTypes{
        CUBE, ONE_SIDE, GRASS, CARPET, TRAPDOOR
    }
}
