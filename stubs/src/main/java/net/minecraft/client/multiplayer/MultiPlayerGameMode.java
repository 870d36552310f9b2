// Plain stand-in of Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode (host class, not the game's code).
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

// The client's actions on the game. In one JVM they act directly: through serverPlayer when the launcher set one,
// else through the client player.
public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    @Nullable
    public Player serverPlayer;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private Player actor(Player player) {
        return serverPlayer != null ? serverPlayer : player;
    }

    // attack
    public void m_105223_(Player player, Entity target) {
        actor(player).m_5706_(target);
    }

    // left click on a block: LeftClickBlock event; false when cancelled
    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        Player player = minecraft.f_91074_;
        if (player == null) {
            return false;
        }
        PlayerInteractEvent.LeftClickBlock event = new PlayerInteractEvent.LeftClickBlock(actor(player), pos, face);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // an item that cannot attack blocks (canAttackBlock) does not start breaking them
        return player.m_21205_().m_41720_().m_6777_(player.f_19853_.m_8055_(pos), player.f_19853_, pos, player);
    }

    // right click with the item in hand: the item's use; true when it consumed the action
    public boolean useItem(Player player, InteractionHand hand) {
        Player actor = actor(player);
        ItemStack stack = actor.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = stack.m_41682_(actor.m_20193_(), actor, hand);
        if (result.m_19095_() != stack) {
            actor.m_21008_(hand, result.m_19095_());
        }
        return result.m_19089_().m_19077_();
    }

    // right click on a block: Forge's RightClickBlock (cancelable), the block's use (sneaking with an item in hand skips it),
    // then the item's useOn; true when either consumed the action
    public boolean useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Player actor = actor(player);
        ItemStack stack = actor.m_21120_(hand);
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(actor, hand, hit.m_82425_(), hit))) {
            return false;
        }
        boolean skipBlock = actor.m_6144_() && !(actor.m_21205_().m_41619_() && actor.m_21206_().m_41619_());
        if (!skipBlock && actor.f_19853_.m_8055_(hit.m_82425_()).m_60664_(actor.f_19853_, actor, hand, hit).m_19077_()) {
            return true;
        }
        return !stack.m_41619_() && stack.m_41661_(new UseOnContext(actor, hand, hit)).m_19077_();
    }
}
