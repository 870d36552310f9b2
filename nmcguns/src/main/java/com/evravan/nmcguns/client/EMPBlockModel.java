/*
 * GeckoLib model for EMPTileEntity that returns fixed nmcguns locations for its animation,
 * geometry and texture files; the entity argument is ignored, so every EMP block uses the same
 * assets.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.blocks.bombs.emp.tile.EMPTileEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class EMPBlockModel extends AnimatedGeoModel<EMPTileEntity> {

    @Override
    public ResourceLocation getAnimationFileLocation(EMPTileEntity entity) {
        return new ResourceLocation("nmcguns", "animations/emp_block.animation.json");
    }
    
    @Override
    public ResourceLocation getModelLocation(EMPTileEntity object) {
        return new ResourceLocation("nmcguns", "geo/emp_block.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(EMPTileEntity object) {
        return new ResourceLocation("nmcguns", "textures/block/emp_block.png");
    }

}
