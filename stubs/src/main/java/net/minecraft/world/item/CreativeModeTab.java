// Stand-in for Minecraft's CreativeModeTab: an icon, a title and the entries its generator lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder builder) {
        this.icon = builder.icon;
        this.title = builder.title;
        this.generator = builder.generator;
    }

    /** Forge's builder */
    public static Builder builder() {
        return new Builder();
    }

    /** getIconItem */
    public ItemStack m_40787_() {
        // The supplier runs on every call; Minecraft's tab keeps the first icon.
        return icon.get();
    }

    /** getDisplayName */
    public Component m_40786_() {
        return title;
    }

    /** getDisplayItems: what the generator lists, in its order */
    public List<ItemStack> m_261235_() {
        List<ItemStack> items = new ArrayList<>();
        // Runs the generator on each call and keeps duplicates, where Minecraft's tab returns its
        // last built contents and throws on a duplicate.
        generator.m_257865_(new ItemDisplayParameters(), item -> items.add(new ItemStack(item.m_5456_())));
        return items;
    }

    public record ItemDisplayParameters() {
    }

    @FunctionalInterface
    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private Component title = Component.m_237113_("");
        private DisplayItemsGenerator generator = (parameters, output) -> {
        };

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        /** title */
        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
