// Plain stand-in of Minecraft's net.minecraft.client.Minecraft (host class, not the game's code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.ForgeIngameGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// The client: one instance (m_91087_). runTick() is one client tick, renderFrame(pt) one frame; the launcher
// fills the player, level, game mode and renderers.
public class Minecraft {
    private static Minecraft instance;

    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    @Nullable
    public LocalPlayer f_91074_; // player
    @Nullable
    public ClientLevel f_91073_; // level
    @Nullable
    public MultiPlayerGameMode f_91072_; // gameMode
    @Nullable
    public HitResult f_91077_; // hitResult
    @Nullable
    public Screen f_91080_; // screen
    public final ForgeIngameGui gui;

    // renderers (group F's types): made on first use unless the launcher set them
    public ItemRenderer itemRenderer;
    public ItemInHandRenderer itemInHandRenderer;
    public EntityRenderDispatcher entityRenderDispatcher;
    public BlockRenderDispatcher blockRenderer;
    public RenderBuffers renderBuffers;
    public ModelManager modelManager;
    public net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    public final net.minecraft.client.renderer.LevelRenderer f_91060_ = new net.minecraft.client.renderer.LevelRenderer(); // levelRenderer (added by group F)

    private final Window window = new Window(854, 480, 2.0);
    private final Camera camera = new Camera();
    public boolean windowActive = true;
    @Nullable
    public Entity cameraEntity;
    // picks f_91077_ from the player's look each tick/frame (off: a run sets f_91077_ itself)
    public boolean autoPick = true;
    // renderFrame draws the level's entities through the entity render dispatcher
    public boolean renderEntities = true;
    public int mouseX;
    public int mouseY;
    // the FOV modifier the last frame computed (FOVModifierEvent)
    public float fovModifier = 1.0F;
    // the last click event posted (attack, use, pick)
    @Nullable
    public InputEvent.ClickInputEvent lastClickInput;
    private float partialTick;

    public Minecraft() {
        this.gui = new ForgeIngameGui(this);
    }

    // getInstance
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    // getWindow
    public Window m_91268_() {
        return window;
    }

    // isWindowActive
    public boolean m_91302_() {
        return windowActive;
    }

    // getCameraEntity
    public Entity m_91288_() {
        return cameraEntity != null ? cameraEntity : f_91074_;
    }

    // shouldEntityAppearGlowing
    public boolean m_91314_(Entity entity) {
        // Always false here; the game's returns true for entities that are glowing.
        return false;
    }

    // getFrameTime: partial tick of the frame
    public float m_91296_() {
        return partialTick;
    }

    // getItemRenderer
    public ItemRenderer m_91291_() {
        if (itemRenderer == null) {
            itemRenderer = new ItemRenderer();
        }
        return itemRenderer;
    }

    // getItemInHandRenderer
    public ItemInHandRenderer m_91292_() {
        if (itemInHandRenderer == null) {
            itemInHandRenderer = new ItemInHandRenderer();
        }
        return itemInHandRenderer;
    }

    // getEntityRenderDispatcher
    public EntityRenderDispatcher m_91290_() {
        if (entityRenderDispatcher == null) {
            entityRenderDispatcher = new EntityRenderDispatcher();
        }
        return entityRenderDispatcher;
    }

    // getBlockRenderer
    public BlockRenderDispatcher m_91289_() {
        if (blockRenderer == null) {
            blockRenderer = new BlockRenderDispatcher();
        }
        return blockRenderer;
    }

    // renderBuffers
    public RenderBuffers m_91269_() {
        if (renderBuffers == null) {
            renderBuffers = new RenderBuffers();
        }
        return renderBuffers;
    }

    // getModelManager
    public ModelManager m_91304_() {
        if (modelManager == null) {
            modelManager = new ModelManager();
        }
        return modelManager;
    }

    // getBlockEntityRenderDispatcher (added by group F)
    public net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher m_167982_() {
        if (blockEntityRenderDispatcher == null) {
            blockEntityRenderDispatcher = new net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher();
        }
        return blockEntityRenderDispatcher;
    }

    // setScreen: the old screen is removed, the new one initialised at the GUI-scaled window size
    public void m_91152_(@Nullable Screen screen) {
        if (this.f_91080_ != null) {
            this.f_91080_.m_7861_();
        }
        this.f_91080_ = screen;
        // Keys stay held here; the game calls KeyMapping.releaseAll when a screen opens, so held
        // keys then read as up.
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    // One client tick: ClientTickEvent START, screen tick, pick, key bindings (when no screen), particles, END.
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91074_ != null && f_91073_ != null) {
            pick(1.0F);
            if (f_91080_ == null) {
                handleKeybinds();
            }
        }
        f_91061_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void handleKeybinds() {
        boolean attacked = false;
        while (f_91066_.f_92096_.m_90859_()) {
            startAttack();
            attacked = true;
        }
        while (f_91066_.f_92095_.m_90859_()) {
            startUseItem();
        }
        while (f_91066_.f_92097_.m_90859_()) {
            pickBlock();
        }
        if (!attacked && f_91066_.f_92096_.m_90857_()) {
            continueAttack();
        }
    }

    // attack held on a block (continueAttack): a click event, not cancelled: the block goes on being broken
    private void continueAttack() {
        if (f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK && f_91072_ != null
                && !postClick(0, f_91066_.f_92096_, InteractionHand.MAIN_HAND).isCanceled()) {
            // This starts breaking again each tick; the game calls continueDestroyBlock here, and
            // stopDestroyBlock once attack is no longer held.
            f_91072_.startDestroyBlock(hit.m_82425_(), hit.m_82434_());
        }
    }

    private InputEvent.ClickInputEvent postClick(int button, KeyMapping key, InteractionHand hand) {
        InputEvent.ClickInputEvent event = new InputEvent.ClickInputEvent(button, key, hand);
        MinecraftForge.EVENT_BUS.post(event);
        lastClickInput = event;
        return event;
    }

    // left click: attack the entity looked at, or start breaking the block looked at
    private void startAttack() {
        LocalPlayer player = f_91074_;
        InputEvent.ClickInputEvent event = postClick(0, f_91066_.f_92096_, InteractionHand.MAIN_HAND);
        if (!event.isCanceled() && f_91077_ != null && f_91072_ != null) {
            if (f_91077_.m_6662_() == HitResult.Type.ENTITY) {
                f_91072_.m_105223_(player, ((EntityHitResult) f_91077_).m_82443_());
            } else if (f_91077_.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult hit = (BlockHitResult) f_91077_;
                // There is no air check here; the game starts breaking only when the block looked
                // at is not empty.
                f_91072_.startDestroyBlock(hit.m_82425_(), hit.m_82434_());
            }
        }
        if (event.shouldSwingHand()) {
            player.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    // right click: per hand, a use click event; not cancelled: the item is used
    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            InputEvent.ClickInputEvent event = postClick(1, f_91066_.f_92095_, hand);
            if (event.isCanceled()) {
                if (event.shouldSwingHand()) {
                    f_91074_.m_6674_(hand);
                }
                return;
            }
            // Entity hits are skipped here; the game first tries interactAt and interact on an
            // entity looked at.
            if (f_91072_ != null && f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK
                    && f_91072_.useItemOn(f_91074_, hand, hit)) {
                return;
            }
            ItemStack stack = f_91074_.m_21120_(hand);
            if (!stack.m_41619_() && f_91072_ != null && f_91072_.useItem(f_91074_, hand)) {
                return;
            }
        }
    }

    // middle click: pick block (the pick itself does nothing here)
    private void pickBlock() {
        postClick(2, f_91066_.f_92097_, InteractionHand.MAIN_HAND);
    }

    // sets f_91077_ from the player's look: the nearest pickable entity within 3 blocks, else the block clip within 4.5
    public void pick(float partialTick) {
        if (!autoPick || f_91074_ == null || f_91073_ == null) {
            return;
        }
        LocalPlayer player = f_91074_;
        // partialTick is unused: the eye is the current position, where the game interpolates it.
        Vec3 eye = eyePosition(player);
        Vec3 look = player.m_20154_();
        BlockHitResult blockHit = f_91073_.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(4.5)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));
        // Reach is fixed here; in creative the game picks blocks within 5 and entities within 6.
        double reach = 3.0;
        if (blockHit != null && blockHit.m_6662_() != HitResult.Type.MISS) {
            reach = Math.min(reach, blockHit.m_82450_().m_82554_(eye));
        }
        Vec3 end = eye.m_82549_(look.m_82490_(reach));
        Entity best = null;
        Vec3 bestHit = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : f_91073_.m_45933_(player, new AABB(eye, end).m_82400_(1.0))) {
            if (e.m_5833_() || !e.m_6087_()) {
                continue;
            }
            Optional<Vec3> hit = e.m_142469_().m_82400_(0.0).m_82371_(eye, end);
            if (hit.isPresent()) {
                double d = eye.m_82554_(hit.get());
                if (d < bestDist) {
                    bestDist = d;
                    best = e;
                    bestHit = hit.get();
                }
            }
        }
        f_91077_ = best != null ? new EntityHitResult(best, bestHit) : blockHit;
    }

    private static Vec3 eyePosition(Entity e) {
        return e.m_20182_().m_82520_(0.0, e.m_20192_(), 0.0);
    }

    // One frame: clears what the last frame drew; the FOV modifier (FOVModifierEvent, kept in fovModifier); in first person the
    // RenderHandEvent and held item per hand; the level's entities and block entities; particles; the HUD (ForgeIngameGui); then the screen between DrawScreenEvent Pre/Post.
    public void renderFrame(float partialTick) {
        this.partialTick = partialTick;
        f_91062_.clearDrawn();
        Tesselator.m_85913_().drawnBatches.clear();
        m_91269_().m_110104_().clearDrawn();
        m_91291_().clearRendered();
        if (f_91080_ != null) {
            f_91080_.clearTooltips();
        }
        LocalPlayer player = f_91074_;
        if (player != null && f_91073_ != null) {
            pick(partialTick);
            fovModifier = player.getFieldOfViewModifier();

            Entity view = m_91288_();
            boolean firstPerson = f_91066_.m_92176_().isFirstPerson();
            camera.setup(view, eyePosition(view), view.m_146909_(), view.m_146908_(), !firstPerson);

            if (firstPerson) {
                m_91292_().m_109314_(partialTick, new PoseStack(), m_91269_().m_110104_(), player, 15728880);
            }

            if (renderEntities) {
                f_91060_.renderLevel(f_91073_, camera, partialTick, new PoseStack(), m_91269_().m_110104_());
            }

            f_91061_.render(camera, partialTick);

            if (!f_91066_.hideGui) {
                gui.render(new PoseStack(), partialTick);
            }
        }
        if (f_91080_ != null) {
            Screen screen = f_91080_;
            PoseStack screenPose = new PoseStack();
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.DrawScreenEvent.Pre(screen, screenPose, mouseX, mouseY,
                    partialTick))) {
                screen.m_6305_(screenPose, mouseX, mouseY, partialTick);
            }
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.DrawScreenEvent.Post(screen, screenPose, mouseX, mouseY,
                    partialTick));
        }
    }
}
