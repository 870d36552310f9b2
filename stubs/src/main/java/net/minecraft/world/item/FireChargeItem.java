// Plain stand-in of Minecraft's net.minecraft.world.item.FireChargeItem (host class, not the game's code).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FireChargeItem extends Item {
    public FireChargeItem(Item.Properties properties) {
        super(properties);
    }

    /** Sets fire on the clicked face when that space is air and uses up one charge. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) { // useOn
        // Unlike the game: air only, no campfire lighting or sound.
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_142300_(context.m_43719_());
        if (!level.m_8055_(pos).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_46597_(pos, Blocks.f_50083_.m_49966_());
        context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
