// Plain stand-in of Minecraft's net.minecraft.world.item.FlintAndSteelItem (host class, not the game's code).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }

    /** Lights fire on the clicked face when that space is air. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) { // useOn
        // Unlike the game: air only; no campfires, candles or sound.
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_142300_(context.m_43719_());
        if (!level.m_8055_(pos).m_60795_()) {
            return InteractionResult.FAIL;
        }
        level.m_46597_(pos, Blocks.f_50083_.m_49966_());
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        if (player != null) {
            stack.m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
