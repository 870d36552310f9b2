// Plain stand-in of Minecraft's net.minecraft.client.gui.screens.MouseSettingsScreen (host class, not the game's code).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Option;
import net.minecraft.client.Options;
import net.minecraft.client.ProgressOption;
import net.minecraft.network.chat.TranslatableComponent;

// The mouse settings: its options (f_96219_, writable) become the screen's option list when opened.
public class MouseSettingsScreen extends Screen {
    /**
     * Sensitivity alone here; the game's screen lists further mouse options.
     */
    public static Option[] f_96219_ = { // OPTIONS
        new ProgressOption("options.sensitivity", 0.0, 1.0, 0.0F, o -> o.f_92053_, (o, v) -> o.f_92053_ = v,
                (o, opt) -> new TranslatableComponent("options.sensitivity"))
    };

    private final Screen lastScreen;
    public final List<Option> list = new ArrayList<>();

    public MouseSettingsScreen(Screen lastScreen, Options options) {
        super(new TranslatableComponent("options.mouse_settings.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void m_7856_() {
        list.clear();
        list.addAll(Arrays.asList(f_96219_));
    }

}
