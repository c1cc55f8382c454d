/*
 * Checks the contract menu's slot rules and shift-click moves on a fresh server player's
 * inventory. The menu has 40 slots: four contract slots, then the player's 27 main slots and 9
 * hotbar slots, which is why hotbar slot 0 is menu index 4 + 27 = 31.
 */
package fr.pridazo.mod.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.pridazo.mod.item.ModItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Host;

class ContractMenuTest {

    @BeforeAll
    static void load() throws Exception {
        Host.load();
    }

    @Test
    void slotsAcceptOnlyTheirItems() {
        ContractMenu menu = new ContractMenu(1, Host.startServer().m_150109_());
        ItemStack parchment = new ItemStack(ModItems.CONTRACT_PARCHMENT.get());
        ItemStack seal = new ItemStack(ModItems.LEGAL_SEAL.get());
        // Slot 0 takes only parchment and slot 1 only seals; slots 2 and 3 refuse both tested
        // items.
        assertTrue(menu.f_38839_.get(0).m_5857_(parchment));
        assertFalse(menu.f_38839_.get(0).m_5857_(seal));
        assertTrue(menu.f_38839_.get(1).m_5857_(seal));
        assertFalse(menu.f_38839_.get(1).m_5857_(parchment));
        assertFalse(menu.f_38839_.get(2).m_5857_(parchment));
        assertFalse(menu.f_38839_.get(3).m_5857_(seal));
        assertEquals(40, menu.f_38839_.size());
    }

    @Test
    void shiftClickMovesBetweenContractAndInventory() {
        Player player = Host.startServer();
        ContractMenu menu = new ContractMenu(1, player.m_150109_());
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.CONTRACT_PARCHMENT.get(), 3));

        // Hotbar slot 0 is menu index 31: one parchment goes to the single-item contract slot 0.
        ItemStack moved = menu.m_7648_(player, 31);
        // The returned stack shows the original count of 3, not the amount moved.
        assertEquals(3, moved.m_41613_());
        // Only one parchment fits the contract slot, so two stay in hotbar slot 0.
        assertEquals(1, menu.f_38839_.get(0).m_7993_().m_41613_());
        assertEquals(2, player.m_150109_().m_8020_(0).m_41613_());

        // Back out: the contract slot merges into the matching stack of the player's inventory.
        menu.m_7648_(player, 0);
        // Moving back empties the contract slot and the parchment rejoins hotbar slot 0, making 3
        // again.
        assertFalse(menu.f_38839_.get(0).m_6657_());
        assertEquals(3, player.m_150109_().m_8020_(0).m_41613_());
    }
}
