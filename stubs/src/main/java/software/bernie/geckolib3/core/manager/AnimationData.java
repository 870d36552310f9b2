// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.manager.AnimationData (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;

import software.bernie.geckolib3.core.controller.AnimationController;

// The controllers of one animated object, by name.
public class AnimationData {
    public double tick;
    private final LinkedHashMap<String, AnimationController> animationControllers = new LinkedHashMap<>();

    @SuppressWarnings("rawtypes")
    public AnimationController addAnimationController(AnimationController value) {
        animationControllers.put(value.getName(), value);
        return value;
    }

    @SuppressWarnings("rawtypes")
    public LinkedHashMap<String, AnimationController> getAnimationControllers() {
        return animationControllers;
    }
}
