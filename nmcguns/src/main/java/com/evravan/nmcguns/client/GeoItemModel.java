/*
 * Gives GeckoLib the model, texture and animation resources for an animated item in the nmcguns
 * namespace. The model and texture paths come from a string taken from the item's registry name.
 * The animation location is fixed when the model is constructed.
 */
package com.evravan.nmcguns.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GeoItemModel<T extends Item & IAnimatable> extends AnimatedGeoModel<T> {
    private static final ResourceLocation DUMMY = new ResourceLocation("nmcguns", "animations/animation.dummy.json");
    protected final ResourceLocation animation;

    public GeoItemModel() {
        // The no-argument form uses the shared dummy animation file, so a model built without its
        // own animation still returns a non-null location.
        this(DUMMY);
    }

    public GeoItemModel(ResourceLocation animation) {
        this.animation = animation;
    }

    @Override
    public ResourceLocation getModelLocation(T item) {

        // For a name string of "pistol", this gives nmcguns:geo/item/pistol.geo.json, and the
        // texture method below gives nmcguns:textures/item/pistol.png.
        String name = item.getRegistryName().m_135815_();
        return new ResourceLocation("nmcguns", "geo/item/" + name + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(T item) {

        String name = item.getRegistryName().m_135815_();
        return new ResourceLocation("nmcguns", "textures/item/" + name + ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(T animatable) {
        return this.animation;
    }
}
