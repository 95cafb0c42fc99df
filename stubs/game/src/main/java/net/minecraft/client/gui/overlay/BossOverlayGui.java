// Stand-in for Minecraft 1.16.5's BossOverlayGui, not the game's class: the HUD's boss bars. Each bar
// first goes to Forge as a RenderGameOverlayEvent.BossInfo and is drawn as vanilla draws it unless a
// listener cancels the event.
package net.minecraft.client.gui.overlay;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.ClientBossInfo;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class BossOverlayGui extends AbstractGui {
    private static final ResourceLocation GUI_BARS_TEXTURES = new ResourceLocation("textures/gui/bars.png");

    private final Minecraft client;
    private final Map<UUID, ClientBossInfo> events = new LinkedHashMap<>();

    public BossOverlayGui(Minecraft client) {
        this.client = client;
    }

    /**
     * Stand-in only: where the game would apply the server's boss bar packet.
     */
    public void add(ClientBossInfo bar) {
        events.put(bar.func_186737_d(), bar);
    }

    public void render(MatrixStack matrixStack) {
        int width = client.func_228018_at_().func_198107_o();
        int y = 12;
        for (ClientBossInfo bar : events.values()) {
            int x = width / 2 - 91;
            // Only this pre event is posted, without the matrix stack, window or bar position;
            // Forge's overlay also posts a post event after each bar.
            RenderGameOverlayEvent.BossInfo event = new RenderGameOverlayEvent.BossInfo(bar, 10 + client.field_71466_p.field_78288_b);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                String name = bar.func_186744_e().getString();
                System.out.println("[vanilla] boss bar \"" + name + "\"");
                client.func_110434_K().func_110577_a(GUI_BARS_TEXTURES);
                int row = bar.func_186736_g().ordinal() * 10;
                func_238463_a_(matrixStack, x, y, 0, row, 182, 5, 256, 256);
                // The fill is drawn even at zero width and no notch overlay is drawn, while the
                // game skips an empty fill and draws notches for notched bars.
                func_238463_a_(matrixStack, x, y, 0, row + 5, (int) (bar.func_186738_f() * 183.0F), 5, 256, 256);
                client.field_71466_p.func_238405_a_(matrixStack, name, width / 2f - client.field_71466_p.func_78256_a(name) / 2f, y - 9, 0xFFFFFF);
            }
            y += event.getIncrement();
            if (y >= client.func_228018_at_().func_198087_p() / 3) break;
        }
    }
}
