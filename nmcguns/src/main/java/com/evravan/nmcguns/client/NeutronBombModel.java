/*
 * Points GeckoLib at fixed model, texture and animation files for the neutron bomb block entity.
 * The argument is ignored, so every NeutronBombTile shares the same resources.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.tileentities.NeutronBombTile;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NeutronBombModel extends AnimatedGeoModel<NeutronBombTile> {
    @Override
    public ResourceLocation getModelLocation(NeutronBombTile entity) {
        return new ResourceLocation("nmcguns", "geo/neutron_bomb.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(NeutronBombTile entity) {
        return new ResourceLocation("nmcguns", "textures/block/neutron_bomb.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(NeutronBombTile entity) {
        return new ResourceLocation("nmcguns", "animations/neutronbomb.anim.json");
    }
}
