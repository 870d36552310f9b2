/*
 * GeoItemItemRenderer for GeoBlockItem. The first constructor swaps the inherited render-type
 * factory for RenderType::m_110446_, and the second takes any factory. Both assign after super, so
 * they replace the base default.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.items.GeoBlockItem;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GeoBlockItemItemRenderer extends GeoItemItemRenderer<GeoBlockItem> {

    public GeoBlockItemItemRenderer(AnimatedGeoModel<GeoBlockItem> modelProvider) {
        super(modelProvider);
        renderTypeGetter = RenderType::m_110446_;
    }

    public GeoBlockItemItemRenderer(AnimatedGeoModel<GeoBlockItem> modelProvider, Function<ResourceLocation, RenderType> renderTypeGetter) {
        super(modelProvider);
        this.renderTypeGetter = renderTypeGetter;
    }
}
