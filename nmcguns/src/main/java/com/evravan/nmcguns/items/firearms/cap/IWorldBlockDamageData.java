/*
 * Per-position store of BlockDamageInfo entries, with single lookups and the whole map.
 */
package com.evravan.nmcguns.items.firearms.cap;

import java.util.Map;

import net.minecraft.core.BlockPos;

public interface IWorldBlockDamageData {
	public void set(BlockPos pos, BlockDamageInfo info);
	public BlockDamageInfo get(BlockPos pos);
	public Map<BlockPos, BlockDamageInfo> get();
}
