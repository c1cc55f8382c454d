// Stand-in for Minecraft's NonNullList: a list that refuses nulls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Objects;

/**
 * withSize's list can grow here, unlike Minecraft's fixed-size one.
 */
public class NonNullList<E> extends ArrayList<E> {
    /** create */
    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>();
    }

    /** withSize */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        NonNullList<E> list = new NonNullList<>();
        for (int i = 0; i < size; i++) {
            list.add(Objects.requireNonNull(fill));
        }
        return list;
    }

    @Override
    public boolean add(E element) {
        return super.add(Objects.requireNonNull(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, Objects.requireNonNull(element));
    }
}
