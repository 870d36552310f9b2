/*
 * Hooks into Forge client model events to replace the inventory models of custom-model items.
 * onModelRegister asks a set of gun model classes to register their extra models. setModels gives
 * each gun item the constructor for its model. onModelBake walks every registered mod item and
 * swaps its baked inventory model for the one returned by the item's getCustomModel. The swap
 * reads and writes the bake event's model registry, so it only affects models present in that
 * registry when baking runs.
 */
package com.evravan.nmcguns.items.firearms.renderer.guns;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.renderer.ICustomModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.ak47.AK47Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.benelli_m4.BenelliM4Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.deagle.DeagleModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.double_barrel.DoubleBarrelModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.enforcer.EnforcerModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.famas.FamasModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.flamethrower.FlamethrowerModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.glock.GlockModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.lord_of_light.LordofLightModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.m110.M110Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.m4a1.M4A1Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.minigun.MinigunModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.model95.Model95Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.mp5.MP5Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.p90.P90Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.remington.RemingtonModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.rockets.JavelinModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.rockets.RPG7Model;
import com.evravan.nmcguns.items.firearms.renderer.guns.six_shooter.SixShooterModel;
import com.evravan.nmcguns.items.firearms.renderer.guns.uzi.UZIModel;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ModelRenderer {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    @SuppressWarnings("ConstantConditions")
    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        // Items that are not ICustomModel are filtered out inside replaceModel, so the whole item
        // list can be passed here.
        ModItems.ALL_ITEMS.get().forEach(item -> replaceModel(event, item));
    }

    private static void replaceModel(ModelBakeEvent event, Item item) {
        if (!(item instanceof ICustomModel))
            return;
        // The key is the item's registry name plus the inventory variant, so modid:name becomes
        // modid:name#inventory.
        ModelResourceLocation loc = new ModelResourceLocation(item.getRegistryName() + "#inventory");
        BakedModel origin = event.getModelRegistry().get(loc);
        // getCustomModel is called even when nothing was found under the key, so implementations
        // can receive a null origin.
        BakedModel newModel = ((ICustomModel) item).getCustomModel(origin);
        // The registry entry is replaced only when both the original model and the custom model
        // exist. Otherwise the existing mapping, or its absence, stays as it was.
        if (origin != null && newModel != null)
            event.getModelRegistry().put(loc, newModel);
    }

    @SubscribeEvent
    public static void onTextureStitch(TextureStitchEvent.Pre event) {
    }

    /**
     * Model registration runs ahead of baking, so any extra models these fourteen classes add are
     * available when onModelBake builds the replacements.
     */
    @SubscribeEvent
    public static void onModelRegister(ModelRegistryEvent event) {
        AK47Model.addSpecialModels();
        M4A1Model.addSpecialModels();
        FamasModel.addSpecialModels();
        GlockModel.addSpecialModels();
        UZIModel.addSpecialModels();
        MP5Model.addSpecialModels();
        DeagleModel.addSpecialModels();
        EnforcerModel.addSpecialModels();
        SixShooterModel.addSpecialModels();
        Model95Model.addSpecialModels();
        MinigunModel.addSpecialModels();
        DoubleBarrelModel.addSpecialModels();
        RemingtonModel.addSpecialModels();
        BenelliM4Model.addSpecialModels();
    }

    /**
     * Binds each item to the constructor of its model.
     */
    public static void setModels() {
        // Each get() resolves a registered item, so this has to run after item registration has
        // finished. Twenty items are bound here, which is more than the classes that register
        // extra models in onModelRegister.
        ModItems.AK47.get().setCustomModel(AK47Model::new);
        ModItems.M4A1.get().setCustomModel(M4A1Model::new);
        ModItems.FAMAS.get().setCustomModel(FamasModel::new);
        ModItems.GLOCK.get().setCustomModel(GlockModel::new);
        ModItems.P90.get().setCustomModel(P90Model::new);
        ModItems.RPG_7.get().setCustomModel(RPG7Model::new);
        ModItems.FGM_148_JAVELIN.get().setCustomModel(JavelinModel::new);
        ModItems.MP5.get().setCustomModel(MP5Model::new);
        ModItems.UZI.get().setCustomModel(UZIModel::new);
        ModItems.DEAGLE.get().setCustomModel(DeagleModel::new);
        ModItems.ENFORCER.get().setCustomModel(EnforcerModel::new);
        ModItems.SIX_SHOOTER.get().setCustomModel(SixShooterModel::new);
        ModItems.M110.get().setCustomModel(M110Model::new);
        ModItems.MODEL95.get().setCustomModel(Model95Model::new);
        ModItems.MINIGUN.get().setCustomModel(MinigunModel::new);
        ModItems.BENELLI_M4.get().setCustomModel(BenelliM4Model::new);
        ModItems.LORD_OF_LIGHT.get().setCustomModel(LordofLightModel::new);
        ModItems.DOUBLE_BARREL.get().setCustomModel(DoubleBarrelModel::new);
        ModItems.REMINGTON.get().setCustomModel(RemingtonModel::new);
        ModItems.FLAMETHROWER.get().setCustomModel(FlamethrowerModel::new);
    }

}
