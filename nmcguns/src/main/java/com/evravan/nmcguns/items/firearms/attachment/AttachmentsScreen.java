/*
 * Client screen for AttachmentsContainer. It draws a background texture picked by gun, using the
 * bayonet variant for the AK47 to match the extra slot the menu adds, plus a 2.5x-scaled render of
 * the gun beside the slots. It also draws the title and shows a slot label when the cursor rests
 * on an empty attachment slot. The render method draws the backdrop, then the inherited screen
 * content, then the tooltips, so labels appear on top.
 */
package com.evravan.nmcguns.items.firearms.attachment;

import com.evravan.nmcguns.init.ModItems;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AttachmentsScreen extends AbstractContainerScreen<AttachmentsContainer> {
    private static final ResourceLocation ATTACHMENTS_GUI = new ResourceLocation("nmcguns:textures/gui/container/attachments.png");
    private static final ResourceLocation ATTACHMENTS_WITH_BAYONET_GUI = new ResourceLocation("nmcguns:textures/gui/container/attachments_bayonet.png");

    public AttachmentsScreen(AttachmentsContainer screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        super.m_7025_(poseStack, mouseX, mouseY);

        // The label shows only while the menu's m_142621_ stack is empty and the hovered slot is
        // an empty AttachmentSlot, so it never competes with an item tooltip.
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_97732_.m_142621_().m_41619_() &&
                this.f_97734_ != null && !this.f_97734_.m_6657_() && this.f_97734_ instanceof AttachmentsContainer.AttachmentSlot) {
            this.m_96602_(poseStack, new TextComponent(((AttachmentsContainer.AttachmentSlot) this.f_97734_).getTooltip()), mouseX, mouseY);
        }
    }

    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // 4210752 is 0x404040, the colour used for the title text.
        this.f_96547_.m_92889_(poseStack, this.f_96539_, (float) this.f_97730_, (float) this.f_97731_, 4210752);
    }

    protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
        if (this.f_96541_ == null) return;

        RenderSystem.m_157456_(0, this.f_97732_.getGun().m_41720_() == ModItems.AK47.get() ? ATTACHMENTS_WITH_BAYONET_GUI : ATTACHMENTS_GUI);
        // Subtracting the panel size from the screen size and halving centres the panel; for
        // example, a screen 400 wide and a panel 176 wide put the left edge at 112.
        int rx = (this.f_96543_ - this.f_97726_) / 2;
        int ry = (this.f_96544_ - this.f_97727_) / 2;
        this.m_93228_(poseStack, rx, ry, 0, 0, this.f_97726_, this.f_97727_);

        ItemStack itemStack = this.f_97732_.getGun();
        PoseStack mstack = RenderSystem.m_157191_();
        mstack.m_85836_();
        // After scaling by 2.5, the target coordinates are divided by 2.5 so the gun lands near rx
        // + 123, ry + 31 in screen pixels; for example, rx 112 gives (int) (235 / 2.5) = 94.
        mstack.m_85841_(2.5F, 2.5F, 2.5F);
        RenderSystem.m_157182_();
        this.f_96542_.m_115123_(itemStack,
            (int) ((rx + 123) / 2.5F),
            (int) ((ry + 31) / 2.5F));
        // Popping undoes the 2.5x scale, so nothing drawn after the gun is enlarged.
        mstack.m_85849_();
        RenderSystem.m_157182_();
    }
}
