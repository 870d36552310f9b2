/*
 * Client-side Inject hook lists, typed by the value each hook passes on: String for item
 * descriptions, Component for item names and Void for ammo rendering. They start empty and are
 * public so other code can add hooks.
 */
package com.evravan.nmcguns.api;

import java.util.ArrayList;
import java.util.List;

import com.evravan.nmcguns.api.NMCGunsInjections.Inject;

import net.minecraft.network.chat.Component;

public class NMCGunsClientInjections {
    public static final List<Inject<String>> ITEM_DESCRIPTION_INJECTS = new ArrayList<>();
    public static final List<Inject<Component>> ITEM_NAME_INJECTS = new ArrayList<>();
    public static final List<Inject<Void>> AMMO_RENDERER_INJECTS = new ArrayList<>();
}
