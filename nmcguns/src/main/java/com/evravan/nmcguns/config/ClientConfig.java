/*
 * Holds the mod's client-side config values in static fields that build fills through
 * ConfigHelper's wrapper, which also records a display entry for every section and value. The
 * fields stay null until register runs build, creates the spec from those definitions and
 * registers it as a CLIENT config. ADS_SENSITIVITIES maps each scope magnification to the matching
 * sensitivity field.
 */
package com.evravan.nmcguns.config;

import com.evravan.nmcguns.items.firearms.misc.ScopeItem;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ClientConfig {

  public static ForgeConfigSpec CLIENT_SPEC;

  public static ForgeConfigSpec.IntValue TYPE;
  public static ForgeConfigSpec.DoubleValue RED;
  public static ForgeConfigSpec.DoubleValue GREEN;
  public static ForgeConfigSpec.DoubleValue BLUE;
  public static ForgeConfigSpec.DoubleValue TRANSPARENCY;
  public static ForgeConfigSpec.DoubleValue SCALE;
  public static ForgeConfigSpec.DoubleValue X1_ADS_SENSITIVITY;
  public static ForgeConfigSpec.DoubleValue X2_ADS_SENSITIVITY;
  public static ForgeConfigSpec.DoubleValue X3_ADS_SENSITIVITY;
  public static ForgeConfigSpec.DoubleValue X4_ADS_SENSITIVITY;
  public static ForgeConfigSpec.DoubleValue X6_ADS_SENSITIVITY;
  public static ForgeConfigSpec.DoubleValue X8_ADS_SENSITIVITY;
  public static ForgeConfigSpec.DoubleValue X10_ADS_SENSITIVITY;
  /**
   * Values are wrapped in suppliers because the map is built at class initialization while the
   * fields are still null; each lookup reads the field at call time.
   */
  public static final Map<ScopeItem.Magnification, Supplier<ForgeConfigSpec.DoubleValue>> ADS_SENSITIVITIES = ImmutableMap.<ScopeItem.Magnification, Supplier<ForgeConfigSpec.DoubleValue>>builder()
          .put(ScopeItem.Magnification.X1, () -> ClientConfig.X1_ADS_SENSITIVITY)
          .put(ScopeItem.Magnification.X2, () -> ClientConfig.X2_ADS_SENSITIVITY)
          .put(ScopeItem.Magnification.X3, () -> ClientConfig.X3_ADS_SENSITIVITY)
          .put(ScopeItem.Magnification.X4, () -> ClientConfig.X4_ADS_SENSITIVITY)
          .put(ScopeItem.Magnification.X6, () -> ClientConfig.X6_ADS_SENSITIVITY)
          .put(ScopeItem.Magnification.X8, () -> ClientConfig.X8_ADS_SENSITIVITY)
          .put(ScopeItem.Magnification.X10, () -> ClientConfig.X10_ADS_SENSITIVITY)
          .build();
  public static ForgeConfigSpec.DoubleValue TEST;

  public static List<ConfigHelper.SimpleConfigVisual> GENERAL_CLIENT_CONFIGS;

  public static void build(ForgeConfigSpec.Builder baseBuilder) {
    ConfigHelper.ConfigBuilderWrapper builder = new ConfigHelper.ConfigBuilderWrapper(baseBuilder);

    // Every value sits in the "firearms" section, and the wrapper prefixes each key, so "red"
    // becomes "options.nmcguns.firearms.red".
    builder.push("firearms");
    // Integer overload: default 2, allowed range 1 to 2.
    ClientConfig.TYPE = builder.define("type", 2, 1, 2);
    ClientConfig.RED = builder.define("red", 1.0, 0.0, 1.0);
    ClientConfig.GREEN = builder.define("green", 1.0, 0.0, 1.0);
    ClientConfig.BLUE = builder.define("blue", 1.0, 0.0, 1.0);
    ClientConfig.TRANSPARENCY = builder.define("transparency", 0.45, 0, 1);
    ClientConfig.SCALE = builder.define("scale", 0.125, 0, 1);
    ClientConfig.X1_ADS_SENSITIVITY = builder.define("x1_ads_sensitivity_factor", 1.0, 0.001f, 10.0);
    ClientConfig.X2_ADS_SENSITIVITY = builder.define("x2_ads_sensitivity_factor", 1.0, 0.001f, 10.0);
    ClientConfig.X3_ADS_SENSITIVITY = builder.define("x3_ads_sensitivity_factor", 1.0, 0.001f, 10.0);
    ClientConfig.X4_ADS_SENSITIVITY = builder.define("x4_ads_sensitivity_factor", 1.0, 0.001f, 10.0);
    ClientConfig.X6_ADS_SENSITIVITY = builder.define("x6_ads_sensitivity_factor", 0.1f, 0.001f, 10.0);
    ClientConfig.X8_ADS_SENSITIVITY = builder.define("x8_ads_sensitivity_factor", 0.08f, 0.001f, 10.0);
    ClientConfig.X10_ADS_SENSITIVITY = builder.define("x10_ads_sensitivity_factor", 0.05f, 0.001f, 10.0);
    // The float upper bound makes this call resolve to the double overload even though the other
    // arguments are int literals.
    ClientConfig.TEST = builder.define("test", 0, -10000, Float.MAX_VALUE);
    builder.pop();

    // The list holds 15 entries in definition order: the "firearms" section first, then one
    // numeric entry per defined value.
    GENERAL_CLIENT_CONFIGS = builder.getVisuals();
  }

  /**
   * Order matters: build must define the values before builder.build() creates the spec from them,
   * and the spec must be stored before it is registered.
   */
  public static void register(ModLoadingContext ctx) {
    final ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
    ClientConfig.build(builder);
    ClientConfig.CLIENT_SPEC = builder.build();
    ctx.registerConfig(ModConfig.Type.CLIENT, ClientConfig.CLIENT_SPEC);
  }
}
