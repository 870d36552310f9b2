/*
 * Base for tooltip renderers of a renderable type T, whose subclasses implement render on top of
 * shared helpers. The helpers split text into words, wrap them greedily to a pixel width measured
 * with the client font, and pick an x position that flips the tooltip left of its anchor when it
 * would pass the window's right edge. They also add layered background and border quads to a
 * caller-supplied VertexConsumer. The client instance and font are read once, at class
 * initialization.
 */
package com.evravan.nmcguns.client;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

public abstract class TooltipRenderer<T> {

  private static final int DEFAULT_OFFSET_X = 10;
  private static final int DEFAULT_BORDER_THICKNESS = 2;
  /**
   * Quad-mode render type, shared by subclasses, combining a GameRenderer shader with
   * RenderHelper's default transparency.
   */
  protected static final RenderType BG_RENDER_TYPE = RenderType.m_173209_(
    "tooltip_background",
    DefaultVertexFormat.f_85815_,
    VertexFormat.Mode.QUADS,
    256,
    RenderType.CompositeState.m_110628_()
            .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172811_))
            .m_110685_(RenderHelper.DEFAULT_TRANSPARENCY)
            .m_173290_(RenderStateShard.f_110147_)
            .m_110691_(false)
    );
  protected static final Minecraft MC = Minecraft.m_91087_();
  protected static final Font FONT = MC.f_91062_;

  protected static final int WHITE = ChatFormatting.WHITE.m_126665_();
  protected static final int GREY = ChatFormatting.GRAY.m_126665_();

  public abstract void render(PoseStack poseStack, int mouseX, int mouseY, T renderable);

  /**
   * Adds nine rectangles at depth 400. The first background fill grows the box by one pixel per
   * side, four more add a second pixel without the corners, and then the top, bottom and gradient
   * side borders go over the box edge. For x=10, y=20, xSize=100, ySize=30 the first fill spans
   * 9..111 by 19..51.
   */
  protected void renderVanillaTooltipBackground(Matrix4f matrix, VertexConsumer builder, int x, int y, int xSize, int ySize) {
    int x2 = x + xSize;
    int y2 = y + ySize;
    int z = 400;
    int bgColour = -267386864;
    int borderColour1 = 1347420415;
    int borderColour2 = 1344798847;
    RenderHelper.fillGradient(matrix, builder, x - 1, y - 1, x2 + 1, y2 + 1, z, bgColour, bgColour);
    RenderHelper.fillGradient(matrix, builder, x - 1, y - 2, x2 + 1, y - 1, z, bgColour, bgColour);
    RenderHelper.fillGradient(matrix, builder, x - 1, y2 + 1, x2 + 1, y2 + 2, z, bgColour, bgColour);
    RenderHelper.fillGradient(matrix, builder, x - 2, y - 1, x - 1, y2 + 1, z, bgColour, bgColour);
    RenderHelper.fillGradient(matrix, builder, x2 + 1, y - 1, x2 + 2, y2 + 1, z, bgColour, bgColour);
    RenderHelper.fillGradient(matrix, builder, x, y - 1, x2, y, z, borderColour1, borderColour1);
    RenderHelper.fillGradient(matrix, builder, x, y2, x2, y2 + 1, z, borderColour2, borderColour2);
    RenderHelper.fillGradient(matrix, builder, x - 1, y - 1, x, y2 + 1, z, borderColour1, borderColour2);
    RenderHelper.fillGradient(matrix, builder, x2, y - 1, x2 + 1, y2 + 1, z, borderColour1, borderColour2);
  }

  /**
   * Leading whitespace gives an empty first word, which wrapString absorbs because an empty line
   * gets no space; an empty string gives no lines.
   */
  protected String[] getWords(String string) {
    return string.split("\\s+");
  }

  /**
   * Greedy: a word joins the line only if line width plus a space plus the word fits maxWidth, and
   * an over-wide word is never split. With maxWidth 50, space 4 and words of width 20, two fit at
   * 44 and a third would reach 68, so it starts a new line.
   */
  protected List<String> wrapString(String[] words, int maxWidth) {
    List<String> lines = Lists.newArrayList();

    StringBuilder stringBuilder = new StringBuilder();
    int currentLineWidth = 0;
    int spaceWidth = FONT.m_92895_(" ");
    for (String word : words) {
      int wordWidth = FONT.m_92895_(word);
      if (stringBuilder.length() > 0 && (currentLineWidth + spaceWidth + wordWidth) > maxWidth) {
        lines.add(stringBuilder.toString());
        stringBuilder = new StringBuilder(word);
        currentLineWidth = wordWidth;
      } else {
        if (stringBuilder.length() > 0) {
          stringBuilder.append(" ");
          currentLineWidth += spaceWidth;
        }
        stringBuilder.append(word);
        currentLineWidth += wordWidth;
      }
    }
    if (stringBuilder.length() > 0) {
      lines.add(stringBuilder.toString());
    }

    return lines;
  }

  protected int getAdjustedXPos(int guiLeft, int xSize) {
    return this.getAdjustedXPos(guiLeft, xSize, DEFAULT_OFFSET_X, DEFAULT_BORDER_THICKNESS);
  }

  /**
   * With guiLeft 300, xSize 100 and the defaults, the full width is 112: a 400-wide window yields
   * 300-112=188, and a 420-wide one yields 310.
   */
  protected int getAdjustedXPos(int guiLeft, int xSize, int offsetX, int borderThickness) {
    int fullWidth = (xSize + offsetX + borderThickness);
    return (guiLeft + fullWidth) <= MC.m_91268_().m_85445_() ? (guiLeft + offsetX) : (guiLeft - fullWidth);
  }
}
