/*
 * Supplies GeckoLib with fixed model and texture locations for the proxy mine block entity. The
 * animation location is returned as null, so no animation file is given for it.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.tileentities.ProxyMineTileEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ProxyMineModel extends AnimatedGeoModel<ProxyMineTileEntity> {
    @Override
    public ResourceLocation getAnimationFileLocation(ProxyMineTileEntity animatable) {
        return null;
    }

    @Override
    public ResourceLocation getModelLocation(ProxyMineTileEntity object) {
        return new ResourceLocation("nmcguns", "geo/proxy_mine.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ProxyMineTileEntity object) {
        return new ResourceLocation("nmcguns", "textures/block/proxy_mine.png");
    }
}
