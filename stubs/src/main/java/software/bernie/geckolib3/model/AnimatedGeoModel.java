// Plain stand-in of GeckoLib's software.bernie.geckolib3.model.AnimatedGeoModel (host class, not GeckoLib's code).
package software.bernie.geckolib3.model;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.geo.render.built.GeoModel;

// Where an animatable's geometry, texture and animations are; setLivingAnimations runs its controllers.
public abstract class AnimatedGeoModel<T extends IAnimatable> {
    private final Map<ResourceLocation, GeoModel> models = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    // the built model for a geometry location (no file is read here)
    public GeoModel getModel(ResourceLocation location) {
        return models.computeIfAbsent(location, GeoModel::new);
    }

    // Runs every controller of the entity's animation data (for this id) with the event (or a plain one).
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setLivingAnimations(T entity, Integer uniqueID, @Nullable AnimationEvent customPredicate) {
        AnimationData data = entity.getFactory().getOrCreateAnimationData(uniqueID);
        AnimationEvent event = customPredicate != null ? customPredicate
                : new AnimationEvent(entity, 0.0F, 0.0F, Minecraft.m_91087_().m_91296_(), false, new ArrayList<>());
        // Only the predicates run here; GeckoLib then applies the resulting keyframes to the
        // model's bones.
        for (AnimationController controller : data.getAnimationControllers().values()) {
            controller.process(event);
        }
        data.tick += 1.0D;
    }
}
