/*
 * Maps block kinds to renderer suppliers. NONE supplies null, and TRANSLUCENT builds a new
 * GeoBlockItemItemRenderer with a GeoBlockItemModel and the m_110470_ render type on each get
 * call.
 */
package com.evravan.nmcguns.client;

import java.util.function.Supplier;

import net.minecraft.client.renderer.RenderType;

public class RendererSupplier {
    public enum Blocks {
        NONE(() -> null),
        TRANSLUCENT(() -> new GeoBlockItemItemRenderer(new GeoBlockItemModel(), RenderType::m_110470_));


        public Supplier<?> rendererSupplier;

        Blocks(Supplier<?> rendererSupplier) {
            this.rendererSupplier = rendererSupplier;
        }
    }
}
