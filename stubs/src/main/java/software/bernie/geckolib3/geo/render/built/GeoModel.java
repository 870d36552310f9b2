// Plain stand-in of GeckoLib's software.bernie.geckolib3.geo.render.built.GeoModel (host class, not GeckoLib's code).
package software.bernie.geckolib3.geo.render.built;

import net.minecraft.resources.ResourceLocation;

// A built geo model (its location; no geometry file is read here, so it has no bones to draw).
public class GeoModel {
    public GeoModel(ResourceLocation location) {
    }
}
