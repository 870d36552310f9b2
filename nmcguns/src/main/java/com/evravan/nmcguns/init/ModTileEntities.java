/*
 * Registers three block entity types in a deferred register under "nmcguns". Each type is bound to
 * one block from ModBlocks and built through m_155273_ with a factory that takes a position and a
 * state. Each supplier calls ModBlocks' get(), so the block must already be registered when these
 * suppliers run.
 */
package com.evravan.nmcguns.init;

import com.evravan.nmcguns.blocks.bombs.emp.tile.EMPTileEntity;
import com.evravan.nmcguns.tileentities.NeutronBombTile;
import com.evravan.nmcguns.tileentities.ProxyMineTileEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModTileEntities 
{
	public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITIES, "nmcguns");
	
	/**
	 * The proxy mine factory passes null as its first constructor argument, followed by the
	 * position and state.
	 */
	public static final RegistryObject<BlockEntityType<ProxyMineTileEntity>> PROXY_MINE = TILE_ENTITY_TYPES.register("proxy_mine", () -> BlockEntityType.Builder.m_155273_(
			(pos, state) -> new ProxyMineTileEntity(null, pos, state), ModBlocks.PROXY_MINE.get()).m_58966_(null));
	
	public static final RegistryObject<BlockEntityType<NeutronBombTile>> NEUTRON_BOMB = TILE_ENTITY_TYPES.register("neutron_bomb", () -> BlockEntityType.Builder.m_155273_(NeutronBombTile::new,
			ModBlocks.NEUTRON_BOMB.get()).m_58966_(null));
	
	public static final RegistryObject<BlockEntityType<EMPTileEntity>> EMP_BLOCK = TILE_ENTITY_TYPES.register("emp_block", () -> BlockEntityType.Builder.m_155273_(
			EMPTileEntity::new, ModBlocks.EMP_BLOCK.get()).m_58966_(null));
}
