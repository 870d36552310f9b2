/*
 * Reuses the string wrapping and layout, but colours the first wrapped line WHITE and every later
 * line GREY. If the title wraps, its continuation lines come out grey. It is exposed through one
 * shared instance.
 */
package com.evravan.nmcguns.client;

public class TitledTextTooltipRenderer extends StringTooltipRenderer {

    public static final TitledTextTooltipRenderer INSTANCE = new TitledTextTooltipRenderer();

    private TitledTextTooltipRenderer() {
        super();
    }

    @Override
    protected int getTextColourForLine(int lineNum) {
        return lineNum == 0 ? WHITE : GREY;
    }
}
