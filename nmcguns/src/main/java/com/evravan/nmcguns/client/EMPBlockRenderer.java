/*
 * GeckoLib block-entity renderer for EMPTileEntity that gives a new EMPBlockModel to its
 * superclass, which does the drawing.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.blocks.bombs.emp.tile.EMPTileEntity;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class EMPBlockRenderer extends GeoBlockRenderer<EMPTileEntity> {
    
    public EMPBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new EMPBlockModel());
    }

}
