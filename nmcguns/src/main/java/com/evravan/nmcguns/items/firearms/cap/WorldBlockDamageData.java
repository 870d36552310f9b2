/*
 * Holds a level's block damage entries as a capability, mapping each BlockPos to its
 * BlockDamageInfo in a HashMap that the getters return directly, so callers' changes reach the
 * saved data. Saving splits positions into parallel int lists x, y and z and puts each entry's
 * damage, id, time and block state in a compound keyed by index; loading walks those lists in the
 * same order to rebuild entries.
 */
package com.evravan.nmcguns.items.firearms.cap;

import com.evravan.nmcguns.init.ModCapabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class WorldBlockDamageData implements ICapabilitySerializable<CompoundTag>, IWorldBlockDamageData {

	/**
	 * Built once and always yields this same object, so all lookups share one map.
	 */
	private final LazyOptional<IWorldBlockDamageData> lazyOptional = LazyOptional.of(() -> this);
	public final Map<BlockPos, BlockDamageInfo> blockDamageData = new HashMap<>();
	public static final String BLOCK_DAMAGE_STATE_NAME = "state";

	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
		return cap == ModCapabilities.WORLD_CAPABILITY ? lazyOptional.cast() : LazyOptional.empty();
	}

	public static IWorldBlockDamageData getCap(Level world) {
		// Throws rather than returning null when the level lacks the capability.
		return world.getCapability(ModCapabilities.WORLD_CAPABILITY).orElseThrow(() -> new NullPointerException("getting capability"));
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag compound = new CompoundTag();
		Map<BlockPos, BlockDamageInfo> map = get();
		ArrayList<Integer> x = new ArrayList<>();
		ArrayList<Integer> y = new ArrayList<>();
		ArrayList<Integer> z = new ArrayList<>();
		// The counter lets the lambda number entries: the nth entry visited is stored as state0,
		// state1 and so on, matching slot n of x, y and z.
		AtomicInteger index = new AtomicInteger(0);
		map.forEach((pos, info) -> {
			x.add(pos.m_123341_());
			y.add(pos.m_123342_());
			z.add(pos.m_123343_());
			CompoundTag extra = new CompoundTag();
			extra.m_128350_("damage", info.getDamage());
			extra.m_128405_("id", info.getID());
			extra.m_128356_("time", info.getLastUpdateTime());
			compound.m_128365_(BLOCK_DAMAGE_STATE_NAME + index.getAndAdd(1), extra.m_128391_(NbtUtils.m_129202_(info.getBlockState())));
		});
		compound.m_128408_("x", x);
		compound.m_128408_("y", y);
		compound.m_128408_("z", z);
		return compound;
	}

	@Override
	public void deserializeNBT(CompoundTag compound) {
		int[] x = compound.m_128465_("x");
		int[] y = compound.m_128465_("y");
		int[] z = compound.m_128465_("z");
		// The x array's length drives the loop, pairing x[i], y[i], z[i] with compound state+i, so
		// y and z must be at least as long as x.
		for (int i = 0; i < x.length; i++) {
			BlockPos pos = new BlockPos(x[i], y[i], z[i]);
			CompoundTag damageState = compound.m_128469_(BLOCK_DAMAGE_STATE_NAME + i);
			set(pos, new BlockDamageInfo(NbtUtils.m_129241_(damageState), damageState.m_128457_("damage"), damageState.m_128451_("id"), damageState.m_128454_("time")));
		}
	}

	@Override
	public void set(BlockPos pos, BlockDamageInfo info) {
		// Putting to an existing position replaces its entry.
		blockDamageData.put(pos, info);
	}

	@Nullable
	@Override
	public BlockDamageInfo get(BlockPos pos) {
		return blockDamageData.get(pos);
	}

	@Override
	public Map<BlockPos, BlockDamageInfo> get() {
		return blockDamageData;
	}
}
