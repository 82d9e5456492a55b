/*
 * Builds and shares a fixed two-way table between numeric block ids and namespaced block name
 * strings. The private constructor fills one hash map from id to name and then a second from name
 * to id. getInstance creates that object once under double-checked locking, so all callers read
 * the same pair of maps. The two lookup methods only read those maps after construction, so
 * callers need nothing beyond getInstance first. Ids run from 0 to 559 with seven unused numbers,
 * and a name with no entry resolves to 0, the id stored for air.
 */
package app.block;

import java.util.HashMap;

// Two-way lookup between numeric block ids and namespaced block names
public class BlockRegistry
{

    /**
     * Holds the single registry once built. It stays null until the first getInstance call and is
     * assigned only inside that method's synchronized block. Because the field is volatile, the
     * write that stores the new object happens-before any later read that sees it non-null. A
     * reader that skips the lock therefore still sees both maps exactly as the constructor left
     * them.
     */
    private static volatile BlockRegistry instance = null;
    
    /**
     * Raw HashMap whose keys are boxed Integer ids and whose values are name Strings. Because the
     * type is raw, get returns Object, which is why getNameById casts its result. The reference is
     * final, but the contents are not frozen by that; the constructor is the only code in this
     * class that puts into it.
     */
    private final HashMap idToName = new HashMap();
    /**
     * Reverse map from an exact name String to a boxed Integer id, also raw, so getIdByName must
     * cast to Integer. String keys match by equals, so lookups are case-sensitive and need the
     * full "minecraft:" prefix: "minecraft:stone" finds 1, while "stone" or "Minecraft:stone"
     * finds nothing. Unlike idToName this field is not final, though nothing in this class
     * reassigns it after construction.
     */
    private HashMap nameToId = new HashMap();
    
    /**
     * Private, so objects come only from getInstance. All the work of the class happens here:
     * every id-to-name pair is put first, then the matching name-to-id pairs, and the object is
     * handed out only after both passes finish. Adding or renumbering a block means editing both
     * passes. An entry added to just one map makes getNameById and getIdByName disagree for that
     * block.
     */
    private BlockRegistry()
    {
        // The first eleven ids, 0 to 10, are boxed into locals so the same Integer objects can be
        // reused as values in the nameToId pass further down. From id 11 on, plain int literals
        // are boxed at each put instead. Either way the stored values compare by value, so the
        // choice does not change any lookup result.
        Integer airId = 0;

        // Each put adds one key to idToName. A second put with a key already present would
        // silently replace the earlier name and return it, so each id may appear only once in this
        // pass if every name is to survive.
        idToName.put(airId, "minecraft:air");

        // Id 1 maps to "minecraft:stone". The boxed stoneId is kept for the reverse put, where it
        // makes getIdByName("minecraft:stone") yield 1.
        Integer stoneId = 1;
        idToName.put(stoneId, "minecraft:stone");

        // "minecraft:grass" at 2 and "minecraft:grass_path" at 198 are separate keys. HashMap
        // matching is on the whole string, so one name being a prefix of another has no effect on
        // either lookup.
        Integer grassId = 2;
        idToName.put(grassId, "minecraft:grass");

        Integer dirtId = 3;
        idToName.put(dirtId, "minecraft:dirt");

        Integer cobblestoneId = 4;
        idToName.put(cobblestoneId, "minecraft:cobblestone");

        Integer planksId = 5;
        idToName.put(planksId, "minecraft:planks");

        Integer saplingId = 6;
        idToName.put(saplingId, "minecraft:sapling");
        // saplingAlias is a second reference to the same Integer object as saplingId, holding 6.
        // It is only read when the reverse entry for "minecraft:sapling" is put, so
        // getIdByName("minecraft:sapling") returns 6 and getNameById(6) returns
        // "minecraft:sapling".
        Integer saplingAlias = saplingId;

        Integer bedrockId = 7;
        idToName.put(bedrockId, "minecraft:bedrock");
        // The alias locals for ids 7 to 10 follow the same pattern. Each copies the reference from
        // the line above and is never reassigned, so it carries exactly the id stored for that
        // name in idToName.
        Integer bedrockAlias = bedrockId;

        Integer flowingWaterId = 8;
        idToName.put(flowingWaterId, "minecraft:flowing_water");
        Integer flowingWaterAlias = flowingWaterId;

        Integer waterId = 9;
        idToName.put(waterId, "minecraft:water");
        // waterAlias holds 9, distinct from flowingWaterAlias at 8, so the two water names resolve
        // to different ids in both directions. For example, getIdByName("minecraft:water") is 9
        // and getNameById(8) is "minecraft:flowing_water".
        Integer waterAlias = waterId;

        Integer flowingLavaId = 10;
        idToName.put(flowingLavaId, "minecraft:flowing_lava");
        Integer flowingLavaAlias = flowingLavaId;

        // From here on each key is an int literal autoboxed with Integer.valueOf. HashMap compares
        // keys with equals and hashCode, so the literal 11 here and the int that getNameById boxes
        // from its argument find the same entry even when they are different Integer objects.
        idToName.put(11, "minecraft:lava");

        // Ids from 11 through 165 follow one another with no gaps, one put per id, so getNameById
        // returns the name on the matching line. For instance, 12 gives "minecraft:sand" and 46
        // gives "minecraft:tnt".
        idToName.put(12, "minecraft:sand");

        idToName.put(13, "minecraft:gravel");

        idToName.put(14, "minecraft:gold_ore");

        idToName.put(15, "minecraft:iron_ore");

        idToName.put(16, "minecraft:coal_ore");

        idToName.put(17, "minecraft:log");

        idToName.put(18, "minecraft:leaves");

        idToName.put(19, "minecraft:sponge");

        idToName.put(20, "minecraft:glass");

        idToName.put(21, "minecraft:lapis_ore");

        idToName.put(22, "minecraft:lapis_block");

        idToName.put(23, "minecraft:dispenser");

        idToName.put(24, "minecraft:sandstone");

        idToName.put(25, "minecraft:noteblock");

        idToName.put(26, "minecraft:bed");

        idToName.put(27, "minecraft:golden_rail");

        idToName.put(28, "minecraft:detector_rail");

        idToName.put(29, "minecraft:sticky_piston");

        idToName.put(30, "minecraft:web");

        idToName.put(31, "minecraft:tallgrass");

        idToName.put(32, "minecraft:deadbush");

        idToName.put(33, "minecraft:piston");

        // This name contains capital letters, as do "minecraft:invisibleBedrock" at 95 and
        // "minecraft:tripWire" at 132. Since nameToId matches strings exactly, an all-lowercase
        // spelling such as "minecraft:pistonarmcollision" misses, and getIdByName returns 0 for
        // it.
        idToName.put(34, "minecraft:pistonArmCollision");

        idToName.put(35, "minecraft:wool");

        // "minecraft:element_0" sits at 36, inside the low run, while "minecraft:element_1" onward
        // start at 267 much further down. The numbered names are therefore not contiguous from 0:
        // element_1 is 267, not 36 plus 1.
        idToName.put(36, "minecraft:element_0");

        idToName.put(37, "minecraft:yellow_flower");

        idToName.put(38, "minecraft:red_flower");

        idToName.put(39, "minecraft:brown_mushroom");

        idToName.put(40, "minecraft:red_mushroom");

        idToName.put(41, "minecraft:gold_block");

        idToName.put(42, "minecraft:iron_block");

        idToName.put(43, "minecraft:double_stone_slab");

        // The numbered slab names are spread across the table rather than grouped:
        // "minecraft:stone_slab" is 44, "minecraft:stone_slab2" is 182, "minecraft:stone_slab3" is
        // 417 and "minecraft:stone_slab4" is 421. The suffix in a name gives no way to compute its
        // id.
        idToName.put(44, "minecraft:stone_slab");

        idToName.put(45, "minecraft:brick_block");

        idToName.put(46, "minecraft:tnt");

        idToName.put(47, "minecraft:bookshelf");

        idToName.put(48, "minecraft:mossy_cobblestone");

        idToName.put(49, "minecraft:obsidian");

        idToName.put(50, "minecraft:torch");

        idToName.put(51, "minecraft:fire");

        idToName.put(52, "minecraft:mob_spawner");

        idToName.put(53, "minecraft:oak_stairs");

        idToName.put(54, "minecraft:chest");

        idToName.put(55, "minecraft:redstone_wire");

        idToName.put(56, "minecraft:diamond_ore");

        idToName.put(57, "minecraft:diamond_block");

        idToName.put(58, "minecraft:crafting_table");

        idToName.put(59, "minecraft:wheat");

        idToName.put(60, "minecraft:farmland");

        idToName.put(61, "minecraft:furnace");

        idToName.put(62, "minecraft:lit_furnace");

        idToName.put(63, "minecraft:standing_sign");

        idToName.put(64, "minecraft:wooden_door");

        idToName.put(65, "minecraft:ladder");

        idToName.put(66, "minecraft:rail");

        idToName.put(67, "minecraft:stone_stairs");

        idToName.put(68, "minecraft:wall_sign");

        idToName.put(69, "minecraft:lever");

        idToName.put(70, "minecraft:stone_pressure_plate");

        idToName.put(71, "minecraft:iron_door");

        idToName.put(72, "minecraft:wooden_pressure_plate");

        idToName.put(73, "minecraft:redstone_ore");

        idToName.put(74, "minecraft:lit_redstone_ore");

        idToName.put(75, "minecraft:unlit_redstone_torch");

        idToName.put(76, "minecraft:redstone_torch");

        idToName.put(77, "minecraft:stone_button");

        idToName.put(78, "minecraft:snow_layer");

        idToName.put(79, "minecraft:ice");

        idToName.put(80, "minecraft:snow");

        idToName.put(81, "minecraft:cactus");

        idToName.put(82, "minecraft:clay");

        idToName.put(83, "minecraft:reeds");

        idToName.put(84, "minecraft:jukebox");

        idToName.put(85, "minecraft:fence");

        idToName.put(86, "minecraft:pumpkin");

        idToName.put(87, "minecraft:netherrack");

        idToName.put(88, "minecraft:soul_sand");

        idToName.put(89, "minecraft:glowstone");

        idToName.put(90, "minecraft:portal");

        idToName.put(91, "minecraft:lit_pumpkin");

        idToName.put(92, "minecraft:cake");

        idToName.put(93, "minecraft:unpowered_repeater");

        idToName.put(94, "minecraft:powered_repeater");

        idToName.put(95, "minecraft:invisibleBedrock");

        idToName.put(96, "minecraft:trapdoor");

        idToName.put(97, "minecraft:monster_egg");

        idToName.put(98, "minecraft:stonebrick");

        idToName.put(99, "minecraft:brown_mushroom_block");

        idToName.put(100, "minecraft:red_mushroom_block");

        idToName.put(101, "minecraft:iron_bars");

        idToName.put(102, "minecraft:glass_pane");

        idToName.put(103, "minecraft:melon_block");

        idToName.put(104, "minecraft:pumpkin_stem");

        idToName.put(105, "minecraft:melon_stem");

        idToName.put(106, "minecraft:vine");

        idToName.put(107, "minecraft:fence_gate");

        idToName.put(108, "minecraft:brick_stairs");

        idToName.put(109, "minecraft:stone_brick_stairs");

        idToName.put(110, "minecraft:mycelium");

        idToName.put(111, "minecraft:waterlily");

        idToName.put(112, "minecraft:nether_brick");

        idToName.put(113, "minecraft:nether_brick_fence");

        idToName.put(114, "minecraft:nether_brick_stairs");

        idToName.put(115, "minecraft:nether_wart");

        idToName.put(116, "minecraft:enchanting_table");

        idToName.put(117, "minecraft:brewing_stand");

        idToName.put(118, "minecraft:cauldron");

        idToName.put(119, "minecraft:end_portal");

        idToName.put(120, "minecraft:end_portal_frame");

        idToName.put(121, "minecraft:end_stone");

        idToName.put(122, "minecraft:dragon_egg");

        idToName.put(123, "minecraft:redstone_lamp");

        idToName.put(124, "minecraft:lit_redstone_lamp");

        idToName.put(125, "minecraft:dropper");

        idToName.put(126, "minecraft:activator_rail");

        idToName.put(127, "minecraft:cocoa");

        idToName.put(128, "minecraft:sandstone_stairs");

        idToName.put(129, "minecraft:emerald_ore");

        idToName.put(130, "minecraft:ender_chest");

        idToName.put(131, "minecraft:tripwire_hook");

        idToName.put(132, "minecraft:tripWire");

        idToName.put(133, "minecraft:emerald_block");

        idToName.put(134, "minecraft:spruce_stairs");

        idToName.put(135, "minecraft:birch_stairs");

        idToName.put(136, "minecraft:jungle_stairs");

        idToName.put(137, "minecraft:command_block");

        idToName.put(138, "minecraft:beacon");

        idToName.put(139, "minecraft:cobblestone_wall");

        idToName.put(140, "minecraft:flower_pot");

        idToName.put(141, "minecraft:carrots");

        idToName.put(142, "minecraft:potatoes");

        idToName.put(143, "minecraft:wooden_button");

        idToName.put(144, "minecraft:skull");

        idToName.put(145, "minecraft:anvil");

        idToName.put(146, "minecraft:trapped_chest");

        idToName.put(147, "minecraft:light_weighted_pressure_plate");

        idToName.put(148, "minecraft:heavy_weighted_pressure_plate");

        idToName.put(149, "minecraft:unpowered_comparator");

        idToName.put(150, "minecraft:powered_comparator");

        idToName.put(151, "minecraft:daylight_detector");

        idToName.put(152, "minecraft:redstone_block");

        idToName.put(153, "minecraft:quartz_ore");

        idToName.put(154, "minecraft:hopper");

        idToName.put(155, "minecraft:quartz_block");

        idToName.put(156, "minecraft:quartz_stairs");

        idToName.put(157, "minecraft:double_wooden_slab");

        idToName.put(158, "minecraft:wooden_slab");

        idToName.put(159, "minecraft:stained_hardened_clay");

        idToName.put(160, "minecraft:stained_glass_pane");

        idToName.put(161, "minecraft:leaves2");

        idToName.put(162, "minecraft:log2");

        idToName.put(163, "minecraft:acacia_stairs");

        idToName.put(164, "minecraft:dark_oak_stairs");

        // 165 is the last id of the first unbroken run; the next put skips one number.
        idToName.put(165, "minecraft:slime");

        // There is no put for 166, so the table jumps from 165 to 167 here, and getNameById(166)
        // finds no entry. The reverse pass skips 166 as well, so the gap matches in both maps.
        idToName.put(167, "minecraft:iron_trapdoor");

        idToName.put(168, "minecraft:prismarine");

        idToName.put(169, "minecraft:seaLantern");

        idToName.put(170, "minecraft:hay_block");

        idToName.put(171, "minecraft:carpet");

        idToName.put(172, "minecraft:hardened_clay");

        idToName.put(173, "minecraft:coal_block");

        idToName.put(174, "minecraft:packed_ice");

        idToName.put(175, "minecraft:double_plant");

        idToName.put(176, "minecraft:standing_banner");

        idToName.put(177, "minecraft:wall_banner");

        idToName.put(178, "minecraft:daylight_detector_inverted");

        idToName.put(179, "minecraft:red_sandstone");

        idToName.put(180, "minecraft:red_sandstone_stairs");

        idToName.put(181, "minecraft:double_stone_slab2");

        idToName.put(182, "minecraft:stone_slab2");

        idToName.put(183, "minecraft:spruce_fence_gate");

        idToName.put(184, "minecraft:birch_fence_gate");

        idToName.put(185, "minecraft:jungle_fence_gate");

        idToName.put(186, "minecraft:dark_oak_fence_gate");

        idToName.put(187, "minecraft:acacia_fence_gate");

        idToName.put(188, "minecraft:repeating_command_block");

        idToName.put(189, "minecraft:chain_command_block");

        idToName.put(190, "minecraft:hard_glass_pane");

        idToName.put(191, "minecraft:hard_stained_glass_pane");

        idToName.put(192, "minecraft:chemical_heat");

        // From 193 the ids continue one per line without blank lines between puts. The change in
        // layout has no effect on what either map holds.
        idToName.put(193, "minecraft:spruce_door");
        idToName.put(194, "minecraft:birch_door");
        idToName.put(195, "minecraft:jungle_door");
        idToName.put(196, "minecraft:acacia_door");
        idToName.put(197, "minecraft:dark_oak_door");
        
        idToName.put(198, "minecraft:grass_path");
        idToName.put(199, "minecraft:frame");
        idToName.put(200, "minecraft:chorus_flower");
        idToName.put(201, "minecraft:purpur_block");
        idToName.put(202, "minecraft:colored_torch_rg");
        idToName.put(203, "minecraft:purpur_stairs");
        idToName.put(204, "minecraft:colored_torch_bp");
        idToName.put(205, "minecraft:undyed_shulker_box");
        idToName.put(206, "minecraft:end_bricks");
        idToName.put(207, "minecraft:frosted_ice");
        idToName.put(208, "minecraft:end_rod");
        idToName.put(209, "minecraft:end_gateway");
        idToName.put(210, "minecraft:allow");
        idToName.put(211, "minecraft:deny");
        idToName.put(212, "minecraft:border_block");
        idToName.put(213, "minecraft:magma");
        idToName.put(214, "minecraft:nether_wart_block");
        idToName.put(215, "minecraft:red_nether_brick");
        idToName.put(216, "minecraft:bone_block");
        idToName.put(217, "minecraft:structure_void");
        idToName.put(218, "minecraft:shulker_box");
        idToName.put(219, "minecraft:purple_glazed_terracotta");
        idToName.put(220, "minecraft:white_glazed_terracotta");
        idToName.put(221, "minecraft:orange_glazed_terracotta");
        idToName.put(222, "minecraft:magenta_glazed_terracotta");
        idToName.put(223, "minecraft:light_blue_glazed_terracotta");
        idToName.put(224, "minecraft:yellow_glazed_terracotta");
        idToName.put(225, "minecraft:lime_glazed_terracotta");
        idToName.put(226, "minecraft:pink_glazed_terracotta");
        idToName.put(227, "minecraft:gray_glazed_terracotta");
        idToName.put(228, "minecraft:silver_glazed_terracotta");
        idToName.put(229, "minecraft:cyan_glazed_terracotta");
        // The sixteen glazed terracotta names occupy 219 to 235 but not in one unbroken block. 229
        // is followed directly by 231, so 230 has no entry, and the last five colours sit one
        // higher than a plain count from 219 would give.
        idToName.put(231, "minecraft:blue_glazed_terracotta");
        idToName.put(232, "minecraft:brown_glazed_terracotta");
        idToName.put(233, "minecraft:green_glazed_terracotta");
        idToName.put(234, "minecraft:red_glazed_terracotta");
        idToName.put(235, "minecraft:black_glazed_terracotta");
        idToName.put(236, "minecraft:concrete");
        idToName.put(237, "minecraft:concretePowder");
        idToName.put(238, "minecraft:chemistry_table");
        idToName.put(239, "minecraft:underwater_torch");
        idToName.put(240, "minecraft:chorus_plant");
        idToName.put(241, "minecraft:stained_glass");
        idToName.put(242, "minecraft:camera");
        idToName.put(243, "minecraft:podzol");
        idToName.put(244, "minecraft:beetroot");
        idToName.put(245, "minecraft:stonecutter");
        idToName.put(246, "minecraft:glowingobsidian");
        idToName.put(247, "minecraft:netherreactor");
        idToName.put(248, "minecraft:info_update");
        idToName.put(249, "minecraft:info_update2");
        idToName.put(250, "minecraft:movingBlock");
        idToName.put(251, "minecraft:observer");
        idToName.put(252, "minecraft:structure_block");
        idToName.put(253, "minecraft:hard_glass");
        idToName.put(254, "minecraft:hard_stained_glass");
        // 255 is the last id before the second gap. Every id from 257 upward is larger than an
        // unsigned 8-bit value can hold.
        idToName.put(255, "minecraft:reserved6");

        // No put exists for 256, so the second run starts at 257 and continues without gaps up to
        // 412.
        idToName.put(257, "minecraft:prismarine_stairs");
        idToName.put(258, "minecraft:dark_prismarine_stairs");
        idToName.put(259, "minecraft:prismarine_bricks_stairs");
        idToName.put(260, "minecraft:stripped_spruce_log");
        idToName.put(261, "minecraft:stripped_birch_log");
        idToName.put(262, "minecraft:stripped_jungle_log");
        idToName.put(263, "minecraft:stripped_acacia_log");
        idToName.put(264, "minecraft:stripped_dark_oak_log");
        idToName.put(265, "minecraft:stripped_oak_log");
        idToName.put(266, "minecraft:blue_ice");
        // The names "minecraft:element_1" to "minecraft:element_118" fill 267 to 384 in order, so
        // element_N for N from 1 to 118 sits at 266 plus N. For example, element_50 gives 316 and
        // element_118 gives 384, matching the puts on their lines.
        idToName.put(267, "minecraft:element_1");
        idToName.put(268, "minecraft:element_2");
        idToName.put(269, "minecraft:element_3");
        idToName.put(270, "minecraft:element_4");
        idToName.put(271, "minecraft:element_5");
        idToName.put(272, "minecraft:element_6");
        idToName.put(273, "minecraft:element_7");
        idToName.put(274, "minecraft:element_8");
        idToName.put(275, "minecraft:element_9");
        idToName.put(276, "minecraft:element_10");
        idToName.put(277, "minecraft:element_11");
        idToName.put(278, "minecraft:element_12");
        idToName.put(279, "minecraft:element_13");
        idToName.put(280, "minecraft:element_14");
        idToName.put(281, "minecraft:element_15");
        idToName.put(282, "minecraft:element_16");
        idToName.put(283, "minecraft:element_17");
        idToName.put(284, "minecraft:element_18");
        idToName.put(285, "minecraft:element_19");
        idToName.put(286, "minecraft:element_20");
        idToName.put(287, "minecraft:element_21");
        idToName.put(288, "minecraft:element_22");
        idToName.put(289, "minecraft:element_23");
        idToName.put(290, "minecraft:element_24");
        idToName.put(291, "minecraft:element_25");
        idToName.put(292, "minecraft:element_26");
        idToName.put(293, "minecraft:element_27");
        idToName.put(294, "minecraft:element_28");
        idToName.put(295, "minecraft:element_29");
        idToName.put(296, "minecraft:element_30");
        idToName.put(297, "minecraft:element_31");
        idToName.put(298, "minecraft:element_32");
        idToName.put(299, "minecraft:element_33");
        idToName.put(300, "minecraft:element_34");
        idToName.put(301, "minecraft:element_35");
        idToName.put(302, "minecraft:element_36");
        idToName.put(303, "minecraft:element_37");
        idToName.put(304, "minecraft:element_38");
        idToName.put(305, "minecraft:element_39");
        idToName.put(306, "minecraft:element_40");
        idToName.put(307, "minecraft:element_41");
        idToName.put(308, "minecraft:element_42");
        idToName.put(309, "minecraft:element_43");
        idToName.put(310, "minecraft:element_44");
        idToName.put(311, "minecraft:element_45");
        idToName.put(312, "minecraft:element_46");
        idToName.put(313, "minecraft:element_47");
        idToName.put(314, "minecraft:element_48");
        idToName.put(315, "minecraft:element_49");
        idToName.put(316, "minecraft:element_50");
        idToName.put(317, "minecraft:element_51");
        idToName.put(318, "minecraft:element_52");
        idToName.put(319, "minecraft:element_53");
        idToName.put(320, "minecraft:element_54");
        idToName.put(321, "minecraft:element_55");
        idToName.put(322, "minecraft:element_56");
        idToName.put(323, "minecraft:element_57");
        idToName.put(324, "minecraft:element_58");
        idToName.put(325, "minecraft:element_59");
        idToName.put(326, "minecraft:element_60");
        idToName.put(327, "minecraft:element_61");
        idToName.put(328, "minecraft:element_62");
        idToName.put(329, "minecraft:element_63");
        idToName.put(330, "minecraft:element_64");
        idToName.put(331, "minecraft:element_65");
        idToName.put(332, "minecraft:element_66");
        idToName.put(333, "minecraft:element_67");
        idToName.put(334, "minecraft:element_68");
        idToName.put(335, "minecraft:element_69");
        idToName.put(336, "minecraft:element_70");
        idToName.put(337, "minecraft:element_71");
        idToName.put(338, "minecraft:element_72");
        idToName.put(339, "minecraft:element_73");
        idToName.put(340, "minecraft:element_74");
        idToName.put(341, "minecraft:element_75");
        idToName.put(342, "minecraft:element_76");
        idToName.put(343, "minecraft:element_77");
        idToName.put(344, "minecraft:element_78");
        idToName.put(345, "minecraft:element_79");
        idToName.put(346, "minecraft:element_80");
        idToName.put(347, "minecraft:element_81");
        idToName.put(348, "minecraft:element_82");
        idToName.put(349, "minecraft:element_83");
        idToName.put(350, "minecraft:element_84");
        idToName.put(351, "minecraft:element_85");
        idToName.put(352, "minecraft:element_86");
        idToName.put(353, "minecraft:element_87");
        idToName.put(354, "minecraft:element_88");
        idToName.put(355, "minecraft:element_89");
        idToName.put(356, "minecraft:element_90");
        idToName.put(357, "minecraft:element_91");
        idToName.put(358, "minecraft:element_92");
        idToName.put(359, "minecraft:element_93");
        idToName.put(360, "minecraft:element_94");
        idToName.put(361, "minecraft:element_95");
        idToName.put(362, "minecraft:element_96");
        idToName.put(363, "minecraft:element_97");
        idToName.put(364, "minecraft:element_98");
        idToName.put(365, "minecraft:element_99");
        idToName.put(366, "minecraft:element_100");
        idToName.put(367, "minecraft:element_101");
        idToName.put(368, "minecraft:element_102");
        idToName.put(369, "minecraft:element_103");
        idToName.put(370, "minecraft:element_104");
        idToName.put(371, "minecraft:element_105");
        idToName.put(372, "minecraft:element_106");
        idToName.put(373, "minecraft:element_107");
        idToName.put(374, "minecraft:element_108");
        idToName.put(375, "minecraft:element_109");
        idToName.put(376, "minecraft:element_110");
        idToName.put(377, "minecraft:element_111");
        idToName.put(378, "minecraft:element_112");
        idToName.put(379, "minecraft:element_113");
        idToName.put(380, "minecraft:element_114");
        idToName.put(381, "minecraft:element_115");
        idToName.put(382, "minecraft:element_116");
        idToName.put(383, "minecraft:element_117");
        idToName.put(384, "minecraft:element_118");
        // After element_118 at 384 the other names resume at 385, and the ids stay consecutive up
        // to 412.
        idToName.put(385, "minecraft:seagrass");
        idToName.put(386, "minecraft:coral");
        idToName.put(387, "minecraft:coral_block");
        idToName.put(388, "minecraft:coral_fan");
        idToName.put(389, "minecraft:coral_fan_dead");
        idToName.put(390, "minecraft:coral_fan_hang");
        idToName.put(391, "minecraft:coral_fan_hang2");
        idToName.put(392, "minecraft:coral_fan_hang3");
        idToName.put(393, "minecraft:kelp");
        
        idToName.put(394, "minecraft:dried_kelp_block");
        
        idToName.put(395, "minecraft:acacia_button");
        idToName.put(396, "minecraft:birch_button");
        idToName.put(397, "minecraft:dark_oak_button");
        idToName.put(398, "minecraft:jungle_button");
        idToName.put(399, "minecraft:spruce_button");

        idToName.put(400, "minecraft:acacia_trapdoor");
        
        idToName.put(401, "minecraft:birch_trapdoor");
        idToName.put(402, "minecraft:dark_oak_trapdoor");
        idToName.put(403, "minecraft:jungle_trapdoor");
        idToName.put(404, "minecraft:spruce_trapdoor");
        idToName.put(405, "minecraft:acacia_pressure_plate");
        idToName.put(406, "minecraft:birch_pressure_plate");
        idToName.put(407, "minecraft:dark_oak_pressure_plate");
        idToName.put(408, "minecraft:jungle_pressure_plate");
        idToName.put(409, "minecraft:spruce_pressure_plate");
        idToName.put(410, "minecraft:carved_pumpkin");
        idToName.put(411, "minecraft:sea_pickle");
        // 412 is followed by 414 on the next put, so 413 has no name in either map.
        idToName.put(412, "minecraft:conduit");
        
        idToName.put(414, "minecraft:turtle_egg");
        idToName.put(415, "minecraft:bubble_column");
        idToName.put(416, "minecraft:barrier");
        idToName.put(417, "minecraft:stone_slab3");
        idToName.put(418, "minecraft:bamboo");
        idToName.put(419, "minecraft:bamboo_sapling");
        idToName.put(420, "minecraft:scaffolding");
        idToName.put(421, "minecraft:stone_slab4");
        idToName.put(422, "minecraft:double_stone_slab3");
        idToName.put(423, "minecraft:double_stone_slab4");
        idToName.put(424, "minecraft:granite_stairs");
        idToName.put(425, "minecraft:diorite_stairs");
        idToName.put(426, "minecraft:andesite_stairs");
        idToName.put(427, "minecraft:polished_granite_stairs");
        idToName.put(428, "minecraft:polished_diorite_stairs");
        idToName.put(429, "minecraft:polished_andesite_stairs");
        idToName.put(430, "minecraft:mossy_stone_brick_stairs");
        idToName.put(431, "minecraft:smooth_red_sandstone_stairs");
        idToName.put(432, "minecraft:smooth_sandstone_stairs");
        idToName.put(433, "minecraft:end_brick_stairs");
        idToName.put(434, "minecraft:mossy_cobblestone_stairs");
        idToName.put(435, "minecraft:normal_stone_stairs");
        idToName.put(436, "minecraft:spruce_standing_sign");
        
        idToName.put(437, "minecraft:spruce_wall_sign");
        
        idToName.put(438, "minecraft:smooth_stone");

        idToName.put(439, "minecraft:red_nether_brick_stairs");
        idToName.put(440, "minecraft:smooth_quartz_stairs");
        idToName.put(441, "minecraft:birch_standing_sign");
        idToName.put(442, "minecraft:birch_wall_sign");
        idToName.put(443, "minecraft:jungle_standing_sign");
        idToName.put(444, "minecraft:jungle_wall_sign");
        idToName.put(445, "minecraft:acacia_standing_sign");
        idToName.put(446, "minecraft:acacia_wall_sign");
        idToName.put(447, "minecraft:darkoak_standing_sign");
        idToName.put(448, "minecraft:darkoak_wall_sign");
        idToName.put(449, "minecraft:lectern");
        idToName.put(450, "minecraft:grindstone");
        idToName.put(451, "minecraft:blast_furnace");
        // "minecraft:stonecutter_block" at 452 is a different key from "minecraft:stonecutter" at
        // 245. The two names resolve to different ids, and neither put replaces the other.
        idToName.put(452, "minecraft:stonecutter_block");
        idToName.put(453, "minecraft:smoker");
        idToName.put(454, "minecraft:lit_smoker");
        idToName.put(455, "minecraft:cartography_table");
        idToName.put(456, "minecraft:fletching_table");
        idToName.put(457, "minecraft:smithing_table");
        idToName.put(458, "minecraft:barrel");
        idToName.put(459, "minecraft:loom");
        
        // No put exists for 460, so the run after "minecraft:loom" at 459 starts again at 461.
        idToName.put(461, "minecraft:bell");
        idToName.put(462, "minecraft:sweet_berry_bush");
        idToName.put(463, "minecraft:lantern");
        idToName.put(464, "minecraft:campfire");
        // "minecraft:lava_cauldron" at 465 and "minecraft:cauldron" at 118 are unrelated keys as
        // far as these maps go; each lookup returns only its own id.
        idToName.put(465, "minecraft:lava_cauldron");
        idToName.put(466, "minecraft:jigsaw");
        idToName.put(467, "minecraft:wood");
        idToName.put(468, "minecraft:composter");
        idToName.put(469, "minecraft:lit_blast_furnace");
        idToName.put(470, "minecraft:light_block");
        idToName.put(471, "minecraft:wither_rose");
        idToName.put(472, "minecraft:stickyPistonArmCollision");
        idToName.put(473, "minecraft:bee_nest");
        idToName.put(474, "minecraft:beehive");
        idToName.put(475, "minecraft:honey_block");
        idToName.put(476, "minecraft:honeycomb_block");
        idToName.put(477, "minecraft:lodestone");
        idToName.put(478, "minecraft:crimson_roots");
        idToName.put(479, "minecraft:warped_roots");
        idToName.put(480, "minecraft:crimson_stem");
        idToName.put(481, "minecraft:warped_stem");
        idToName.put(482, "minecraft:warped_wart_block");
        idToName.put(483, "minecraft:crimson_fungus");
        idToName.put(484, "minecraft:warped_fungus");
        idToName.put(485, "minecraft:shroomlight");
        idToName.put(486, "minecraft:weeping_vines");
        idToName.put(487, "minecraft:crimson_nylium");
        idToName.put(488, "minecraft:warped_nylium");
        idToName.put(489, "minecraft:basalt");
        idToName.put(490, "minecraft:polished_basalt");
        idToName.put(491, "minecraft:soul_soil");
        idToName.put(492, "minecraft:soul_fire");
        idToName.put(493, "minecraft:nether_sprouts");
        idToName.put(494, "minecraft:target");
        idToName.put(495, "minecraft:stripped_crimson_stem");
        idToName.put(496, "minecraft:stripped_warped_stem");
        idToName.put(497, "minecraft:crimson_planks");
        idToName.put(498, "minecraft:warped_planks");
        idToName.put(499, "minecraft:crimson_door");
        idToName.put(500, "minecraft:warped_door");
        idToName.put(501, "minecraft:crimson_trapdoor");
        // 502 is followed by 505, so both 503 and 504 have no name. This is the only place in the
        // table where two consecutive ids are missing.
        idToName.put(502, "minecraft:warped_trapdoor");
        
        idToName.put(505, "minecraft:crimson_standing_sign");
        idToName.put(506, "minecraft:warped_standing_sign");
        idToName.put(507, "minecraft:crimson_wall_sign");
        idToName.put(508, "minecraft:warped_wall_sign");
        idToName.put(509, "minecraft:crimson_stairs");
        idToName.put(510, "minecraft:warped_stairs");
        idToName.put(511, "minecraft:crimson_fence");
        idToName.put(512, "minecraft:warped_fence");
        idToName.put(513, "minecraft:crimson_fence_gate");
        idToName.put(514, "minecraft:warped_fence_gate");
        idToName.put(515, "minecraft:crimson_button");
        idToName.put(516, "minecraft:warped_button");
        idToName.put(517, "minecraft:crimson_pressure_plate");
        idToName.put(518, "minecraft:warped_pressure_plate");
        idToName.put(519, "minecraft:crimson_slab");
        idToName.put(520, "minecraft:warped_slab");
        idToName.put(521, "minecraft:crimson_double_slab");
        idToName.put(522, "minecraft:warped_double_slab");
        idToName.put(523, "minecraft:soul_torch");
        idToName.put(524, "minecraft:soul_lantern");
        idToName.put(525, "minecraft:netherite_block");
        idToName.put(526, "minecraft:ancient_debris");
        idToName.put(527, "minecraft:respawn_anchor");
        idToName.put(528, "minecraft:blackstone");
        idToName.put(529, "minecraft:polished_blackstone_bricks");
        idToName.put(530, "minecraft:polished_blackstone_brick_stairs");
        idToName.put(531, "minecraft:blackstone_stairs");
        idToName.put(532, "minecraft:blackstone_wall");
        idToName.put(533, "minecraft:polished_blackstone_brick_wall");
        idToName.put(534, "minecraft:chiseled_polished_blackstone");
        idToName.put(535, "minecraft:cracked_polished_blackstone_bricks");
        idToName.put(536, "minecraft:gilded_blackstone");
        idToName.put(537, "minecraft:blackstone_slab");
        idToName.put(538, "minecraft:blackstone_double_slab");
        idToName.put(539, "minecraft:polished_blackstone_brick_slab");
        idToName.put(540, "minecraft:polished_blackstone_brick_double_slab");
        idToName.put(541, "minecraft:chain");
        idToName.put(542, "minecraft:twisting_vines");
        idToName.put(543, "minecraft:nether_gold_ore");
        idToName.put(544, "minecraft:crying_obsidian");
        idToName.put(545, "minecraft:soul_campfire");
        idToName.put(546, "minecraft:polished_blackstone");
        idToName.put(547, "minecraft:polished_blackstone_stairs");
        idToName.put(548, "minecraft:polished_blackstone_slab");
        idToName.put(549, "minecraft:polished_blackstone_double_slab");
        idToName.put(550, "minecraft:polished_blackstone_pressure_plate");
        idToName.put(551, "minecraft:polished_blackstone_button");
        idToName.put(552, "minecraft:polished_blackstone_wall");
        idToName.put(553, "minecraft:warped_hyphae");
        idToName.put(554, "minecraft:crimson_hyphae");
        idToName.put(555, "minecraft:stripped_crimson_hyphae");
        idToName.put(556, "minecraft:stripped_warped_hyphae");
        idToName.put(557, "minecraft:chiseled_nether_bricks");
        idToName.put(558, "minecraft:cracked_nether_bricks");
        // 559 is the highest id put. Any int above it, and any negative int, has no entry in
        // idToName.
        idToName.put(559, "minecraft:quartz_bricks");


        // The reverse pass starts here. For a name put in both passes with the same id, such as
        // "minecraft:air" with 0, getNameById(getIdByName(name)) gives back that name. If a name
        // were put twice in this pass, the later put would replace the earlier id without any
        // error.
        nameToId.put("minecraft:air", airId);

        nameToId.put("minecraft:stone", stoneId);

        nameToId.put("minecraft:grass", grassId);

        nameToId.put("minecraft:dirt", dirtId);

        nameToId.put("minecraft:cobblestone", cobblestoneId);

        nameToId.put("minecraft:planks", planksId);

        // Reuses the alias from the first pass, so the value stored for "minecraft:sapling" is the
        // same Integer object that keyed its entry in idToName, equal to 6.
        nameToId.put("minecraft:sapling", saplingAlias);

        nameToId.put("minecraft:bedrock", bedrockAlias);

        nameToId.put("minecraft:flowing_water", flowingWaterAlias);

        nameToId.put("minecraft:water", waterAlias);

        nameToId.put("minecraft:flowing_lava", flowingLavaAlias);

        // Beginning with lava at 11, the values are literals again. Each one must be typed to
        // match the id used for the same name in the first pass, because nothing in the code ties
        // the two numbers together.
        nameToId.put("minecraft:lava", 11);

        nameToId.put("minecraft:sand", 12);

        nameToId.put("minecraft:gravel", 13);

        nameToId.put("minecraft:gold_ore", 14);

        nameToId.put("minecraft:iron_ore", 15);

        nameToId.put("minecraft:coal_ore", 16);

        nameToId.put("minecraft:log", 17);

        nameToId.put("minecraft:leaves", 18);

        nameToId.put("minecraft:sponge", 19);

        nameToId.put("minecraft:glass", 20);

        nameToId.put("minecraft:lapis_ore", 21);

        nameToId.put("minecraft:lapis_block", 22);

        nameToId.put("minecraft:dispenser", 23);

        nameToId.put("minecraft:sandstone", 24);

        nameToId.put("minecraft:noteblock", 25);

        nameToId.put("minecraft:bed", 26);

        nameToId.put("minecraft:golden_rail", 27);

        nameToId.put("minecraft:detector_rail", 28);

        nameToId.put("minecraft:sticky_piston", 29);

        nameToId.put("minecraft:web", 30);

        nameToId.put("minecraft:tallgrass", 31);

        nameToId.put("minecraft:deadbush", 32);

        nameToId.put("minecraft:piston", 33);

        nameToId.put("minecraft:pistonArmCollision", 34);

        nameToId.put("minecraft:wool", 35);

        // Reverse entry for the low element name: getIdByName("minecraft:element_0") returns 36,
        // far from the 267 returned for "minecraft:element_1".
        nameToId.put("minecraft:element_0", 36);

        nameToId.put("minecraft:yellow_flower", 37);

        nameToId.put("minecraft:red_flower", 38);

        nameToId.put("minecraft:brown_mushroom", 39);

        nameToId.put("minecraft:red_mushroom", 40);

        nameToId.put("minecraft:gold_block", 41);

        nameToId.put("minecraft:iron_block", 42);

        nameToId.put("minecraft:double_stone_slab", 43);

        nameToId.put("minecraft:stone_slab", 44);

        nameToId.put("minecraft:brick_block", 45);

        nameToId.put("minecraft:tnt", 46);

        nameToId.put("minecraft:bookshelf", 47);

        nameToId.put("minecraft:mossy_cobblestone", 48);

        nameToId.put("minecraft:obsidian", 49);

        nameToId.put("minecraft:torch", 50);

        nameToId.put("minecraft:fire", 51);

        nameToId.put("minecraft:mob_spawner", 52);

        nameToId.put("minecraft:oak_stairs", 53);

        nameToId.put("minecraft:chest", 54);

        nameToId.put("minecraft:redstone_wire", 55);

        nameToId.put("minecraft:diamond_ore", 56);

        nameToId.put("minecraft:diamond_block", 57);

        nameToId.put("minecraft:crafting_table", 58);

        nameToId.put("minecraft:wheat", 59);

        nameToId.put("minecraft:farmland", 60);

        nameToId.put("minecraft:furnace", 61);

        nameToId.put("minecraft:lit_furnace", 62);

        nameToId.put("minecraft:standing_sign", 63);

        nameToId.put("minecraft:wooden_door", 64);

        nameToId.put("minecraft:ladder", 65);

        nameToId.put("minecraft:rail", 66);

        nameToId.put("minecraft:stone_stairs", 67);

        nameToId.put("minecraft:wall_sign", 68);

        nameToId.put("minecraft:lever", 69);

        nameToId.put("minecraft:stone_pressure_plate", 70);

        nameToId.put("minecraft:iron_door", 71);

        nameToId.put("minecraft:wooden_pressure_plate", 72);

        nameToId.put("minecraft:redstone_ore", 73);

        nameToId.put("minecraft:lit_redstone_ore", 74);

        nameToId.put("minecraft:unlit_redstone_torch", 75);

        nameToId.put("minecraft:redstone_torch", 76);

        nameToId.put("minecraft:stone_button", 77);

        nameToId.put("minecraft:snow_layer", 78);

        nameToId.put("minecraft:ice", 79);

        nameToId.put("minecraft:snow", 80);

        nameToId.put("minecraft:cactus", 81);

        nameToId.put("minecraft:clay", 82);

        nameToId.put("minecraft:reeds", 83);

        nameToId.put("minecraft:jukebox", 84);

        nameToId.put("minecraft:fence", 85);

        nameToId.put("minecraft:pumpkin", 86);

        nameToId.put("minecraft:netherrack", 87);

        nameToId.put("minecraft:soul_sand", 88);

        nameToId.put("minecraft:glowstone", 89);

        nameToId.put("minecraft:portal", 90);

        nameToId.put("minecraft:lit_pumpkin", 91);

        nameToId.put("minecraft:cake", 92);

        nameToId.put("minecraft:unpowered_repeater", 93);

        nameToId.put("minecraft:powered_repeater", 94);

        nameToId.put("minecraft:invisibleBedrock", 95);

        nameToId.put("minecraft:trapdoor", 96);

        nameToId.put("minecraft:monster_egg", 97);

        nameToId.put("minecraft:stonebrick", 98);

        nameToId.put("minecraft:brown_mushroom_block", 99);

        nameToId.put("minecraft:red_mushroom_block", 100);

        nameToId.put("minecraft:iron_bars", 101);

        nameToId.put("minecraft:glass_pane", 102);

        nameToId.put("minecraft:melon_block", 103);

        nameToId.put("minecraft:pumpkin_stem", 104);

        nameToId.put("minecraft:melon_stem", 105);

        nameToId.put("minecraft:vine", 106);

        nameToId.put("minecraft:fence_gate", 107);

        nameToId.put("minecraft:brick_stairs", 108);

        nameToId.put("minecraft:stone_brick_stairs", 109);

        nameToId.put("minecraft:mycelium", 110);

        nameToId.put("minecraft:waterlily", 111);

        nameToId.put("minecraft:nether_brick", 112);

        nameToId.put("minecraft:nether_brick_fence", 113);

        nameToId.put("minecraft:nether_brick_stairs", 114);

        nameToId.put("minecraft:nether_wart", 115);

        nameToId.put("minecraft:enchanting_table", 116);

        nameToId.put("minecraft:brewing_stand", 117);

        nameToId.put("minecraft:cauldron", 118);

        nameToId.put("minecraft:end_portal", 119);

        nameToId.put("minecraft:end_portal_frame", 120);

        nameToId.put("minecraft:end_stone", 121);

        nameToId.put("minecraft:dragon_egg", 122);

        nameToId.put("minecraft:redstone_lamp", 123);

        nameToId.put("minecraft:lit_redstone_lamp", 124);

        nameToId.put("minecraft:dropper", 125);

        nameToId.put("minecraft:activator_rail", 126);

        nameToId.put("minecraft:cocoa", 127);

        nameToId.put("minecraft:sandstone_stairs", 128);

        nameToId.put("minecraft:emerald_ore", 129);

        nameToId.put("minecraft:ender_chest", 130);

        nameToId.put("minecraft:tripwire_hook", 131);

        // The capital W is kept here as well. The reverse key has to be spelled exactly like the
        // forward value, or getIdByName misses a name that getNameById returns.
        nameToId.put("minecraft:tripWire", 132);

        nameToId.put("minecraft:emerald_block", 133);

        nameToId.put("minecraft:spruce_stairs", 134);

        nameToId.put("minecraft:birch_stairs", 135);

        nameToId.put("minecraft:jungle_stairs", 136);

        nameToId.put("minecraft:command_block", 137);

        nameToId.put("minecraft:beacon", 138);

        nameToId.put("minecraft:cobblestone_wall", 139);

        nameToId.put("minecraft:flower_pot", 140);

        nameToId.put("minecraft:carrots", 141);

        nameToId.put("minecraft:potatoes", 142);

        nameToId.put("minecraft:wooden_button", 143);

        nameToId.put("minecraft:skull", 144);

        nameToId.put("minecraft:anvil", 145);

        nameToId.put("minecraft:trapped_chest", 146);

        nameToId.put("minecraft:light_weighted_pressure_plate", 147);

        nameToId.put("minecraft:heavy_weighted_pressure_plate", 148);

        nameToId.put("minecraft:unpowered_comparator", 149);

        nameToId.put("minecraft:powered_comparator", 150);

        nameToId.put("minecraft:daylight_detector", 151);

        nameToId.put("minecraft:redstone_block", 152);

        nameToId.put("minecraft:quartz_ore", 153);

        nameToId.put("minecraft:hopper", 154);

        nameToId.put("minecraft:quartz_block", 155);

        nameToId.put("minecraft:quartz_stairs", 156);

        nameToId.put("minecraft:double_wooden_slab", 157);

        nameToId.put("minecraft:wooden_slab", 158);

        nameToId.put("minecraft:stained_hardened_clay", 159);

        nameToId.put("minecraft:stained_glass_pane", 160);

        nameToId.put("minecraft:leaves2", 161);

        nameToId.put("minecraft:log2", 162);

        nameToId.put("minecraft:acacia_stairs", 163);

        nameToId.put("minecraft:dark_oak_stairs", 164);

        nameToId.put("minecraft:slime", 165);

        // The reverse pass also jumps from 165 to 167, keeping the 166 gap identical in both
        // directions.
        nameToId.put("minecraft:iron_trapdoor", 167);

        nameToId.put("minecraft:prismarine", 168);

        nameToId.put("minecraft:seaLantern", 169);

        nameToId.put("minecraft:hay_block", 170);

        nameToId.put("minecraft:carpet", 171);

        nameToId.put("minecraft:hardened_clay", 172);

        nameToId.put("minecraft:coal_block", 173);

        nameToId.put("minecraft:packed_ice", 174);

        nameToId.put("minecraft:double_plant", 175);

        nameToId.put("minecraft:standing_banner", 176);

        nameToId.put("minecraft:wall_banner", 177);

        nameToId.put("minecraft:daylight_detector_inverted", 178);

        nameToId.put("minecraft:red_sandstone", 179);

        nameToId.put("minecraft:red_sandstone_stairs", 180);

        nameToId.put("minecraft:double_stone_slab2", 181);

        nameToId.put("minecraft:stone_slab2", 182);

        nameToId.put("minecraft:spruce_fence_gate", 183);

        nameToId.put("minecraft:birch_fence_gate", 184);

        nameToId.put("minecraft:jungle_fence_gate", 185);

        nameToId.put("minecraft:dark_oak_fence_gate", 186);

        nameToId.put("minecraft:acacia_fence_gate", 187);

        nameToId.put("minecraft:repeating_command_block", 188);

        nameToId.put("minecraft:chain_command_block", 189);

        nameToId.put("minecraft:hard_glass_pane", 190);

        nameToId.put("minecraft:hard_stained_glass_pane", 191);

        nameToId.put("minecraft:chemical_heat", 192);

        nameToId.put("minecraft:spruce_door", 193);
        nameToId.put("minecraft:birch_door", 194);
        nameToId.put("minecraft:jungle_door", 195);
        nameToId.put("minecraft:acacia_door", 196);
        nameToId.put("minecraft:dark_oak_door", 197);

        nameToId.put("minecraft:grass_path", 198);
        nameToId.put("minecraft:frame", 199);
        nameToId.put("minecraft:chorus_flower", 200);
        nameToId.put("minecraft:purpur_block", 201);
        nameToId.put("minecraft:colored_torch_rg", 202);
        nameToId.put("minecraft:purpur_stairs", 203);
        nameToId.put("minecraft:colored_torch_bp", 204);
        nameToId.put("minecraft:undyed_shulker_box", 205);
        nameToId.put("minecraft:end_bricks", 206);
        nameToId.put("minecraft:frosted_ice", 207);
        nameToId.put("minecraft:end_rod", 208);
        nameToId.put("minecraft:end_gateway", 209);
        nameToId.put("minecraft:allow", 210);
        nameToId.put("minecraft:deny", 211);
        nameToId.put("minecraft:border_block", 212);
        nameToId.put("minecraft:magma", 213);
        nameToId.put("minecraft:nether_wart_block", 214);
        nameToId.put("minecraft:red_nether_brick", 215);
        nameToId.put("minecraft:bone_block", 216);
        nameToId.put("minecraft:structure_void", 217);
        nameToId.put("minecraft:shulker_box", 218);
        nameToId.put("minecraft:purple_glazed_terracotta", 219);
        nameToId.put("minecraft:white_glazed_terracotta", 220);
        nameToId.put("minecraft:orange_glazed_terracotta", 221);
        nameToId.put("minecraft:magenta_glazed_terracotta", 222);
        nameToId.put("minecraft:light_blue_glazed_terracotta", 223);
        nameToId.put("minecraft:yellow_glazed_terracotta", 224);
        nameToId.put("minecraft:lime_glazed_terracotta", 225);
        nameToId.put("minecraft:pink_glazed_terracotta", 226);
        nameToId.put("minecraft:gray_glazed_terracotta", 227);
        nameToId.put("minecraft:silver_glazed_terracotta", 228);
        nameToId.put("minecraft:cyan_glazed_terracotta", 229);
        // Matches the forward gap at 230: cyan stays at 229 and blue resumes at 231.
        nameToId.put("minecraft:blue_glazed_terracotta", 231);
        nameToId.put("minecraft:brown_glazed_terracotta", 232);
        nameToId.put("minecraft:green_glazed_terracotta", 233);
        nameToId.put("minecraft:red_glazed_terracotta", 234);
        nameToId.put("minecraft:black_glazed_terracotta", 235);
        nameToId.put("minecraft:concrete", 236);
        nameToId.put("minecraft:concretePowder", 237);
        nameToId.put("minecraft:chemistry_table", 238);
        nameToId.put("minecraft:underwater_torch", 239);
        nameToId.put("minecraft:chorus_plant", 240);
        nameToId.put("minecraft:stained_glass", 241);
        nameToId.put("minecraft:camera", 242);
        nameToId.put("minecraft:podzol", 243);
        nameToId.put("minecraft:beetroot", 244);
        nameToId.put("minecraft:stonecutter", 245);
        nameToId.put("minecraft:glowingobsidian", 246);
        nameToId.put("minecraft:netherreactor", 247);
        nameToId.put("minecraft:info_update", 248);
        nameToId.put("minecraft:info_update2", 249);
        nameToId.put("minecraft:movingBlock", 250);
        nameToId.put("minecraft:observer", 251);
        nameToId.put("minecraft:structure_block", 252);
        nameToId.put("minecraft:hard_glass", 253);
        nameToId.put("minecraft:hard_stained_glass", 254);
        nameToId.put("minecraft:reserved6", 255);

        // As in the first pass, 256 is skipped and the next value is 257.
        nameToId.put("minecraft:prismarine_stairs", 257);
        nameToId.put("minecraft:dark_prismarine_stairs", 258);
        nameToId.put("minecraft:prismarine_bricks_stairs", 259);
        nameToId.put("minecraft:stripped_spruce_log", 260);
        nameToId.put("minecraft:stripped_birch_log", 261);
        nameToId.put("minecraft:stripped_jungle_log", 262);
        nameToId.put("minecraft:stripped_acacia_log", 263);
        nameToId.put("minecraft:stripped_dark_oak_log", 264);
        nameToId.put("minecraft:stripped_oak_log", 265);
        nameToId.put("minecraft:blue_ice", 266);
        // getIdByName("minecraft:element_1") returns 267, and each later element number adds one,
        // up to 384 for element_118.
        nameToId.put("minecraft:element_1", 267);
        nameToId.put("minecraft:element_2", 268);
        nameToId.put("minecraft:element_3", 269);
        nameToId.put("minecraft:element_4", 270);
        nameToId.put("minecraft:element_5", 271);
        nameToId.put("minecraft:element_6", 272);
        nameToId.put("minecraft:element_7", 273);
        nameToId.put("minecraft:element_8", 274);
        nameToId.put("minecraft:element_9", 275);
        nameToId.put("minecraft:element_10", 276);
        nameToId.put("minecraft:element_11", 277);
        nameToId.put("minecraft:element_12", 278);
        nameToId.put("minecraft:element_13", 279);
        nameToId.put("minecraft:element_14", 280);
        nameToId.put("minecraft:element_15", 281);
        nameToId.put("minecraft:element_16", 282);
        nameToId.put("minecraft:element_17", 283);
        nameToId.put("minecraft:element_18", 284);
        nameToId.put("minecraft:element_19", 285);
        nameToId.put("minecraft:element_20", 286);
        nameToId.put("minecraft:element_21", 287);
        nameToId.put("minecraft:element_22", 288);
        nameToId.put("minecraft:element_23", 289);
        nameToId.put("minecraft:element_24", 290);
        nameToId.put("minecraft:element_25", 291);
        nameToId.put("minecraft:element_26", 292);
        nameToId.put("minecraft:element_27", 293);
        nameToId.put("minecraft:element_28", 294);
        nameToId.put("minecraft:element_29", 295);
        nameToId.put("minecraft:element_30", 296);
        nameToId.put("minecraft:element_31", 297);
        nameToId.put("minecraft:element_32", 298);
        nameToId.put("minecraft:element_33", 299);
        nameToId.put("minecraft:element_34", 300);
        nameToId.put("minecraft:element_35", 301);
        nameToId.put("minecraft:element_36", 302);
        nameToId.put("minecraft:element_37", 303);
        nameToId.put("minecraft:element_38", 304);
        nameToId.put("minecraft:element_39", 305);
        nameToId.put("minecraft:element_40", 306);
        nameToId.put("minecraft:element_41", 307);
        nameToId.put("minecraft:element_42", 308);
        nameToId.put("minecraft:element_43", 309);
        nameToId.put("minecraft:element_44", 310);
        nameToId.put("minecraft:element_45", 311);
        nameToId.put("minecraft:element_46", 312);
        nameToId.put("minecraft:element_47", 313);
        nameToId.put("minecraft:element_48", 314);
        nameToId.put("minecraft:element_49", 315);
        nameToId.put("minecraft:element_50", 316);
        nameToId.put("minecraft:element_51", 317);
        nameToId.put("minecraft:element_52", 318);
        nameToId.put("minecraft:element_53", 319);
        nameToId.put("minecraft:element_54", 320);
        nameToId.put("minecraft:element_55", 321);
        nameToId.put("minecraft:element_56", 322);
        nameToId.put("minecraft:element_57", 323);
        nameToId.put("minecraft:element_58", 324);
        nameToId.put("minecraft:element_59", 325);
        nameToId.put("minecraft:element_60", 326);
        nameToId.put("minecraft:element_61", 327);
        nameToId.put("minecraft:element_62", 328);
        nameToId.put("minecraft:element_63", 329);
        nameToId.put("minecraft:element_64", 330);
        nameToId.put("minecraft:element_65", 331);
        nameToId.put("minecraft:element_66", 332);
        nameToId.put("minecraft:element_67", 333);
        nameToId.put("minecraft:element_68", 334);
        nameToId.put("minecraft:element_69", 335);
        nameToId.put("minecraft:element_70", 336);
        nameToId.put("minecraft:element_71", 337);
        nameToId.put("minecraft:element_72", 338);
        nameToId.put("minecraft:element_73", 339);
        nameToId.put("minecraft:element_74", 340);
        nameToId.put("minecraft:element_75", 341);
        nameToId.put("minecraft:element_76", 342);
        nameToId.put("minecraft:element_77", 343);
        nameToId.put("minecraft:element_78", 344);
        nameToId.put("minecraft:element_79", 345);
        nameToId.put("minecraft:element_80", 346);
        nameToId.put("minecraft:element_81", 347);
        nameToId.put("minecraft:element_82", 348);
        nameToId.put("minecraft:element_83", 349);
        nameToId.put("minecraft:element_84", 350);
        nameToId.put("minecraft:element_85", 351);
        nameToId.put("minecraft:element_86", 352);
        nameToId.put("minecraft:element_87", 353);
        nameToId.put("minecraft:element_88", 354);
        nameToId.put("minecraft:element_89", 355);
        nameToId.put("minecraft:element_90", 356);
        nameToId.put("minecraft:element_91", 357);
        nameToId.put("minecraft:element_92", 358);
        nameToId.put("minecraft:element_93", 359);
        nameToId.put("minecraft:element_94", 360);
        nameToId.put("minecraft:element_95", 361);
        nameToId.put("minecraft:element_96", 362);
        nameToId.put("minecraft:element_97", 363);
        nameToId.put("minecraft:element_98", 364);
        nameToId.put("minecraft:element_99", 365);
        nameToId.put("minecraft:element_100", 366);
        nameToId.put("minecraft:element_101", 367);
        nameToId.put("minecraft:element_102", 368);
        nameToId.put("minecraft:element_103", 369);
        nameToId.put("minecraft:element_104", 370);
        nameToId.put("minecraft:element_105", 371);
        nameToId.put("minecraft:element_106", 372);
        nameToId.put("minecraft:element_107", 373);
        nameToId.put("minecraft:element_108", 374);
        nameToId.put("minecraft:element_109", 375);
        nameToId.put("minecraft:element_110", 376);
        nameToId.put("minecraft:element_111", 377);
        nameToId.put("minecraft:element_112", 378);
        nameToId.put("minecraft:element_113", 379);
        nameToId.put("minecraft:element_114", 380);
        nameToId.put("minecraft:element_115", 381);
        nameToId.put("minecraft:element_116", 382);
        nameToId.put("minecraft:element_117", 383);
        nameToId.put("minecraft:element_118", 384);
        // Named entries resume at 385 after the element block, mirroring the forward pass.
        nameToId.put("minecraft:seagrass", 385);
        nameToId.put("minecraft:coral", 386);
        nameToId.put("minecraft:coral_block", 387);
        nameToId.put("minecraft:coral_fan", 388);
        nameToId.put("minecraft:coral_fan_dead", 389);
        nameToId.put("minecraft:coral_fan_hang", 390);
        nameToId.put("minecraft:coral_fan_hang2", 391);
        nameToId.put("minecraft:coral_fan_hang3", 392);
        nameToId.put("minecraft:kelp", 393);
        
        nameToId.put("minecraft:dried_kelp_block", 394);
        
        nameToId.put("minecraft:acacia_button", 395);
        nameToId.put("minecraft:birch_button", 396);
        nameToId.put("minecraft:dark_oak_button", 397);
        nameToId.put("minecraft:jungle_button", 398);
        nameToId.put("minecraft:spruce_button", 399);
        
        nameToId.put("minecraft:acacia_trapdoor", 400);
        
        nameToId.put("minecraft:birch_trapdoor", 401);
        nameToId.put("minecraft:dark_oak_trapdoor", 402);
        nameToId.put("minecraft:jungle_trapdoor", 403);
        nameToId.put("minecraft:spruce_trapdoor", 404);
        nameToId.put("minecraft:acacia_pressure_plate", 405);
        nameToId.put("minecraft:birch_pressure_plate", 406);
        nameToId.put("minecraft:dark_oak_pressure_plate", 407);
        nameToId.put("minecraft:jungle_pressure_plate", 408);
        nameToId.put("minecraft:spruce_pressure_plate", 409);
        nameToId.put("minecraft:carved_pumpkin", 410);
        nameToId.put("minecraft:sea_pickle", 411);
        nameToId.put("minecraft:conduit", 412);
        
        // 413 is skipped here too, so "minecraft:turtle_egg" resolves to 414.
        nameToId.put("minecraft:turtle_egg", 414);
        nameToId.put("minecraft:bubble_column", 415);
        nameToId.put("minecraft:barrier", 416);
        nameToId.put("minecraft:stone_slab3", 417);
        nameToId.put("minecraft:bamboo", 418);
        nameToId.put("minecraft:bamboo_sapling", 419);
        nameToId.put("minecraft:scaffolding", 420);
        nameToId.put("minecraft:stone_slab4", 421);
        nameToId.put("minecraft:double_stone_slab3", 422);
        nameToId.put("minecraft:double_stone_slab4", 423);
        nameToId.put("minecraft:granite_stairs", 424);
        nameToId.put("minecraft:diorite_stairs", 425);
        nameToId.put("minecraft:andesite_stairs", 426);
        nameToId.put("minecraft:polished_granite_stairs", 427);
        nameToId.put("minecraft:polished_diorite_stairs", 428);
        nameToId.put("minecraft:polished_andesite_stairs", 429);
        nameToId.put("minecraft:mossy_stone_brick_stairs", 430);
        nameToId.put("minecraft:smooth_red_sandstone_stairs", 431);
        nameToId.put("minecraft:smooth_sandstone_stairs", 432);
        nameToId.put("minecraft:end_brick_stairs", 433);
        nameToId.put("minecraft:mossy_cobblestone_stairs", 434);
        nameToId.put("minecraft:normal_stone_stairs", 435);
        nameToId.put("minecraft:spruce_standing_sign", 436);
        
        nameToId.put("minecraft:spruce_wall_sign", 437);
        
        nameToId.put("minecraft:smooth_stone", 438);

        nameToId.put("minecraft:red_nether_brick_stairs", 439);
        nameToId.put("minecraft:smooth_quartz_stairs", 440);
        nameToId.put("minecraft:birch_standing_sign", 441);
        nameToId.put("minecraft:birch_wall_sign", 442);
        nameToId.put("minecraft:jungle_standing_sign", 443);
        nameToId.put("minecraft:jungle_wall_sign", 444);
        nameToId.put("minecraft:acacia_standing_sign", 445);
        nameToId.put("minecraft:acacia_wall_sign", 446);
        nameToId.put("minecraft:darkoak_standing_sign", 447);
        nameToId.put("minecraft:darkoak_wall_sign", 448);
        nameToId.put("minecraft:lectern", 449);
        nameToId.put("minecraft:grindstone", 450);
        nameToId.put("minecraft:blast_furnace", 451);
        nameToId.put("minecraft:stonecutter_block", 452);
        nameToId.put("minecraft:smoker", 453);
        nameToId.put("minecraft:lit_smoker", 454);
        nameToId.put("minecraft:cartography_table", 455);
        nameToId.put("minecraft:fletching_table", 456);
        nameToId.put("minecraft:smithing_table", 457);
        nameToId.put("minecraft:barrel", 458);
        nameToId.put("minecraft:loom", 459);
        
        // 460 is skipped in this pass as well; "minecraft:bell" resolves to 461.
        nameToId.put("minecraft:bell", 461);
        nameToId.put("minecraft:sweet_berry_bush", 462);
        nameToId.put("minecraft:lantern", 463);
        nameToId.put("minecraft:campfire", 464);
        nameToId.put("minecraft:lava_cauldron", 465);
        nameToId.put("minecraft:jigsaw", 466);
        nameToId.put("minecraft:wood", 467);
        nameToId.put("minecraft:composter", 468);
        nameToId.put("minecraft:lit_blast_furnace", 469);
        nameToId.put("minecraft:light_block", 470);
        nameToId.put("minecraft:wither_rose", 471);
        nameToId.put("minecraft:stickyPistonArmCollision", 472);
        nameToId.put("minecraft:bee_nest", 473);
        nameToId.put("minecraft:beehive", 474);
        nameToId.put("minecraft:honey_block", 475);
        nameToId.put("minecraft:honeycomb_block", 476);
        nameToId.put("minecraft:lodestone", 477);
        nameToId.put("minecraft:crimson_roots", 478);
        nameToId.put("minecraft:warped_roots", 479);
        nameToId.put("minecraft:crimson_stem", 480);
        nameToId.put("minecraft:warped_stem", 481);
        nameToId.put("minecraft:warped_wart_block", 482);
        nameToId.put("minecraft:crimson_fungus", 483);
        nameToId.put("minecraft:warped_fungus", 484);
        nameToId.put("minecraft:shroomlight", 485);
        nameToId.put("minecraft:weeping_vines", 486);
        nameToId.put("minecraft:crimson_nylium", 487);
        nameToId.put("minecraft:warped_nylium", 488);
        nameToId.put("minecraft:basalt", 489);
        nameToId.put("minecraft:polished_basalt", 490);
        nameToId.put("minecraft:soul_soil", 491);
        nameToId.put("minecraft:soul_fire", 492);
        nameToId.put("minecraft:nether_sprouts", 493);
        nameToId.put("minecraft:target", 494);
        nameToId.put("minecraft:stripped_crimson_stem", 495);
        nameToId.put("minecraft:stripped_warped_stem", 496);
        nameToId.put("minecraft:crimson_planks", 497);
        nameToId.put("minecraft:warped_planks", 498);
        nameToId.put("minecraft:crimson_door", 499);
        nameToId.put("minecraft:warped_door", 500);
        nameToId.put("minecraft:crimson_trapdoor", 501);
        nameToId.put("minecraft:warped_trapdoor", 502);
        
        // Both 503 and 504 are skipped, matching the forward pass, so
        // "minecraft:crimson_standing_sign" resolves to 505.
        nameToId.put("minecraft:crimson_standing_sign", 505);
        nameToId.put("minecraft:warped_standing_sign", 506);
        nameToId.put("minecraft:crimson_wall_sign", 507);
        nameToId.put("minecraft:warped_wall_sign", 508);
        nameToId.put("minecraft:crimson_stairs", 509);
        nameToId.put("minecraft:warped_stairs", 510);
        nameToId.put("minecraft:crimson_fence", 511);
        nameToId.put("minecraft:warped_fence", 512);
        nameToId.put("minecraft:crimson_fence_gate", 513);
        nameToId.put("minecraft:warped_fence_gate", 514);
        nameToId.put("minecraft:crimson_button", 515);
        nameToId.put("minecraft:warped_button", 516);
        nameToId.put("minecraft:crimson_pressure_plate", 517);
        nameToId.put("minecraft:warped_pressure_plate", 518);
        nameToId.put("minecraft:crimson_slab", 519);
        nameToId.put("minecraft:warped_slab", 520);
        nameToId.put("minecraft:crimson_double_slab", 521);
        nameToId.put("minecraft:warped_double_slab", 522);
        nameToId.put("minecraft:soul_torch", 523);
        nameToId.put("minecraft:soul_lantern", 524);
        nameToId.put("minecraft:netherite_block", 525);
        nameToId.put("minecraft:ancient_debris", 526);
        nameToId.put("minecraft:respawn_anchor", 527);
        nameToId.put("minecraft:blackstone", 528);
        nameToId.put("minecraft:polished_blackstone_bricks", 529);
        nameToId.put("minecraft:polished_blackstone_brick_stairs", 530);
        nameToId.put("minecraft:blackstone_stairs", 531);
        nameToId.put("minecraft:blackstone_wall", 532);
        nameToId.put("minecraft:polished_blackstone_brick_wall", 533);
        nameToId.put("minecraft:chiseled_polished_blackstone", 534);
        nameToId.put("minecraft:cracked_polished_blackstone_bricks", 535);
        nameToId.put("minecraft:gilded_blackstone", 536);
        nameToId.put("minecraft:blackstone_slab", 537);
        nameToId.put("minecraft:blackstone_double_slab", 538);
        nameToId.put("minecraft:polished_blackstone_brick_slab", 539);
        nameToId.put("minecraft:polished_blackstone_brick_double_slab", 540);
        nameToId.put("minecraft:chain", 541);
        nameToId.put("minecraft:twisting_vines", 542);
        nameToId.put("minecraft:nether_gold_ore", 543);
        nameToId.put("minecraft:crying_obsidian", 544);
        nameToId.put("minecraft:soul_campfire", 545);
        nameToId.put("minecraft:polished_blackstone", 546);
        nameToId.put("minecraft:polished_blackstone_stairs", 547);
        nameToId.put("minecraft:polished_blackstone_slab", 548);
        nameToId.put("minecraft:polished_blackstone_double_slab", 549);
        nameToId.put("minecraft:polished_blackstone_pressure_plate", 550);
        nameToId.put("minecraft:polished_blackstone_button", 551);
        nameToId.put("minecraft:polished_blackstone_wall", 552);
        nameToId.put("minecraft:warped_hyphae", 553);
        nameToId.put("minecraft:crimson_hyphae", 554);
        nameToId.put("minecraft:stripped_crimson_hyphae", 555);
        nameToId.put("minecraft:stripped_warped_hyphae", 556);
        nameToId.put("minecraft:chiseled_nether_bricks", 557);
        nameToId.put("minecraft:cracked_nether_bricks", 558);
        // This is the end of the reverse pass. getInstance stores the object in instance only
        // after the constructor returns, so nothing reading that field can see either map half
        // filled.
        nameToId.put("minecraft:quartz_bricks", 559);


    }

    /**
     * Returns the one shared registry, building it on the first call. The whole table is built
     * inside that first call, so the first caller pays for filling both maps. Any thread that
     * arrives meanwhile waits on the lock and then receives the same object.
     */
    public static BlockRegistry getInstance()
    {
        // Unlocked first check: once instance is set, later calls read the volatile field and
        // return without taking the lock.
        if (instance == null)
        {
            // Locks on the class object. Two threads that both saw null can reach this point, but
            // only one at a time enters the block.
            synchronized (BlockRegistry.class)
            {
                // Second check inside the lock: the thread that enters second finds the object
                // already stored by the first and skips building another. As a result, the
                // constructor runs at most once for this class.
                if (instance == null)
                {
                    // The constructor finishes both passes before the reference is written to the
                    // volatile field. That order is what lets the unlocked check above rely on
                    // seeing full maps.
                    instance = new BlockRegistry();
                }
            }
        }
        // On every path that reaches here the field has been set, either by this call or an
        // earlier one, so all callers get the same object.
        return instance;
    }

    // get by name
    public int getIdByName(String name)
    {
        // Looks up the exact name string and converts the boxed id to int. A missing name is
        // handled through the exception path rather than a null test: get returns null, the cast
        // to Integer lets that null through, and unboxing it for the int return throws
        // NullPointerException.
        try {
            // For example, "minecraft:lava" yields the Integer 11, which unboxes to 11. A name
            // with a trailing space, a name without the prefix, or a null name finds no entry
            // (HashMap accepts null in get and returns null), and the unboxing fails.
            return (Integer) nameToId.get(name);
        }
        catch (NullPointerException e)
        {
            // The fallback is 0, the id stored for "minecraft:air". As a result,
            // getIdByName("minecraft:nope") and getIdByName("minecraft:air") both return 0, and
            // the int alone cannot tell a missing name from air.
            return 0;
        }
    }

    // get by id
    public String getNameById(int id)
    {
        // Boxes the int argument to Integer for the lookup and casts the stored Object back to
        // String. For an id in the table, such as 9, it returns "minecraft:water".
        try {
            // For an id with no entry, such as the gap at 230 or anything above 559, get returns
            // null. Casting null to String gives null, which becomes the method's result.
            return (String) idToName.get(id);
        }
        catch (NullPointerException e)
        {
            return "minecraft:air";
        }
    }
}
