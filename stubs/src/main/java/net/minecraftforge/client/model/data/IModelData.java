// Plain stand-in of Forge's net.minecraftforge.client.model.data.IModelData (host class, not Forge's code).
package net.minecraftforge.client.model.data;

/**
 * Empty here; Forge's interface declares hasProperty, getData and setData.
 */
public interface IModelData {
}
