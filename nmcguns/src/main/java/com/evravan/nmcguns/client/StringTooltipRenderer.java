/*
 * Draws a tooltip from plain strings. Each input line is split into words and wrapped to a width
 * of 200, then a background sized to the widest wrapped line and the line count is drawn, followed
 * by the text. Sizes include 2 units of padding around the edges and between lines, and the x
 * position goes through the parent's getAdjustedXPos first. Subclasses pick per-line colours by
 * overriding getTextColourForLine.
 */
package com.evravan.nmcguns.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class StringTooltipRenderer extends TooltipRenderer<List<String>> {

    public static final StringTooltipRenderer INSTANCE = new StringTooltipRenderer();

    private static final int MAX_TEXT_WIDTH = 200;
    private static final int PADDING = 2;

    protected StringTooltipRenderer() {
    }

    @Override
    public void render(PoseStack matrixStack, int x, int y, List<String> lines) {
        RenderSystem.m_69482_();

        List<String> wrappedLines = lines.stream()
                .map(this::getWords)
                .map(words -> wrapString(words, MAX_TEXT_WIDTH))
                .flatMap(Collection::stream)
                .collect(Collectors.toList());

        // With no lines, orElse(0) still leaves a width of 4 from the padding.
        int width = wrappedLines.stream().mapToInt(FONT::m_92895_).max().orElse(0) + 2 * PADDING;
        // 9 is the font's line height
        int height = 2 * PADDING + 9 * wrappedLines.size() + PADDING * (wrappedLines.size() - 1);

        matrixStack.m_85836_();

        // The adjusted x is passed to both the background and the text, so the two stay aligned.
        x = getAdjustedXPos(x, width);

        renderBackground(matrixStack, x, y, width, height);
        renderText(matrixStack, x, y, wrappedLines);

        matrixStack.m_85849_();
    }

    private void renderBackground(PoseStack matrixStack, int x, int y, int width, int height) {
        RenderHelper.withRenderType(BG_RENDER_TYPE, matrixStack, (matrix, builder) -> renderVanillaTooltipBackground(matrix, builder, x, y, width, height));
    }

    private void renderText(PoseStack matrixStack, int x, int y, List<String> textLines) {
        // Moves the text 400 along z so it draws in front of the background, which was drawn
        // before this translation.
        matrixStack.m_85837_(0, 0, 400);

        int textX = x + PADDING;
        int textYStart = y + PADDING;
        // Lines step by 11: the 9-unit line height plus padding, matching the height calculation
        // in render.
        int yLineSpacing = 9 + PADDING;

        for (int i = 0; i < textLines.size(); i++) {
            FONT.m_92750_(matrixStack, textLines.get(i), textX, textYStart + yLineSpacing * i, getTextColourForLine(i));
        }
    }

    protected int getTextColourForLine(int lineNum) {
        return WHITE;
    }
}
