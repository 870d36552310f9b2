// Plain stand-in of Forge's net.minecraftforge.client.event.InputEvent (host class, not Forge's code).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Input events; the cancellable click event swings the hand unless a listener turns that off.
 */
public class InputEvent extends Event {
    // button: 0 attack, 1 use item, 2 pick block
    @Cancelable
    public static class ClickInputEvent extends InputEvent {
        private final KeyMapping keyMapping;
        private final InteractionHand hand;
        private boolean handSwing = true;

        /**
         * The button is ignored here, while Forge keeps it for isAttack, isUseItem and
         * isPickBlock.
         */
        public ClickInputEvent(int button, KeyMapping keyMapping, InteractionHand hand) {
            this.keyMapping = keyMapping;
            this.hand = hand;
        }

        public void setSwingHand(boolean value) {
            handSwing = value;
        }

        public boolean shouldSwingHand() {
            return handSwing;
        }

        public InteractionHand getHand() {
            return hand;
        }

        public KeyMapping getKeyMapping() {
            return keyMapping;
        }
    }
}
