/*
 * Generates the mod's crafting recipes as data: the overridden builder method describes each
 * recipe with the library's shaped or shapeless builders and hands each one, unrun, to
 * exceptOnCore. exceptOnCore wraps it in a Forge conditional recipe that loads only while no mod
 * with the CORE_ID id is present, and writes it under the result's registry id. The silencer,
 * red_dot, scope and bayonet helpers build an attachment variant from a gun: the gun plus extra
 * parts, with the gun as the unlock criterion. name builds the criterion key used by every recipe
 * here.
 */
package com.evravan.nmcguns.datagen.data;

import com.evravan.nmcguns.blocks.bombs.ExtraPotentTNT;
import com.evravan.nmcguns.blocks.bombs.GraveRobberTNTBlock;
import com.evravan.nmcguns.blocks.bombs.ProxyMine;
import com.evravan.nmcguns.init.ModBlocks;
import com.evravan.nmcguns.init.ModItems;

import java.util.function.Consumer;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.crafting.ConditionalRecipe;
import net.minecraftforge.common.crafting.conditions.ModLoadedCondition;
import net.minecraftforge.common.crafting.conditions.NotCondition;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds no state of its own; every recipe passes through the static helpers below, so changing
 * exceptOnCore changes how all of them are gated and named.
 */
public class ModRecipeProvider extends RecipeProvider
{
    /**
     * Mod id checked by the NotCondition in exceptOnCore; while a mod with this id is loaded, none
     * of the recipes written here take effect.
     */
    private static final String CORE_ID = "nightmarecraft";

    public ModRecipeProvider(DataGenerator generatorIn)
    {
        super(generatorIn);
    }

    /**
     * Every recipe below goes through exceptOnCore, directly or through a helper, so each one gets
     * the same load condition. Block results pass their block's getId() to the ResourceLocation
     * overload, because the RegistryObject overload accepts only Item types. The result item comes
     * from m_5456_ on the block.
     */
    @Override
    protected void m_176531_(Consumer<FinishedRecipe> consumer)
    {
        // Proxy Mine
        exceptOnCore(consumer, ModBlocks.PROXY_MINE.getId(), ShapedRecipeBuilder.m_126116_(ModBlocks.PROXY_MINE.get().m_5456_()).m_142284_(name(Items.f_42264_), m_125977_(Items.f_42264_)).m_126130_("ttt").m_126130_("ror").m_126130_("ttt").m_126127_('t', Items.f_41996_).m_126127_('r', Items.f_42350_).m_126127_('o', Items.f_42264_)::m_176498_);
        // Grave Robber TNT
        exceptOnCore(consumer, ModBlocks.GRAVE_ROBBER_TNT_TIER_1.getId(), ShapedRecipeBuilder.m_126116_(ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get().m_5456_()).m_142284_(name(Items.f_41996_), m_125977_(Items.f_41996_)).m_126130_("ggg").m_126130_("ttt").m_126130_("ggg").m_126127_('g', Items.f_42416_).m_126127_('t', Items.f_41996_)::m_176498_);
        // Each higher tier is shapeless from two of the tier below, with the lower tier as the
        // unlock item. Traced down the chain, one tier 4 costs 2 tier 3, which is 4 tier 2, which
        // is 8 tier 1.
        exceptOnCore(consumer, ModBlocks.GRAVE_ROBBER_TNT_TIER_2.getId(), ShapelessRecipeBuilder.m_126189_(ModBlocks.GRAVE_ROBBER_TNT_TIER_2.get().m_5456_()).m_142284_(name(ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get().m_5456_()), m_125977_(ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get().m_5456_())).m_126211_(ModBlocks.GRAVE_ROBBER_TNT_TIER_1.get().m_5456_(), 2)::m_176498_);
        exceptOnCore(consumer, ModBlocks.GRAVE_ROBBER_TNT_TIER_3.getId(), ShapelessRecipeBuilder.m_126189_(ModBlocks.GRAVE_ROBBER_TNT_TIER_3.get().m_5456_()).m_142284_(name(ModBlocks.GRAVE_ROBBER_TNT_TIER_2.get().m_5456_()), m_125977_(ModBlocks.GRAVE_ROBBER_TNT_TIER_2.get().m_5456_())).m_126211_(ModBlocks.GRAVE_ROBBER_TNT_TIER_2.get().m_5456_(), 2)::m_176498_);
        exceptOnCore(consumer, ModBlocks.GRAVE_ROBBER_TNT_TIER_4.getId(), ShapelessRecipeBuilder.m_126189_(ModBlocks.GRAVE_ROBBER_TNT_TIER_4.get().m_5456_()).m_142284_(name(ModBlocks.GRAVE_ROBBER_TNT_TIER_3.get().m_5456_()), m_125977_(ModBlocks.GRAVE_ROBBER_TNT_TIER_3.get().m_5456_())).m_126211_(ModBlocks.GRAVE_ROBBER_TNT_TIER_3.get().m_5456_(), 2)::m_176498_);
        // Extra Potent TNT
        exceptOnCore(consumer, ModBlocks.EXTRA_POTENT_TNT_TIER_1.getId(), ShapedRecipeBuilder.m_126116_(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get().m_5456_()).m_142284_(name(Items.f_41996_), m_125977_(Items.f_41996_)).m_126130_("ggg").m_126130_("gtg").m_126130_("ggg").m_126127_('g', Items.f_42403_).m_126127_('t', Items.f_41996_)::m_176498_);
        // Same doubling chain as the grave robber tiers, starting from the tier 1 recipe above (a
        // ring of eight of one item around a single centre item). One tier 4 therefore stands for
        // 8 tier 1 blocks.
        exceptOnCore(consumer, ModBlocks.EXTRA_POTENT_TNT_TIER_2.getId(), ShapelessRecipeBuilder.m_126189_(ModBlocks.EXTRA_POTENT_TNT_TIER_2.get().m_5456_()).m_142284_(name(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get().m_5456_()), m_125977_(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get().m_5456_())).m_126211_(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get().m_5456_(), 2)::m_176498_);
        exceptOnCore(consumer, ModBlocks.EXTRA_POTENT_TNT_TIER_3.getId(), ShapelessRecipeBuilder.m_126189_(ModBlocks.EXTRA_POTENT_TNT_TIER_3.get().m_5456_()).m_142284_(name(ModBlocks.EXTRA_POTENT_TNT_TIER_2.get().m_5456_()), m_125977_(ModBlocks.EXTRA_POTENT_TNT_TIER_2.get().m_5456_())).m_126211_(ModBlocks.EXTRA_POTENT_TNT_TIER_2.get().m_5456_(), 2)::m_176498_);
        exceptOnCore(consumer, ModBlocks.EXTRA_POTENT_TNT_TIER_4.getId(), ShapelessRecipeBuilder.m_126189_(ModBlocks.EXTRA_POTENT_TNT_TIER_4.get().m_5456_()).m_142284_(name(ModBlocks.EXTRA_POTENT_TNT_TIER_3.get().m_5456_()), m_125977_(ModBlocks.EXTRA_POTENT_TNT_TIER_3.get().m_5456_())).m_126211_(ModBlocks.EXTRA_POTENT_TNT_TIER_3.get().m_5456_(), 2)::m_176498_);
        // Pistols
        // Glock
        exceptOnCore(consumer, ModItems.GLOCK, ShapelessRecipeBuilder.m_126189_(ModItems.GLOCK.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 3)::m_176498_);
        // Each attachment helper reuses the gun's RegistryObject both as an ingredient and as the
        // unlock item, so the base gun is used up when the variant is crafted.
        silencer(consumer, ModItems.GLOCK_SILENCER, ModItems.GLOCK);
        // The red-dot variant is the gun plus a single Items.f_42451_.
        red_dot(consumer, ModItems.GLOCK_SCOPE_RED_DOT, ModItems.GLOCK);
        // Two glass from the Forge glass tag plus the gun; the number passed is the glass count,
        // here matching the 2 in the item name.
        scope(consumer, ModItems.GLOCK_SCOPE_2X, 2, ModItems.GLOCK);
        // Enforcer
        exceptOnCore(consumer, ModItems.ENFORCER, ShapelessRecipeBuilder.m_126189_(ModItems.ENFORCER.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 3).m_126209_(Items.f_42110_)::m_176498_);
        silencer(consumer, ModItems.ENFORCER_SILENCER, ModItems.ENFORCER);
        red_dot(consumer, ModItems.ENFORCER_SCOPE_RED_DOT, ModItems.ENFORCER);
        // Four glass plus the gun fills five of the nine shapeless slots.
        scope(consumer, ModItems.ENFORCER_SCOPE_4X, 4, ModItems.ENFORCER);
        // Deagle
        exceptOnCore(consumer, ModItems.DEAGLE, ShapelessRecipeBuilder.m_126189_(ModItems.DEAGLE.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 3).m_126209_(Items.f_41959_)::m_176498_);
        silencer(consumer, ModItems.DEAGLE_SILENCER, ModItems.DEAGLE);
        red_dot(consumer, ModItems.DEAGLE_SCOPE_RED_DOT, ModItems.DEAGLE);
        scope(consumer, ModItems.DEAGLE_SCOPE_2X, 2, ModItems.DEAGLE);
        // Six Shooter
        exceptOnCore(consumer, ModItems.SIX_SHOOTER, ShapelessRecipeBuilder.m_126189_(ModItems.SIX_SHOOTER.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 3).m_126209_(Items.f_42791_)::m_176498_);
        silencer(consumer, ModItems.SIX_SHOOTER_SILENCER, ModItems.SIX_SHOOTER);
        // This gun gets a silencer and a red dot but no scope recipe here.
        red_dot(consumer, ModItems.SIX_SHOOTER_SCOPE_RED_DOT, ModItems.SIX_SHOOTER);
        // Rifles / Carbines
        //F.A.M.A.S.
        exceptOnCore(consumer, ModItems.FAMAS, ShapelessRecipeBuilder.m_126189_(ModItems.FAMAS.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 2).m_126209_(Items.f_42416_)::m_176498_);
        silencer(consumer, ModItems.FAMAS_SILENCER, ModItems.FAMAS);
        red_dot(consumer, ModItems.FAMAS_SCOPE_RED_DOT, ModItems.FAMAS);
        scope(consumer, ModItems.FAMAS_SCOPE_2X, 2, ModItems.FAMAS);
        scope(consumer, ModItems.FAMAS_SCOPE_3X, 3, ModItems.FAMAS);
        // Three scope variants of one gun differ only in glass count (2, 3 and 4), so each needs
        // its own result item and thus its own recipe id.
        scope(consumer, ModItems.FAMAS_SCOPE_4X, 4, ModItems.FAMAS);
        // AK-47
        exceptOnCore(consumer, ModItems.AK47, ShapelessRecipeBuilder.m_126189_(ModItems.AK47.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 2).m_126209_(Items.f_42416_).m_126209_(Items.f_41959_)::m_176498_);
        silencer(consumer, ModItems.AK47_SILENCER, ModItems.AK47);
        red_dot(consumer, ModItems.AK47_SCOPE_RED_DOT, ModItems.AK47);
        scope(consumer, ModItems.AK47_SCOPE_2X, 2, ModItems.AK47);
        scope(consumer, ModItems.AK47_SCOPE_3X, 3, ModItems.AK47);
        scope(consumer, ModItems.AK47_SCOPE_4X, 4, ModItems.AK47);
        // The bayonet variant is the gun plus one Items.f_42383_.
        bayonet(consumer, ModItems.AK47_BAYONET, ModItems.AK47);
        // M4A1
        exceptOnCore(consumer, ModItems.M4A1, ShapelessRecipeBuilder.m_126189_(ModItems.M4A1.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42749_, 2).m_126209_(Items.f_42416_).m_126209_(Items.f_42791_)::m_176498_);
        silencer(consumer, ModItems.M4A1_SILENCER, ModItems.M4A1);
        scope(consumer, ModItems.M4A1_SCOPE_2X, 2, ModItems.M4A1);
        // No red-dot recipe is registered for this gun here, only silencer and scopes.
        scope(consumer, ModItems.M4A1_SCOPE_4X, 4, ModItems.M4A1);
        // Shotguns
        // DB Shotgun
        exceptOnCore(consumer, ModItems.DOUBLE_BARREL, ShapelessRecipeBuilder.m_126189_(ModItems.DOUBLE_BARREL.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126211_(Items.f_42416_, 2)::m_176498_);
        // Only a red-dot variant is registered for this gun here.
        red_dot(consumer, ModItems.DOUBLE_BARREL_SCOPE_RED_DOT, ModItems.DOUBLE_BARREL);
        // Remington
        exceptOnCore(consumer, ModItems.REMINGTON, ShapelessRecipeBuilder.m_126189_(ModItems.REMINGTON.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126209_(Items.f_42110_).m_126211_(Items.f_42416_, 2)::m_176498_);
        silencer(consumer, ModItems.REMINGTON_SILENCER, ModItems.REMINGTON);
        red_dot(consumer, ModItems.REMINGTON_SCOPE_RED_DOT, ModItems.REMINGTON);
        // Benelli M4
        exceptOnCore(consumer, ModItems.BENELLI_M4, ShapelessRecipeBuilder.m_126189_(ModItems.BENELLI_M4.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126209_(Items.f_41959_).m_126211_(Items.f_42416_, 2)::m_176498_);
        silencer(consumer, ModItems.BENELLI_M4_SILENCER, ModItems.BENELLI_M4);
        red_dot(consumer, ModItems.BENELLI_M4_SCOPE_RED_DOT, ModItems.BENELLI_M4);
        // Sniper Rifles
        // Lord of Light
        exceptOnCore(consumer, ModItems.LORD_OF_LIGHT, ShapelessRecipeBuilder.m_126189_(ModItems.LORD_OF_LIGHT.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126209_(Items.f_42791_).m_126211_(Items.f_42416_, 2)::m_176498_);
        silencer(consumer, ModItems.LORD_OF_LIGHT_SILENCER, ModItems.LORD_OF_LIGHT);
        red_dot(consumer, ModItems.LORD_OF_LIGHT_SCOPE_RED_DOT, ModItems.LORD_OF_LIGHT);
        // M110
        exceptOnCore(consumer, ModItems.M110, ShapelessRecipeBuilder.m_126189_(ModItems.M110.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126209_(Items.f_42749_).m_126211_(Items.f_42416_, 2).m_126209_(Items.f_41959_)::m_176498_);
        silencer(consumer, ModItems.M110_SILENCER, ModItems.M110);
        scope(consumer, ModItems.M110_SCOPE_4X, 4, ModItems.M110);
        // Gun plus 8 glass takes all nine shapeless slots, the largest count the grid allows.
        scope(consumer, ModItems.M110_SCOPE_8X, 8, ModItems.M110);
        // Model 95
        exceptOnCore(consumer, ModItems.MODEL95, ShapelessRecipeBuilder.m_126189_(ModItems.MODEL95.get()).m_142284_(name(Items.f_42749_), m_125977_(Items.f_42749_)).m_126209_(Items.f_42749_).m_126211_(Items.f_42416_, 2).m_126209_(Items.f_42791_)::m_176498_);
        silencer(consumer, ModItems.MODEL95_SILENCER, ModItems.MODEL95);
        scope(consumer, ModItems.MODEL95_SCOPE_6X, 6, ModItems.MODEL95);
        // The 10x scope asks for 8 glass, the same count as the M110 8x scope, because the
        // glassCount argument does not have to match the name.
        scope(consumer, ModItems.MODEL95_SCOPE_10X, 8, ModItems.MODEL95);
        // SMGs
        // UZI
        exceptOnCore(consumer, ModItems.UZI, ShapelessRecipeBuilder.m_126189_(ModItems.UZI.get()).m_142284_(name(Items.f_42025_), m_125977_(Items.f_42025_)).m_126211_(Items.f_42025_, 4)::m_176498_);
        // The SMG family unlocks on Items.f_42025_ rather than the Items.f_42749_ used for
        // pistols, rifles, shotguns and snipers.
        silencer(consumer, ModItems.UZI_SILENCER, ModItems.UZI);
        red_dot(consumer, ModItems.UZI_SCOPE_RED_DOT, ModItems.UZI);
        // P90
        exceptOnCore(consumer, ModItems.P90, ShapelessRecipeBuilder.m_126189_(ModItems.P90.get()).m_142284_(name(Items.f_42025_), m_125977_(Items.f_42025_)).m_126211_(Items.f_42025_, 4).m_126209_(Items.f_41959_)::m_176498_);
        silencer(consumer, ModItems.P90_SILENCER, ModItems.P90);
        red_dot(consumer, ModItems.P90_SCOPE_RED_DOT, ModItems.P90);
        scope(consumer, ModItems.P90_SCOPE_2X, 2, ModItems.P90);
        // MP5
        exceptOnCore(consumer, ModItems.MP5, ShapelessRecipeBuilder.m_126189_(ModItems.MP5.get()).m_142284_(name(Items.f_42025_), m_125977_(Items.f_42025_)).m_126211_(Items.f_42025_, 4).m_126209_(Items.f_42791_)::m_176498_);
        silencer(consumer, ModItems.MP5_SILENCER, ModItems.MP5);
        red_dot(consumer, ModItems.MP5_SCOPE_RED_DOT, ModItems.MP5);
        scope(consumer, ModItems.MP5_SCOPE_2X, 2, ModItems.MP5);
        // RPG 7
        exceptOnCore(consumer, ModItems.RPG_7, ShapedRecipeBuilder.m_126116_(ModItems.RPG_7.get()).m_142284_(name(Items.f_42416_), m_125977_(Items.f_42416_)).m_126130_("iwi").m_126127_('i', Items.f_42416_).m_206416_('w', ItemTags.f_13168_)::m_176498_);
        // FGM-148 JAVELIN
        exceptOnCore(consumer, ModItems.FGM_148_JAVELIN, ShapedRecipeBuilder.m_126116_(ModItems.FGM_148_JAVELIN.get()).m_142284_(name(Items.f_42416_), m_125977_(Items.f_42416_)).m_126130_("iii").m_126130_("g  ").m_126127_('i', Items.f_42416_).m_206416_('g', Tags.Items.GLASS)::m_176498_);
        // Flamethrower
        exceptOnCore(consumer, ModItems.FLAMETHROWER, ShapedRecipeBuilder.m_126116_(ModItems.FLAMETHROWER.get()).m_142284_(name(Items.f_42258_), m_125977_(Items.f_42258_)).m_126130_("iii").m_126130_(" mm").m_126127_('i', Items.f_42416_).m_126127_('m', Items.f_42258_)::m_176498_);
        // Flamethrower tank
        exceptOnCore(consumer, ModItems.FLAMETHROWER_TANK, ShapelessRecipeBuilder.m_126189_(ModItems.FLAMETHROWER_TANK.get()).m_142284_(name(Items.f_42403_), m_125977_(Items.f_42403_)).m_126209_(Items.f_42448_).m_126209_(Items.f_42403_)::m_176498_);
        // Minigun & ammo
        exceptOnCore(consumer, ModItems.MINIGUN, ShapelessRecipeBuilder.m_126189_(ModItems.MINIGUN.get()).m_142284_(name(Items.f_42791_), m_125977_(Items.f_42791_)).m_126209_(Items.f_42791_).m_126211_(Items.f_42025_, 7)::m_176498_);
        // The three rows share the keys t, i and b: t fills five cells, i three and b the centre,
        // nine in all.
        exceptOnCore(consumer, ModItems.MINIGUN_MAGAZINE, ShapedRecipeBuilder.m_126116_(ModItems.MINIGUN_MAGAZINE.get()).m_142284_(name(Items.f_41996_), m_125977_(Items.f_41996_)).m_126130_("ttt").m_126130_("ibi").m_126130_("tit").m_126127_('t', Items.f_41996_).m_126127_('i', Items.f_41913_).m_126127_('b', Items.f_42768_)::m_176498_);
        // RPG-7 Rocket
        exceptOnCore(consumer, ModItems.RPG_7_ROCKET, ShapelessRecipeBuilder.m_126189_(ModItems.RPG_7_ROCKET.get()).m_142284_(name(Items.f_42688_), m_125977_(Items.f_42688_)).m_126209_(Items.f_42688_).m_126209_(Items.f_42416_).m_126209_(ModBlocks.EXTRA_POTENT_TNT_TIER_1.get().m_5456_())::m_176498_);
        // FGM-148 JAVELIN Rocket
        exceptOnCore(consumer, ModItems.FGM_148_JAVELIN_ROCKET, ShapelessRecipeBuilder.m_126189_(ModItems.FGM_148_JAVELIN_ROCKET.get()).m_142284_(name(Items.f_42688_), m_125977_(Items.f_42688_)).m_126209_(Items.f_42688_).m_126209_(Items.f_42416_).m_126209_(ModBlocks.EXTRA_POTENT_TNT_TIER_2.get().m_5456_()).m_126209_(Items.f_42264_)::m_176498_);
    }

    /**
     * Uses the item's own registry id as the recipe id, so a result item can take only one recipe
     * through these helpers; a second would reuse the same id.
     */
    protected static void exceptOnCore(Consumer<FinishedRecipe> consumer, RegistryObject<? extends Item> item, Consumer<Consumer<FinishedRecipe>> recipe)
    {
        exceptOnCore(consumer, item.getId(), recipe);
    }

    /**
     * The recipe argument is the builder's method reference, not yet called; ConditionalRecipe
     * calls it later with its own consumer, so the inner recipe is never written on its own,
     * ungated.
     */
    protected static void exceptOnCore(Consumer<FinishedRecipe> consumer, ResourceLocation recipeId, Consumer<Consumer<FinishedRecipe>> recipe)
    {
        // The condition must be added before addRecipe, which pairs the recipe with the conditions
        // gathered so far. generateAdvancement makes the builder emit an advancement for the
        // wrapped recipe as well, and build writes both under recipeId to the outer consumer.
        ConditionalRecipe.builder()
                .addCondition(new NotCondition(new ModLoadedCondition(CORE_ID)))
                .addRecipe(recipe)
                .generateAdvancement()
                .build(consumer, recipeId);
    }

    /**
     * The silencer recipe is the gun plus two Items.f_42749_, three slots in total, with the gun
     * as unlock item.
     */
    private static void silencer(Consumer<FinishedRecipe> consumer, RegistryObject<? extends Item> silencer, RegistryObject<? extends Item> gun)
    {
        exceptOnCore(consumer, silencer, ShapelessRecipeBuilder.m_126189_(silencer.get()).m_142284_(name(gun.get()), m_125977_(gun.get())).m_126209_(gun.get()).m_126211_(Items.f_42749_, 2)::m_176498_);
    }

    /**
     * Same shape as silencer but with a single Items.f_42451_ in place of the two extra items.
     */
    private static void red_dot(Consumer<FinishedRecipe> consumer, RegistryObject<? extends Item> red_dot, RegistryObject<? extends Item> gun)
    {
        exceptOnCore(consumer, red_dot, ShapelessRecipeBuilder.m_126189_(red_dot.get()).m_142284_(name(gun.get()), m_125977_(gun.get())).m_126209_(gun.get()).m_126209_(Items.f_42451_)::m_176498_);
    }

    /**
     * glassCount sets how many glass items, matched by the Forge glass tag, go into the recipe
     * next to the gun. A shapeless grid holds nine slots, so with the gun glassCount must stay at
     * 8 or below or the recipe can never be filled.
     */
    private static void scope(Consumer<FinishedRecipe> consumer, RegistryObject<? extends Item> scope, int glassCount, RegistryObject<? extends Item> gun)
    {
        // Ingredient.m_204132_ matches any item in the glass tag, so mixed glass kinds fill the
        // glassCount slots. For the M110 8x scope, 1 gun + 8 glass = 9, exactly a full grid.
        exceptOnCore(consumer, scope, ShapelessRecipeBuilder.m_126189_(scope.get()).m_142284_(name(gun.get()), m_125977_(gun.get())).m_126209_(gun.get()).m_126186_(Ingredient.m_204132_(Tags.Items.GLASS), glassCount)::m_176498_);
    }

    /**
     * Same shape as red_dot, with one Items.f_42383_ added to the gun.
     */
    private static void bayonet(Consumer<FinishedRecipe> consumer, RegistryObject<? extends Item> bayonet, RegistryObject<? extends Item> gun)
    {
        exceptOnCore(consumer, bayonet, ShapelessRecipeBuilder.m_126189_(bayonet.get()).m_142284_(name(gun.get()), m_125977_(gun.get())).m_126209_(gun.get()).m_126209_(Items.f_42383_)::m_176498_);
    }

    /**
     * Gives each recipe's unlock criterion a key built from the item's path alone, without its
     * namespace; an item with path foo gives has_foo.
     */
    protected static String name(Item item)
    {
        return "has_" + item.getRegistryName().m_135815_();
    }

    /**
     * Builds a new location in the same namespace with extra appended to the path; namespace a
     * with path b and extra _x gives a:b_x.
     */
    private static ResourceLocation append(ResourceLocation src, String extra)
    {
        return new ResourceLocation(src.m_135827_(), src.m_135815_() + extra);
    }
}
