/*
 * Contract for a type that takes a Model.ModelGetter and maps a BakedModel to a custom BakedModel.
 */
package com.evravan.nmcguns.items.firearms.renderer;

import com.evravan.nmcguns.items.firearms.renderer.guns.Model;

import net.minecraft.client.resources.model.BakedModel;

public interface ICustomModel {
   void setCustomModel(Model.ModelGetter getter);

   BakedModel getCustomModel(BakedModel model);
}
