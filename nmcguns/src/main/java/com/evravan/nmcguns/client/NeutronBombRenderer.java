/*
 * Renders NeutronBombTile block entities through GeckoLib's block renderer. Each renderer instance
 * is paired with a new NeutronBombModel that supplies its resource locations.
 */
package com.evravan.nmcguns.client;

import com.evravan.nmcguns.tileentities.NeutronBombTile;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class NeutronBombRenderer extends GeoBlockRenderer<NeutronBombTile> {

    public NeutronBombRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new NeutronBombModel());
    }
}
