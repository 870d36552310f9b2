// Plain stand-in of Minecraft's net.minecraft.client.gui.screens.inventory.InventoryScreen (host class, not the game's code).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

// The player's inventory screen (E key); its menu shows the player's 36 inventory slots.
public class InventoryScreen extends EffectRenderingInventoryScreen<InventoryScreen.PlayerInventoryMenu> {
    public static final ResourceLocation INVENTORY_LOCATION = new ResourceLocation("textures/gui/container/inventory.png");

    public InventoryScreen(Player player) {
        // A new 36-slot menu here; the game uses the player's own inventory menu, with crafting,
        // armour and offhand slots.
        super(new PlayerInventoryMenu(player), player.m_150109_(), new TranslatableComponent("container.crafting"));
        this.f_97730_ = 97;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157456_(0, INVENTORY_LOCATION);
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    public static class PlayerInventoryMenu extends AbstractContainerMenu {
        public PlayerInventoryMenu(Player player) {
            super(null, 0);
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    this.m_38897_(new Slot(player.m_150109_(), col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
                }
            }
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(player.m_150109_(), col, 8 + col * 18, 142));
            }
        }

        @Override
        public boolean m_6875_(Player player) {
            return true;
        }
    }
}
