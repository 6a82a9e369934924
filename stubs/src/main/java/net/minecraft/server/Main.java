// Plain stand-in, not Minecraft's code.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** The console: a client with its integrated server, one line of standard input at a time. */
public final class Main {
    private final MinecraftServer server;
    private final ServerLevel level;

    public Main(Path gameDir) throws Exception {
        ModLoader.load(gameDir);
        server = new MinecraftServer(gameDir);
        level = server.overworld();
    }

    /**
     * Unlike Minecraft's server entry point, which parses launch options and starts a dedicated
     * server, this one ignores its arguments and runs console lines until input ends or a stop
     * line arrives.
     */
    public static void main(String[] args) throws Exception {
        Main console = new Main(Path.of(""));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("[console] ready");
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!console.execute(line)) return;
            } catch (RuntimeException e) {
                System.out.println("[console] error: " + e);
            }
        }
        console.server.stop();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean execute(String line) throws IOException {
        String[] args = line.trim().split("\\s+");
        switch (args[0]) {
            case "" -> { }
            case "join" -> server.getPlayerList().placeNewPlayer(args[1]);
            case "op" -> player(args[1]).setPermissionLevel(4);
            case "as" -> command(line.trim().split("\\s+", 3)[2], player(args[1]).createCommandSourceStack());
            case "tick" -> IntStream.range(0, Integer.parseInt(args[1])).forEach(i -> server.tick());
            case "time" -> level.setDayTime(Long.parseLong(args[2]));
            case "weather" -> level.setWeatherParameters(0, 12000, args[1].equals("rain"), false);
            case "setblock" -> level.setBlockAndUpdate(pos(args, 1), Blocks.byId(args[4]).defaultBlockState());
            case "place" -> place(player(args[1]), pos(args, 2));
            case "use" -> use(player(args[1]), pos(args, 2));
            case "hopper" -> {
                int moved = 0;
                if (level.getBlockEntity(pos(args, 1)) instanceof Container container) {
                    Item item = Items.byId(args[4]);
                    while (moved < Integer.parseInt(args[5]) && insert(container, new ItemStack(item))) moved++;
                }
                System.out.println("[hopper] " + moved + " of " + args[5] + " " + args[4] + " went in");
            }
            case "break" -> {
                List<Entity> before = level.getEntities();
                level.setBlockAndUpdate(pos(args, 1), Blocks.AIR.defaultBlockState());
                System.out.println("[break] drops " + level.getEntities().stream().filter(e -> !before.contains(e)).toList());
            }
            case "summon" -> {
                Monster zombie = new Monster(EntityType.ZOMBIE, level);
                zombie.setPos(3.5, 64, 3.5);
                level.addFreshEntity(zombie);
                System.out.println("[summon] " + zombie);
            }
            case "kill" -> level.getEntities().stream().filter(e -> e.getType().id().equals(args[1]))
                    .forEach(e -> ((LivingEntity) e).die(level.damageSources().generic()));
            case "data" -> data(args);
            case "render" -> {
                ViewportEvent.ComputeFogColor fog = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(0.7F, 0.8F, 1.0F));
                GuiGraphics graphics = new GuiGraphics(854, 480);
                NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
                System.out.printf("[render] fog %.3f %.3f %.3f, overlay %s%n", fog.getRed(), fog.getGreen(), fog.getBlue(), graphics.getDrawn());
            }
            case "creative" -> CreativeModeTab.TABS.forEach(tab -> System.out.println("[creative] " + tab.getDisplayName().getString()
                    + " (icon " + tab.getIconItem() + "): " + tab.getDisplayItems()));
            case "stop" -> {
                server.stop();
                return false;
            }
            default -> command(line.trim(), server.createCommandSourceStack());
        }
        return true;
    }

    private ServerPlayer player(String name) {
        return server.getPlayerList().getPlayerByName(name);
    }

    private static BlockPos pos(String[] args, int from) {
        return new BlockPos(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }

    private void command(String command, CommandSourceStack source) {
        try {
            server.getCommands().execute(command, source);
        } catch (IllegalArgumentException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    private void place(ServerPlayer player, BlockPos pos) {
        ItemStack stack = player.getInventory().items.stream().filter(s -> !s.isEmpty() && s.getItem() instanceof BlockItem)
                .findFirst().orElseThrow();
        BlockItem item = (BlockItem) stack.getItem();
        level.setBlockAndUpdate(pos, item.getBlock().defaultBlockState());
        item.getBlock().setPlacedBy(level, pos, item.getBlock().defaultBlockState(), player, stack);
        System.out.println("[place] " + item.getBlock() + " at " + pos);
        stack.shrink(1);
    }

    private void use(ServerPlayer player, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
        InteractionResult result = event.isCanceled() ? event.getCancellationResult()
                : level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        System.out.println("[use] " + level.getBlockState(pos).getBlock() + ": " + result);
    }

    private static boolean insert(Container container, ItemStack one) {
        int[] slots = container instanceof WorldlyContainer worldly ? worldly.getSlotsForFace(Direction.UP)
                : IntStream.range(0, container.getContainerSize()).toArray();
        for (int slot : slots) {
            if (!container.canPlaceItem(slot, one)
                    || container instanceof WorldlyContainer worldly && !worldly.canPlaceItemThroughFace(slot, one, Direction.UP)) continue;
            ItemStack in = container.getItem(slot);
            if (in.isEmpty()) {
                container.setItem(slot, one);
                return true;
            }
            if (ItemStack.isSameItemSameComponents(in, one) && in.getCount() < Math.min(in.getMaxStackSize(), container.getMaxStackSize())) {
                in.grow(1);
                return true;
            }
        }
        return false;
    }

    private void data(String[] args) {
        if (args.length == 4) {
            BlockPos pos = pos(args, 1);
            System.out.println("[data] " + level.getBlockState(pos).getBlock()
                    + (level.getBlockEntity(pos) != null ? " " + level.getBlockEntity(pos).saveWithoutMetadata(null) : ""));
        } else if (args[1].equals("world")) {
            System.out.println("[data] time " + level.getDayTime() + (level.isDay() ? " day" : " night")
                    + (level.isRaining() ? ", rain for " + level.getRainTime() : ", clear") + ", particles " + level.getParticlesSent()
                    + ", " + level.getDataStorage().save() + ", entities " + level.getEntities());
        } else {
            ServerPlayer p = player(args[1]);
            System.out.println("[data] health " + p.getHealth() + ", exhaustion " + p.getExhaustion() + ", fire " + p.getRemainingFireTicks()
                    + ", effects " + p.getActiveEffects() + ", boss bars " + p.bossBars
                    + ", inventory " + p.getInventory().items.stream().filter(s -> !s.isEmpty()).toList());
        }
    }
}
