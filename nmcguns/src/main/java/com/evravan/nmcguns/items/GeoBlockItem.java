/*
 * A BlockItem that is also a GeckoLib animatable and supplies its own item renderer. It registers
 * one animation controller whose predicate always returns STOP, so no animation plays. On the
 * client it hands back the renderer from its RendererSupplier.Blocks entry.
 */
package com.evravan.nmcguns.items;

import com.evravan.nmcguns.client.RendererSupplier;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.IItemRenderProperties;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class GeoBlockItem extends BlockItem implements IAnimatable
{
	/**
	 * Set to RendererSupplier.Blocks.NONE when the two-argument constructor is used.
	 */
	private final RendererSupplier.Blocks renderer;
	
    AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public GeoBlockItem(Block blockIn, Item.Properties builder) 
	{
		this(blockIn, builder, RendererSupplier.Blocks.NONE);
	}
	
	public GeoBlockItem(Block blockIn, Item.Properties builder, RendererSupplier.Blocks renderer)
	{
		super(blockIn, builder);
		this.renderer = renderer;
	}
	
	@Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn)
    {
		// Adds no behaviour and defers entirely to BlockItem.
		return super.m_7203_(worldIn, playerIn, handIn);
    }
	
	@Override
	public void registerControllers(AnimationData data) 
	{
		// The controller is named "null", has a transition length of 0 and is driven by predicate.
		data.addAnimationController(new AnimationController(this, "null", 0, this::predicate));
	}
	
	@SuppressWarnings("rawtypes")
	protected <P extends IAnimatable> PlayState predicate(AnimationEvent<P> event) 
	{
		return PlayState.STOP;
	}

	@Override
	public AnimationFactory getFactory() 
	{
		return this.factory;
	}
	
	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) 
	{
		consumer.accept(new IItemRenderProperties() 
		{
			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() 
			{
				// The supplier is called each time the renderer is requested and its result is
				// cast to BlockEntityWithoutLevelRenderer, so a supplier that returns another type
				// fails here with a ClassCastException.
				return (BlockEntityWithoutLevelRenderer) GeoBlockItem.this.renderer.rendererSupplier.get();
			}
		});
	}
}
