/*
 * Accumulates damage dealt to one block position, with its block state, an id and the last hit
 * time; shouldBreak compares the total against the state's m_60800_ value for that position.
 */
package com.evravan.nmcguns.items.firearms.cap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockDamageInfo {

	private float damage;
	private BlockState state;
	private int id;
	private long lastUpdateTime;

	public BlockDamageInfo(BlockState state, float damage, int id, long time) {
		this.state = state;
		this.damage = damage;
		this.id = id;
		this.lastUpdateTime = time;
	}

	public void update(float damage, long time) {
		// Each hit adds only a twentieth of its amount: update(40F, t) raises the total by 2.0.
		this.damage += damage / 20F;
		lastUpdateTime = time;
	}

	public boolean shouldBreak(ServerPlayer player, BlockPos pos) {
		Level world = player.f_19853_;
		// When m_36187_ returns true the damage test is skipped and the answer is false.
		return !player.m_36187_(world, pos, player.f_8941_.m_9290_()) && shouldBreak((LivingEntity) player, pos);
	}

	public boolean shouldBreak(LivingEntity entity, BlockPos pos) {
		Level world = entity.f_19853_;
		// A value of -1 never breaks; otherwise damage must strictly exceed the value.
		return state.m_60800_(world, pos) != -1 && damage > this.state.m_60800_(world, pos);
	}

	public void setDamage(float damage) {
		this.damage = damage;
	}

	public void setState(BlockState state) {
		this.state = state;
	}
	
	public void setID(int id) {
		this.id = id;
	}

	public float getDamage() {
		return damage;
	}

	public BlockState getBlockState() {
		return state;
	}
	
	public int getID() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	@Override
	public String toString() {
		return "BlockDamageInfo{" + "damage=" + damage + ", state=" + state + ", id=" + id + '}';
	}
}
