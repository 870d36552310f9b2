// Plain stand-in of Minecraft's com.mojang.blaze3d.vertex.DefaultVertexFormat (host class, not the game's code).
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat {
    // POSITION_COLOR
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR", List.of("Position", "Color"));
    // POSITION_TEX
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX", List.of("Position", "UV0"));

    private DefaultVertexFormat() {
    }
}
