/*
 * Declares the mod's blocks in a Forge DeferredRegister under the nmcguns namespace. Each block is
 * a RegistryObject whose supplier builds the block only when the registry fires. The register
 * overloads chain from name and supplier down to a version that also adds a BlockItem of the same
 * name to ModItems.ITEMS in ModItems.mainTab(). registerNoItem skips the item, as done for
 * EMP_BLOCK. Entries only register once BLOCKS is attached to the mod event bus.
 */
package com.evravan.nmcguns.init;

import com.evravan.nmcguns.blocks.bombs.ExtraPotentTNT;
import com.evravan.nmcguns.blocks.bombs.GraveRobberTNTBlock;
import com.evravan.nmcguns.blocks.bombs.NeutronBomb;
import com.evravan.nmcguns.blocks.bombs.ProxyMine;
import com.evravan.nmcguns.blocks.bombs.emp.EMPBlock;
import com.evravan.nmcguns.blocks.bombs.explosion.ExplosionContexts;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class ModBlocks {
    /**
     * Declared first because the static fields below call register during class initialization,
     * which uses BLOCKS; placed lower, it would still be null at that point.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "nmcguns");

    /**
     * The function passed to m_60953_ maps a block state to 15 when
     * state.m_61143_(NeutronBomb.BOUND) is true and to 0 otherwise.
     */
    public static final RegistryObject<NeutronBomb> NEUTRON_BOMB = register("neutron_bomb", () -> new NeutronBomb(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_60953_(state -> state.m_61143_(NeutronBomb.BOUND) ? 15 : 0)));

    public static final RegistryObject<GraveRobberTNTBlock> GRAVE_ROBBER_TNT_TIER_1 = register("grave_robber_tnt_tier_1", () -> new GraveRobberTNTBlock(ExplosionContexts.TIER_1, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_60999_()));
    public static final RegistryObject<GraveRobberTNTBlock> GRAVE_ROBBER_TNT_TIER_2 = register("grave_robber_tnt_tier_2", () -> new GraveRobberTNTBlock(ExplosionContexts.TIER_2, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_60999_()));
    public static final RegistryObject<GraveRobberTNTBlock> GRAVE_ROBBER_TNT_TIER_3 = register("grave_robber_tnt_tier_3", () -> new GraveRobberTNTBlock(ExplosionContexts.TIER_3, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_60999_()));
    public static final RegistryObject<GraveRobberTNTBlock> GRAVE_ROBBER_TNT_TIER_4 = register("grave_robber_tnt_tier_4", () -> new GraveRobberTNTBlock(ExplosionContexts.TIER_4, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_60999_()));

    /**
     * The last argument runs 0, 1, 2, 3 alongside TIER_1 to TIER_4; unlike the grave robber
     * blocks, these properties get no m_60999_ call.
     */
    public static final RegistryObject<ExtraPotentTNT> EXTRA_POTENT_TNT_TIER_1 = register("extra_potent_tnt_tier_1", () -> new ExtraPotentTNT(ExplosionContexts.TIER_1, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_), 0));
    public static final RegistryObject<ExtraPotentTNT> EXTRA_POTENT_TNT_TIER_2 = register("extra_potent_tnt_tier_2", () -> new ExtraPotentTNT(ExplosionContexts.TIER_2, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_), 1));
    public static final RegistryObject<ExtraPotentTNT> EXTRA_POTENT_TNT_TIER_3 = register("extra_potent_tnt_tier_3", () -> new ExtraPotentTNT(ExplosionContexts.TIER_3, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_), 2));
    public static final RegistryObject<ExtraPotentTNT> EXTRA_POTENT_TNT_TIER_4 = register("extra_potent_tnt_tier_4", () -> new ExtraPotentTNT(ExplosionContexts.TIER_4, BlockBehaviour.Properties.m_60926_(Blocks.f_50077_), 3));


    public static final RegistryObject<ProxyMine> PROXY_MINE = register("proxy_mine", () -> new ProxyMine(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_)));
    /**
     * Registered without the default BlockItem; its GeoBlockItem is registered separately as
     * ModItems.EMP_BLOCK.
     */
    public static final RegistryObject<EMPBlock> EMP_BLOCK = registerNoItem("emp_block", () -> new EMPBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_).m_60955_()));

    /**
     * ret.get() sits inside the item supplier so it resolves only when the item registry runs,
     * after the block exists; calling it directly here would fail because the block is not
     * registered yet. The same itemProps instance is captured for the item.
     */
    private static <T extends Block> RegistryObject<T> register(String name, Supplier<T> block, Item.Properties itemProps) {
        RegistryObject<T> ret = registerNoItem(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(ret.get(), itemProps));
        return ret;
    }

    private static <T extends Block> RegistryObject<T> register(String name, Supplier<T> block, CreativeModeTab tab) {
        return register(name, block, new Item.Properties().m_41491_(tab));
    }

    /**
     * Default used by the named fields: it places the block item in ModItems.mainTab(), going
     * through the tab overload, which wraps the tab into fresh Item.Properties via m_41491_.
     */
    private static <T extends Block> RegistryObject<T> register(String name, Supplier<T> block) {
        return register(name, block, ModItems.mainTab());
    }

    /**
     * Registers only the block; the returned RegistryObject is what the item-making overload later
     * resolves.
     */
    private static <T extends Block> RegistryObject<T> registerNoItem(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }
}
