// Plain stand-in of Minecraft's net.minecraft.client.gui.screens.Screen (host class, not the game's code).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

// A screen: init when opened (Minecraft.setScreen), render per frame; tooltips rendered are kept.
public abstract class Screen extends GuiComponent {
    public record Tooltip(List<String> lines, int x, int y) {
    }

    protected final Component f_96539_; // title
    public int f_96543_; // width
    public int f_96544_; // height
    protected Minecraft f_96541_; // minecraft
    protected ItemRenderer f_96542_; // itemRenderer
    protected Font f_96547_; // font
    private final List<Tooltip> tooltips = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    // init(minecraft, width, height): called when the screen is opened or resized
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96542_ = minecraft.m_91291_();
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.m_7856_();
    }

    // init()
    protected void m_7856_() {
    }

    // render
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    // renderBackground
    public void m_7333_(PoseStack poseStack) {
    }

    // tick
    public void m_86600_() {
    }

    // removed
    public void m_7861_() {
    }

    // renderTooltip(pose, Component, x, y)
    public void m_96602_(PoseStack poseStack, Component text, int x, int y) {
        m_96597_(poseStack, List.of(text), x, y);
    }

    // renderComponentTooltip(pose, lines, x, y)
    public void m_96597_(PoseStack poseStack, List<Component> lines, int x, int y) {
        List<String> texts = new ArrayList<>();
        for (Component c : lines) {
            texts.add(c.getString());
        }
        synchronized (tooltips) {
            // Recorded only here; the game's Screen draws the tooltip.
            tooltips.add(new Tooltip(texts, x, y));
        }
    }

    // renderTooltip(pose, ItemStack, x, y)
    protected void m_6057_(PoseStack poseStack, ItemStack stack, int x, int y) {
        m_96597_(poseStack, m_96555_(stack), x, y);
    }

    // getTooltipFromItem
    public List<Component> m_96555_(ItemStack stack) {
        // Always NORMAL here; the game uses ADVANCED when advanced tooltips are on in the options.
        return stack.m_41651_(f_96541_ != null ? f_96541_.f_91074_ : null, TooltipFlag.Default.NORMAL);
    }

    public List<Tooltip> getTooltips() {
        synchronized (tooltips) {
            return new ArrayList<>(tooltips);
        }
    }

    public void clearTooltips() {
        synchronized (tooltips) {
            tooltips.clear();
        }
    }
}
