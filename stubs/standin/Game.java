// Stand-in for Forge's loader and the integrated game: the host's part, which loads a mod and joins one player.
package standin;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Game {
    public final EventBus modBus = new EventBus();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final Minecraft client = new Minecraft();
    public final ServerPlayer player = new ServerPlayer(level);
    public final LocalPlayer clientPlayer = new LocalPlayer(new Level(true, level));

    /** Loads the mod as Forge does on a client, starts the server and joins the player. */
    public Game(Class<?> modClass) {
        MinecraftForge.EVENT_BUS.clear();
        String modid = modClass.getAnnotation(Mod.class).value();
        Language.load(modid);
        FMLJavaModLoadingContext.begin(modBus);
        try {
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
        for (Class<?> subscriber : subscribers(modClass, modid)) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));

        player.client = clientPlayer;
        clientPlayer.connection = player;
        client.f_91074_ = clientPlayer;
        client.f_91073_ = clientPlayer.m_9236_();
    }

    /** The mod's classes, beside its main class, that subscribe to events for this mod. */
    private static List<Class<?>> subscribers(Class<?> modClass, String modid) {
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                return files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .<Class<?>>map(name -> load(name.substring(0, name.length() - 6).replace('/', '.'), modClass.getClassLoader()))
                        .filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)
                                && c.getAnnotation(Mod.EventBusSubscriber.class).modid().equals(modid))
                        .toList();
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> load(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The player looks at this block, on the client and on the server. */
    public void aim(BlockPos pos) {
        clientPlayer.aim = pos;
        player.aim = pos;
    }

    /** Moves the player, on the client and on the server. */
    public void moveTo(BlockPos pos) {
        clientPlayer.position = pos;
        player.position = pos;
    }

    /** The player holds the stack in the main hand, on the client and on the server. */
    public void hold(ItemStack stack) {
        clientPlayer.mainHand = stack;
        player.mainHand = stack;
    }

    /** A right click on the block, as the server handles it. */
    public InteractionResult rightClick(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** A left click on the open screen. */
    public void click(double x, double y) {
        client.f_91080_.m_6375_(x, y, 0);
    }

    /** A left click on the middle of the last place the open screen shows this text. */
    public void clickText(String text) {
        GuiGraphics.Text shown = frame(-1, -1).texts.stream().filter(t -> t.string().equals(text))
                .reduce((first, last) -> last).orElseThrow(() -> new IllegalArgumentException("Not shown: " + text));
        click(shown.x() + client.f_91062_.m_92895_(text) / 2, shown.y() + 1);
    }

    /** Types the text into the open screen. */
    public void type(String text) {
        text.chars().forEach(c -> client.f_91080_.charTyped((char) c));
    }

    /** Clicks the box, empties it with backspace and types the text. */
    public void typeInto(EditBox box, String text) {
        click(box.m_252754_() + 1, box.m_252907_() + 1);
        while (!box.m_94155_().isEmpty()) {
            press(259);
        }
        type(text);
    }

    /** A key press on the open screen. */
    public void press(int keyCode) {
        client.f_91080_.m_7933_(keyCode, 0, 0);
    }

    /** One client tick: START, then END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame of the HUD and the open screen, with the mouse at x, y; gives what was drawn. */
    public GuiGraphics frame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (client.f_91080_ != null) {
            client.f_91080_.m_88315_(graphics, mouseX, mouseY, 0);
        }
        return graphics;
    }

    /** One level stage of a frame; gives the vertices drawn in it. */
    public List<BufferBuilder.Vertex> renderStage(RenderLevelStageEvent.Stage stage) {
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack()));
        return List.copyOf(builder.drawn);
    }

    /** Saves every level's dirty data and reloads it. */
    public void saveAndReload() {
        for (ServerLevel each : server.m_129785_()) {
            each.m_8895_().save();
            each.m_8895_().reload();
        }
    }
}
