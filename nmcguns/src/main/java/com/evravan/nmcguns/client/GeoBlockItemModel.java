/*
 * GeckoLib model that builds geometry and texture paths from the m_135815_() string of the item's
 * registry name. For example, a name of crate gives geo/block/crate.geo.json and
 * textures/block/crate.png in nmcguns, and every item shares the same dummy animation file.
 */
package com.evravan.nmcguns.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GeoBlockItemModel<T extends Item & IAnimatable> extends AnimatedGeoModel<T> {
    @Override
    public ResourceLocation getModelLocation(T item) {
        String name = item.getRegistryName().m_135815_();
        return new ResourceLocation("nmcguns", "geo/block/" + name + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(T item) {
        String name = item.getRegistryName().m_135815_();
        return new ResourceLocation("nmcguns", "textures/block/" + name + ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(T item) {
        return new ResourceLocation("nmcguns", "animations/animation.dummy.json");
    }
}
