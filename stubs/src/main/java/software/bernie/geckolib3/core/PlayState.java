// Plain stand-in of GeckoLib's software.bernie.geckolib3.core.PlayState (host class, not GeckoLib's code).
package software.bernie.geckolib3.core;

public enum PlayState {
    CONTINUE,
    STOP
}
