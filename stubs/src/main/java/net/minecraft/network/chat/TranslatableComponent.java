// Plain stand-in of Minecraft's net.minecraft.network.chat.TranslatableComponent (host class, not the game's code).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A text given by a translation key and arguments; getString looks the key up in {@link #translator}. */
public class TranslatableComponent extends BaseComponent {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    /** Key to pattern lookup; the client's language sets it (default: the key itself). */
    public static Function<String, String> translator = k -> k;

    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key) {
        this(key, new Object[0]);
    }

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getContents() {
        String pattern = translator.apply(key);
        if (pattern == null) {
            pattern = key;
        }
        StringBuilder sb = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int pos = 0;
        int next = 0;
        while (m.find(pos)) {
            sb.append(pattern, pos, m.start());
            String conv = m.group(2);
            if ("%".equals(conv)) {
                sb.append('%');
            } else if ("s".equals(conv) || "d".equals(conv)) {
                int idx = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                sb.append(idx >= 0 && idx < args.length ? argString(args[idx]) : "");
            } else {
                sb.append(m.group());
            }
            pos = m.end();
            if (m.end() == m.start()) {
                break;
            }
        }
        sb.append(pattern.substring(Math.min(pos, pattern.length())));
        return sb.toString();
    }

    private static String argString(Object o) {
        return o instanceof Component c ? c.getString() : String.valueOf(o);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof TranslatableComponent t && key.equals(t.key) && Arrays.equals(args, t.args) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return (key.hashCode() * 31 + Arrays.hashCode(args)) * 31 + super.hashCode();
    }
}
