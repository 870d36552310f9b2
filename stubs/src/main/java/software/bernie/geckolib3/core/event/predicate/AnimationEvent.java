// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.event.predicate.AnimationEvent (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.event.predicate;

import java.util.List;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

// What a controller's predicate is asked with: the animatable, movement, partial tick, the controller, extra data.
public class AnimationEvent<T extends IAnimatable> {
    protected AnimationController<T> controller;

    /**
     * All arguments are dropped here; GeckoLib keeps them for its getters.
     */
    public AnimationEvent(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving,
            List<Object> extraData) {
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public void setController(AnimationController<T> controller) {
        this.controller = controller;
    }
}
