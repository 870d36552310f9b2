// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.AnimationState (host class, not GeckoLib's code).
package software.bernie.geckolib3.core;

public enum AnimationState {
    Running,
    Transitioning,
    Stopped
}
