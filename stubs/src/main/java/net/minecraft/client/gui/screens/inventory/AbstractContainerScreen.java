// Plain stand-in of Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (host class, not the game's code).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

// A container screen centred on the window; render: background, hovered slot, labels (in a pose moved to leftPos/topPos).
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176; // imageWidth
    protected int f_97727_ = 166; // imageHeight
    protected int f_97730_; // titleLabelX
    protected int f_97731_; // titleLabelY
    protected int inventoryLabelX;
    protected int inventoryLabelY;
    protected final T f_97732_; // menu
    protected final Component playerInventoryTitle;
    @Nullable
    protected Slot f_97734_; // hoveredSlot
    protected int f_97735_; // leftPos
    protected int f_97736_; // topPos

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.playerInventoryTitle = new TranslatableComponent("container.inventory");
        this.f_97730_ = 8;
        this.f_97731_ = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7286_(poseStack, partialTick, mouseX, mouseY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        poseStack.m_85836_();
        poseStack.m_85837_(this.f_97735_, this.f_97736_, 0.0);
        this.f_97734_ = null;
        for (Slot slot : this.f_97732_.f_38839_) {
            // No isActive check, and no slot items or highlight drawn, unlike the game's render.
            if (isHovering(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) {
                this.f_97734_ = slot;
            }
        }
        this.m_7027_(poseStack, mouseX, mouseY);
        poseStack.m_85849_();
    }

    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        double mx = mouseX - this.f_97735_;
        double my = mouseY - this.f_97736_;
        return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
    }

    // renderBg
    protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

    // renderLabels
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        this.f_96547_.m_92889_(poseStack, this.f_96539_, (float) this.f_97730_, (float) this.f_97731_, 4210752);
        this.f_96547_.m_92889_(poseStack, this.playerInventoryTitle, (float) this.inventoryLabelX,
                (float) this.inventoryLabelY, 4210752);
    }

    // renderTooltip: the hovered slot's item
    protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
        // No check that the cursor carries nothing here; the game shows no tooltip while an item
        // is carried.
        if (this.f_97734_ != null && this.f_97734_.m_6657_()) {
            this.m_6057_(poseStack, this.f_97734_.m_7993_(), mouseX, mouseY);
        }
    }

    public int getGuiLeft() {
        return this.f_97735_;
    }

    public int getGuiTop() {
        return this.f_97736_;
    }

    public int getXSize() {
        return this.f_97726_;
    }
}
