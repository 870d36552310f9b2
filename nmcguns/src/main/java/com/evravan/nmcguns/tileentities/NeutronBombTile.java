/*
 * Tracks whether a neutron bomb block is closed, opening or open, and feeds that state to its
 * animation and to an offset value. triggerOpen starts a 20-step countdown. The static tick lowers
 * it by one per call and marks the block open when it reaches zero. The animation predicate picks
 * one of three looping animations from the same two fields, and getOffset turns the last nine
 * steps of the countdown into a fraction. Both fields go into the saved tag and are read back on
 * load.
 */
package com.evravan.nmcguns.tileentities;

import com.evravan.nmcguns.init.ModTileEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class NeutronBombTile extends BlockEntity implements IAnimatable {
	
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	
	private boolean open = false;
	/**
	 * Starts at -1 for an untriggered block, counts down from 20 while opening and stays at 0 once
	 * finished.
	 */
	private int openTime = -1;
	
	public NeutronBombTile(BlockPos pPos, BlockState pBlockState) {
		super(ModTileEntities.NEUTRON_BOMB.get(), pPos, pBlockState);
	}
	
	public void triggerOpen() {
		openTime = 20;
	}
	
	/**
	 * Holds at 0 for steps 20 to 10, then rises linearly and reaches 1 when the countdown ends;
	 * for example openTime 3 gives 1 - 3/9 ≈ 0.67. Before any trigger the value -1 already yields
	 * 1.
	 */
	public float getOffset() {
		if(openTime <= 0) {
			return 1f;
		} else if(openTime > 9) {
			return 0f;
		}
		
		return 1f - ( openTime / 9f );
	}
	
	public static <T extends BlockEntity> void tick(Level level, BlockPos pPos, BlockState pState, T te) {
		// The cast requires the ticker to be registered only for this block entity type.
		NeutronBombTile neutronBombTile = (NeutronBombTile) te;
		if(neutronBombTile.openTime > 0) {
			neutronBombTile.openTime--;
			// open is set only on the step that reaches zero and is never cleared here, so a later
			// triggerOpen replays the opening animation but ends open again.
			if(neutronBombTile.openTime == 0) {
				neutronBombTile.open = true;
			}
		}
	}
	
	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "movementController", 0, this::predicate));
	}
	
	private <P extends IAnimatable> PlayState predicate(AnimationEvent<P> event) {
		// The countdown is checked first so that the opening loop plays even when open is already
		// true.
		if(openTime > 0) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("neutronbomb.opening", ILoopType.EDefaultLoopTypes.LOOP));
		} else if(open) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("neutronbomb.open.idle", ILoopType.EDefaultLoopTypes.LOOP));
		} else {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("neutronbomb.closed.idle", ILoopType.EDefaultLoopTypes.LOOP));
		}
		
		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return factory;
	}
	
	@Override
	public void m_183515_(CompoundTag compound) {
		compound.m_128405_("time", openTime);
		compound.m_128379_("open", open);
		
		super.m_183515_(compound);
	}
	
	@Override
	public void m_142466_(CompoundTag nbt) {
		open = nbt.m_128471_("open");
		openTime = nbt.m_128451_("time");
		
		super.m_142466_(nbt);
	}

}
