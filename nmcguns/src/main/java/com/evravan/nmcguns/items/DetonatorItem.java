/*
 * Lets an item remember bomb positions and set them all off later. Using it on a TNT block, or on
 * an ExplosiveBlock that allows it, appends a binding (position and clicked face) to the stack's
 * tag under the keys "0", "1" and so on. Using it on anything else goes through m_7203_, which,
 * when the player is sneaking, triggers every stored binding and then removes them. m_5812_
 * reports whether any binding exists, and that result also picks the hint shown while the item is
 * selected.
 */
package com.evravan.nmcguns.items;

import com.evravan.nmcguns.blocks.bombs.ExplosiveBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Here is where functionality of the detonator is extended to our bombs
 */
public class DetonatorItem extends Item
{
    public DetonatorItem(Properties properties) 
    {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) 
    {
        // show a usage hint while the detonator is held in the main hand
        if (entityIn instanceof Player && isSelected)
        {
        	// Once at least one binding is stored the hint switches to detonation; an empty or
        	// tagless stack shows the binding hint.
        	String msg = m_5812_(stack) ? "Shift right click to detonate" : "Right click a bomb to bind";
        	
        	((Player) entityIn).m_5661_(new TextComponent(msg), true);
        }
    }

    /**
     * @return true to display enchantment effect
     */
    @Override
    public boolean m_5812_(ItemStack stack) 
    {
       return readFromStack(stack).size() > 0;
    }
    
    @Override
	public InteractionResult m_6225_(UseOnContext context) 
	{
		Level world = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState state = world.m_8055_(pos);
		Block block = state.m_60734_();
		
		Player player = context.m_43723_();
		
		// Binding and the fallback to m_7203_ happen only when m_5776_ is false; the
		// onDetonatorBind call below runs outside this check.
		if (!world.m_5776_()) 
		{
			if (isBomb(state))	
			{
				writeToStack(context.m_43722_(), pos, context.m_43719_());
				player.m_5661_(new TextComponent("Detonator bound to ").m_7220_(block.m_49954_()), false);
			}
			else 
			{
				m_7203_(world, player, context.m_43724_());
			}
		}
		
		if (block instanceof ExplosiveBlock)
			((ExplosiveBlock) block).onDetonatorBind(world, pos);
			
		return InteractionResult.SUCCESS;
	}
    
    private boolean isBomb(BlockState blockState) 
    {
    	Block block = blockState.m_60734_();
    	
    	// Any TntBlock qualifies, but an ExplosiveBlock qualifies only when
    	// canBeTriggeredByDetonator returns true.
    	return block instanceof TntBlock || (block instanceof ExplosiveBlock && ((ExplosiveBlock) block).canBeTriggeredByDetonator());
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) 
    {
    	if (playerIn.m_6144_() && !worldIn.m_5776_()) 
    	{
    		ItemStack stack = playerIn.m_21120_(handIn);
    		
    		// Bindings are processed in index order. A position whose block is now neither a
    		// TntBlock nor an ExplosiveBlock is skipped, and a block bound twice is handled once
    		// for each entry.
    		for (BindData data : readFromStack(stack)) 
    		{
    			BlockPos pos = data.pos;
    			
    			BlockState state = worldIn.m_8055_(pos);
    			Block block = state.m_60734_();
    			
    			if (block instanceof TntBlock) 
    			{
    				// The face stored at binding time is passed as the direction to onCaughtFire.
    				block.onCaughtFire(state, worldIn, pos, data.face, playerIn);
    				
    				if (block == Blocks.f_50077_) 
        				worldIn.m_46597_(pos, Blocks.f_50016_.m_49966_());
    			}
    			else if (block instanceof ExplosiveBlock)
    			{
    				// The ExplosiveBlock is removed with m_7471_ before ignite is called with the
    				// state read earlier and the value 1.
    				worldIn.m_7471_(pos, false);
    				
    				((ExplosiveBlock) block).ignite(worldIn, pos, state, playerIn, 1);
    			}
    		}
    		
    		// Removing the binding keys clears every binding after a single detonation and keeps the
    		// stack's other data, such as a custom name or enchantments.
    		for (int i = 0; stack.m_41784_().m_128441_(String.valueOf(i)); i++)
    			stack.m_41784_().m_128473_(String.valueOf(i));
    		
    		return InteractionResultHolder.m_19090_(stack);
    	}
    	
    	return super.m_7203_(worldIn, playerIn, handIn);
    }
    
    static void writeToStack(ItemStack stack, BlockPos posIn, Direction faceIn) 
    {
    	CompoundTag stackTag = stack.m_41784_();
    	
    	// find the first unused index
    	int i = 0;
    	
    	// Bindings stay contiguous, so the first missing key is the next free slot: with "0" and
    	// "1" present, the new entry goes under "2". Nothing checks for an existing binding at the
    	// same position, so binding one block twice stores it twice.
    	while (stackTag.m_128441_(String.valueOf(i))) 
    	{
    		i++;
    	}
    	
    	BindData data = new BindData(posIn, faceIn);

    	stackTag.m_128365_(String.valueOf(i), data.toNBT());
    	
    	stack.m_41751_(stackTag);
    }
    
    static List<BindData> readFromStack(ItemStack stack) 
    {
    	List<BindData> binds = new ArrayList<>();
    	
    	// A stack with no tag yields an empty list, which m_5812_ reads as having no bindings.
    	if (!stack.m_41782_()) {
    	    return binds;
    	}
    	
    	CompoundTag stackTag = stack.m_41783_();
    	
    	int i = 0;
    	// Reading stops at the first missing index, so any key after a gap is ignored.
    	while (stackTag.m_128441_(String.valueOf(i))) 
    	{
    		BindData data = new BindData(stackTag.m_128469_(String.valueOf(i)));

    		binds.add(data);
    		i++;
    	}
    	
    	return binds;
    }
    
	/**
	 * One bound bomb: its block position plus the face clicked when binding, stored as four ints
	 * named "x", "y", "z" and "face".
	 */
	static class BindData 
	{	
		BlockPos pos;
		Direction face;
		
		public BindData(BlockPos posIn, Direction faceIn) 
		{
			this.pos = posIn;
			this.face = faceIn;
		}
		
		public BindData(CompoundTag nbt) 
		{
			// Rebuilds the face with m_122376_ from the int that toNBT wrote with m_122411_.
			this(new BlockPos(nbt.m_128451_("x"), nbt.m_128451_("y"), nbt.m_128451_("z")), Direction.m_122376_(nbt.m_128451_("face")));
		}
		
		public CompoundTag toNBT() 
		{
			CompoundTag nbt = new CompoundTag();
			
			nbt.m_128405_("x", pos.m_123341_());
			nbt.m_128405_("y", pos.m_123342_());
			nbt.m_128405_("z", pos.m_123343_());
			nbt.m_128405_("face", face.m_122411_());
			
			return nbt;
		}
	}
}
