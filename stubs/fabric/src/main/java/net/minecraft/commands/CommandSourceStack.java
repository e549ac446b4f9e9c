// Stand-in for Minecraft's CommandSourceStack: the console, which prints its feedback.
package net.minecraft.commands;

import java.io.PrintStream;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public final class CommandSourceStack {
    private final PrintStream out;

    public CommandSourceStack(PrintStream out) {
        this.out = out;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        out.println("[console] " + message.get().getString());
    }
}
