/*
 * Handles client ticks and input for held firearms. Shooting, reloading, the flashlight, aiming,
 * melee and the attachment screen are requested from the server by packets, while scoped mouse
 * sensitivity and a small pitch nudge are applied locally. Static fields carry state between
 * ticks: the cached sensitivity and its lock flag, a shot delay that is refilled while a screen is
 * open, a countdown for undoing the pitch nudge, and the side the next dual-wield shot comes from.
 * createSlider fills OPTIONS during static initialisation, so onClientSetup must run after it to
 * append those sliders to the mouse settings screen.
 */
package com.evravan.nmcguns.items.firearms.event;

import com.evravan.nmcguns.config.ClientConfig;
import com.evravan.nmcguns.config.ModSettings;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;
import com.evravan.nmcguns.items.firearms.misc.ScopeItem;
import com.evravan.nmcguns.items.firearms.network.PacketAim;
import com.evravan.nmcguns.items.firearms.network.PacketFiring;
import com.evravan.nmcguns.items.firearms.network.PacketFlashlight;
import com.evravan.nmcguns.items.firearms.network.PacketGunMeleeAnimation;
import com.evravan.nmcguns.items.firearms.network.PacketReload;
import com.evravan.nmcguns.items.firearms.network.PacketShoot;
import com.evravan.nmcguns.network.PacketHandler;
import com.evravan.nmcguns.network.PacketOpenScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.LogaritmicProgressOption;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.ProgressOption;
import net.minecraft.client.gui.screens.MouseSettingsScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.CapabilityItemHandler;

public class GunClientInteractions
{
    /**
     * Holds the player's own sensitivity so it can be restored after scoping. Double.MIN_VALUE
     * marks it as not yet captured, and the first tick replaces it.
     */
    private static double CACHED_MOUSE_SENSITIVITY = Double.MIN_VALUE;
    /**
     * True while settings hold a scope-scaled value. It stops the non-aiming branch from caching
     * that scaled value as the player's real sensitivity.
     */
    private static boolean MOUSE_SENSITIVITY_LOCKED = false;
    /**
     * Declared before the slider fields so the list already exists when their initialisers call
     * createSlider, which adds to it.
     */
    private static final List<ProgressOption> OPTIONS = new ArrayList<>();
    private static final ProgressOption X1 = createSlider("x1", ClientConfig.X1_ADS_SENSITIVITY);
    private static final ProgressOption X2 = createSlider("x2", ClientConfig.X2_ADS_SENSITIVITY);
    private static final ProgressOption X3 = createSlider("x3", ClientConfig.X3_ADS_SENSITIVITY);
    private static final ProgressOption X4 = createSlider("x4", ClientConfig.X4_ADS_SENSITIVITY);
    private static final ProgressOption X6 = createSlider("x6", ClientConfig.X6_ADS_SENSITIVITY);
    private static final ProgressOption X8 = createSlider("x8", ClientConfig.X8_ADS_SENSITIVITY);
    private static final ProgressOption X10 = createSlider("x10", ClientConfig.X10_ADS_SENSITIVITY);

    private static int FOV_UPDATE_DELAY;
    private static boolean PISTOL_SHOOTING_LEFT = false;
    /**
     * Refilled to 10 on every tick where m_91302_ is false or a screen is open, and counted down
     * on live ticks afterwards. Shots are therefore held off for about 10 ticks after closing a
     * screen.
     */
    private static int DELAY = 0;

    /**
     * Builds a logarithmic slider from 0.01 to 10 in steps of 0.01 that reads and writes the given
     * config value. Its label shows the translated key and the value to two decimals, and every
     * slider made here is also added to OPTIONS.
     */
    @SuppressWarnings("deprecation")
    private static ProgressOption createSlider(String name, ForgeConfigSpec.DoubleValue config)
    {
        String key = "nmcguns.options.sensitivity_" + name;
        var option = new LogaritmicProgressOption(key, 0.01, 10.0, 0.01f, (v) -> config.get(), (v, newValue) -> config.set(newValue), (v, option1) -> new TranslatableComponent("options.generic_value", new TranslatableComponent(key), new TextComponent(String.format("%.2f", option1.m_6912_(option1.m_6917_(option1.m_92221_(v)))))));
        OPTIONS.add(option);
        return option;
    }

    /**
     * Copies the mouse settings option array, appends every slider in OPTIONS and replaces the
     * static field. Each call appends them again, so a second call would list the sliders twice.
     */
    public static void onClientSetup()
    {
        List<Option> list = Arrays.stream(MouseSettingsScreen.f_96219_).collect(Collectors.toList());
        list.addAll(OPTIONS);
        MouseSettingsScreen.f_96219_ = list.toArray(new Option[0]);
    }

    @SuppressWarnings("deprecation")
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        MultiPlayerGameMode controller = minecraft.f_91072_;
        Options settings = minecraft.f_91066_;
        Player player = minecraft.f_91074_;
        HitResult result = minecraft.f_91077_;

        if (CACHED_MOUSE_SENSITIVITY == Double.MIN_VALUE)
        {
            CACHED_MOUSE_SENSITIVITY = settings.f_92053_;
        }

        // This check comes before the player check, so the delay is refilled even on ticks where
        // no player exists.
        if (!minecraft.m_91302_() || minecraft.f_91080_ != null)
        {
            DELAY = 10;
        }

        // The END phase is skipped, so the rest runs once per tick during START.
        if (player == null || !player.m_6084_() || event.phase == TickEvent.Phase.END) return;

        if (DELAY > 0)
        {
            DELAY--;
        }

        ItemStack stack = player.m_21205_();

        // When the player is not dual-wielding pistols, the next dual shot starts with the flag
        // false again.
        if (!PacketShoot.isDualWieldingPistol(player))
        {
            PISTOL_SHOOTING_LEFT = false;
        }

        // While an aimed firearm has a ScopeItem in slot 1, sensitivity becomes the cached value
        // times the config entry for that scope's magnification. For example, cached 0.5 with an
        // entry of 0.4 gives 0.2. Without a scope, the cached value is put back.
        if (stack.m_41720_() instanceof FirearmItem && stack.m_41784_().m_128471_("aiming"))
        {
            stack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).ifPresent(handler ->
            {
                Item item = handler.getStackInSlot(1).m_41720_();
                if (item instanceof ScopeItem)
                {
                    settings.f_92053_ = CACHED_MOUSE_SENSITIVITY * ClientConfig.ADS_SENSITIVITIES.get(((ScopeItem) item).getMagnification()).get().get();
                    MOUSE_SENSITIVITY_LOCKED = true;
                }
                else
                {
                    settings.f_92053_ = CACHED_MOUSE_SENSITIVITY;
                    MOUSE_SENSITIVITY_LOCKED = false;
                }
            });
        }
        else if (MOUSE_SENSITIVITY_LOCKED)
        {
            settings.f_92053_ = CACHED_MOUSE_SENSITIVITY;
            MOUSE_SENSITIVITY_LOCKED = false;
        }
        else
        {
            CACHED_MOUSE_SENSITIVITY = settings.f_92053_;
        }

        if (stack.m_41720_() instanceof FirearmItem)
        {
            FirearmItem gun = (FirearmItem) stack.m_41720_();
            if (minecraft.f_91080_ == null)
            {
                // && binds tighter than ||: non-auto guns test m_90859_ and auto guns test
                // m_90857_ on the f_92096_ mapping, and canShoot must also pass.
                if (settings.f_92096_.m_90859_() && !gun.auto || settings.f_92096_.m_90857_() && gun.auto)
                {
                    if (gun.canShoot(stack, player))
                    {
                        shootDualWield(player);
                    }
                }
                else if (stack.m_41784_().m_128471_("firing"))
                {
                    PacketHandler.INSTANCE.sendToServer(new PacketFiring());
                }
                if (ModSettings.RELOAD.m_90859_())
                {
                    reloadDualWield(player);
                }
                if (ModSettings.TACTICAL_FLASHLIGHT.m_90859_())
                {
                    PacketHandler.INSTANCE.sendToServer(new PacketFlashlight());
                }

                // Aiming follows the f_92095_ mapping: starting needs canAim, while stopping only
                // needs the mapping released and the "aiming" tag still set.
                if (settings.f_92095_.m_90857_() && !stack.m_41784_().m_128471_("aiming") && canAim(player, stack))
                {
                    setAiming(player, true);
                }
                else if (!settings.f_92095_.m_90857_() && stack.m_41784_().m_128471_("aiming"))
                {
                    setAiming(player, false);
                }
                // Melee sends the animation packet whenever canMelee allows it. Only when the hit
                // result is an entity does the controller's m_105223_ run against that entity.
                if (ModSettings.MELEE_ATTACK_WITH_GUN.m_90857_() && controller != null && gun.canMelee(stack))
                {
                    PacketHandler.INSTANCE.sendToServer(new PacketGunMeleeAnimation());

                    if (result != null && result.m_6662_() == HitResult.Type.ENTITY)
                    {
                        controller.m_105223_(player, ((EntityHitResult) result).m_82443_());
                    }
                }

                if (ModSettings.OPEN_ATTACHMENTS_SCREEN.m_90857_())
                {
                    PacketHandler.INSTANCE.sendToServer(new PacketOpenScreen());
                }
            }
            else
            {
                if (stack.m_41784_().m_128471_("aiming"))
                {
                    setAiming(player, false);
                }
            }
        }

        // Repeats the aim logic for the m_21206_ stack. With a screen open, an aimed firearm there
        // is un-aimed instead.
        stack = player.m_21206_();

        if(stack.m_41720_() instanceof FirearmItem && minecraft.f_91080_ == null)
        {
            if(settings.f_92095_.m_90857_() && !stack.m_41784_().m_128471_("aiming") && canAim(player, stack))
            {
                setAiming(player, true);
            }
            else if(!settings.f_92095_.m_90857_() && stack.m_41784_().m_128471_("aiming"))
            {
                setAiming(player, false);
            }
        }
        else if(stack.m_41720_() instanceof FirearmItem && stack.m_41784_().m_128471_("aiming"))
        {
            setAiming(player, false);
        }

        if(FOV_UPDATE_DELAY > 0)
        {
            FOV_UPDATE_DELAY--;
        }

        // Once the delay runs out, nudge the pitch so the view refreshes after leaving aim
        if(FOV_UPDATE_DELAY == 0)
        {
            // Seven ticks after leaving aim, the pitch nudge made on entering is undone; -1 then
            // marks it as done.
            player.m_146926_(player.m_146909_() + (player.m_5737_() == HumanoidArm.RIGHT ? -0.1f : 0.1f));
            FOV_UPDATE_DELAY = -1;
        }
    }

    /**
     * Always tells the server through PacketAim. Starting to aim nudges the pitch by +0.1 (right
     * arm) or -0.1; stopping starts a 7-tick countdown that later applies the opposite nudge. For
     * example, a pitch of 10 becomes 10.1 on aim and returns to 10.0 seven ticks after release, if
     * unmoved.
     */
    private static void setAiming(Player player, boolean aiming)
    {
        PacketHandler.INSTANCE.sendToServer(new PacketAim(aiming));

        if(aiming)
        {
            player.m_146926_(player.m_146909_() + (player.m_5737_() == HumanoidArm.RIGHT ? 0.1f : -0.1f));
        }
        else
        {
            FOV_UPDATE_DELAY = 7;
        }
    }

    /**
     * Does nothing while DELAY is positive. The same side flag goes to the server packet and to
     * the local shootDualWield call before it flips, so successive shots alternate false, true,
     * false.
     */
    private static void shootDualWield(Player player)
    {
        if(DELAY <= 0)
        {
            PacketHandler.INSTANCE.sendToServer(new PacketShoot(PISTOL_SHOOTING_LEFT));
            PacketShoot.shootDualWield(player, PISTOL_SHOOTING_LEFT);
            PISTOL_SHOOTING_LEFT = !PISTOL_SHOOTING_LEFT;
        }
    }

    /**
     * Taken case by case, the condition holds only when the m_21205_ stack holds a FirearmItem,
     * and then PacketReload is sent.
     */
    private static void reloadDualWield(Player player)
    {
        ItemStack stack = player.m_21205_();
        ItemStack stackOff = player.m_21206_();

        if(stack.m_41720_() instanceof FirearmItem || (stack.m_41720_() == stackOff.m_41720_() && stackOff.m_41720_() instanceof FirearmItem))
        {
            PacketHandler.INSTANCE.sendToServer(new PacketReload());
        }
    }

    /**
     * Leaves the click alone when there is no player, no firearm in the m_21205_ stack, m_91302_
     * is false, or the target is a block. Otherwise it suppresses the hand swing and cancels
     * f_92096_ clicks. It also cancels f_92095_ clicks when the other stack's use animation is EAT
     * or DRINK.
     */
    @SubscribeEvent
    public static void onMouseClick(InputEvent.ClickInputEvent event)
    {
        Minecraft mc = Minecraft.m_91087_();

        Player player = mc.f_91074_;

        if (player == null || !(player.m_21205_().m_41720_() instanceof FirearmItem) || !mc.m_91302_() || mc.f_91077_.m_6662_() == HitResult.Type.BLOCK)
            return;

        event.setSwingHand(false);

        ItemStack stack = player.m_21205_();
        ItemStack stackOff = player.m_21206_();

        if(stack.m_41720_() instanceof FirearmItem)
        {
            if (event.getKeyMapping() == mc.f_91066_.f_92096_ || event.getKeyMapping() == mc.f_91066_.f_92095_ && (stackOff.m_41780_() == UseAnim.EAT || stackOff.m_41780_() == UseAnim.DRINK))
            {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Casts the stack's item to FirearmItem, so callers must pass a firearm stack, as both callers
     * do. The "reload" and "melee" int tags must be 0. Two-handed guns need an empty m_21206_
     * stack, and cantAim must be false.
     */
    private static boolean canAim(Player player, ItemStack stack)
    {
        Minecraft minecraft = Minecraft.m_91087_();
        return !player.m_5833_() && player.m_6084_() && minecraft.f_91080_ == null && minecraft.m_91302_() && stack.m_41784_().m_128451_("reload") == 0 && stack.m_41784_().m_128451_("melee") == 0 && (!((FirearmItem) stack.m_41720_()).isTwoHanded() || player.m_21206_().m_41619_()) && !((FirearmItem) stack.m_41720_()).cantAim;
    }

    /**
     * Cancels left-clicks on blocks while a firearm is held in the m_21205_ stack, covering the
     * block case that onMouseClick passes through untouched.
     */
    @SubscribeEvent
    public static void onPlayerLeftClickBlock(PlayerInteractEvent.LeftClickBlock event)
    {
        if(event.getPlayer().m_21205_().m_41720_() instanceof FirearmItem)
        {
            event.setCanceled(true);
        }
    }
}
