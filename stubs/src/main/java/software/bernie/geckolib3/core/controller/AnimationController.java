// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.controller.AnimationController (host class, not GeckoLib's code).
package software.bernie.geckolib3.core.controller;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

// A named controller: each process() asks its predicate, which sets the animation to play (kept here, readable).
public class AnimationController<T extends IAnimatable> {
    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    protected T animatable;
    private final String name;
    public float transitionLengthTicks;
    protected IAnimationPredicate<T> animationPredicate;
    @Nullable
    protected AnimationBuilder currentAnimationBuilder;
    protected AnimationState animationState = AnimationState.Stopped;
    private double tick;
    private int processCount;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> animationPredicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.animationPredicate = animationPredicate;
    }

    // The animation to play; null or empty stops it. A new one starts with a transition.
    public void setAnimation(@Nullable AnimationBuilder builder) {
        if (builder == null || builder.getRawAnimationList().isEmpty()) {
            currentAnimationBuilder = null;
            animationState = AnimationState.Stopped;
            return;
        }
        // No animation file is read in this stub: names are taken as given. GeckoLib instead looks
        // each name up in the loaded animations and does not switch when one is missing.
        if (!builder.equals(currentAnimationBuilder)) {
            currentAnimationBuilder = builder;
            animationState = AnimationState.Transitioning;
            tick = 0.0D;
        }
    }

    // Runs the predicate for this frame/tick (called by the model when it sets the living animations).
    public PlayState process(AnimationEvent<T> event) {
        event.setController(this);
        PlayState result = animationPredicate.test(event);
        processCount++;
        if (result == PlayState.STOP || currentAnimationBuilder == null) {
            animationState = AnimationState.Stopped;
            tick = 0.0D;
        } else {
            // Here tick counts process calls, one per call, while GeckoLib times the transition
            // with the animation tick. With transitionLengthTicks 5, the state turns Running on
            // the sixth call after setAnimation.
            if (animationState == AnimationState.Transitioning && tick >= transitionLengthTicks) {
                animationState = AnimationState.Running;
            } else if (animationState == AnimationState.Stopped) {
                animationState = AnimationState.Running;
            }
            tick += 1.0D;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public List<String> getCurrentAnimationNames() {
        List<String> names = new ArrayList<>();
        if (currentAnimationBuilder != null) {
            currentAnimationBuilder.getRawAnimationList().forEach(a -> names.add(a.animationName));
        }
        return names;
    }

    public int getProcessCount() {
        return processCount;
    }
}
