/*
 * Builds a four-slot contract menu on its own container, followed by the 27 main-inventory slots
 * and 9 hotbar slots of the player. Slots 0 and 1 accept a stack only when its
 * m_41720_().m_5524_() result contains a fixed text, while slots 2 and 3 refuse every stack
 * through m_5857_. m_7648_ moves stacks between the contract block and the player block and relies
 * on the slot order set in the constructor.
 */
package fr.pridazo.mod.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ContractMenu extends AbstractContainerMenu {

	// Each contract slot holds a single item
	private final SimpleContainer container = new SimpleContainer(4) {
		@Override
		public int m_6893_() {
			return 1;
		}
	};

	/**
	 * Ignores the buffer, so this constructor builds the same empty menu as the two-argument one.
	 */
	public ContractMenu(int id, Inventory inv, FriendlyByteBuf buf) {
		this(id, inv);
	}

	public ContractMenu(int id, Inventory inv) {
		super(ModMenuTypes.CONTRACT_MENU.get(), id);

		// Slots are added in order, giving menu indices 0–3 here, 4–30 for the main inventory and
		// 31–39 for the hotbar.
		m_38897_(new Slot(container, 0, 26, 35) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41720_().m_5524_().contains("contract_parchment");
			}
		});

		m_38897_(new Slot(container, 1, 62, 35) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41720_().m_5524_().contains("seal");
			}
		});

		m_38897_(new Slot(container, 2, 116, 35) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		});

		m_38897_(new Slot(container, 3, 152, 35) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}
		});

		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				m_38897_(new Slot(inv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}

		for (int k = 0; k < 9; ++k) {
			m_38897_(new Slot(inv, k, 8 + k * 18, 142));
		}
	}

	@Override
	public @NotNull ItemStack m_7648_(Player player, int index) {
		ItemStack copy = ItemStack.f_41583_;

		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack current = slot.m_7993_();
			copy = current.m_41777_();

			// Contract stacks go to indices 4–40 with m_38903_ given true, while player stacks aim
			// only at the low indices 0–2.
			if (index < 4) {
				if (!m_38903_(current, 4, 40, true)) {
					return ItemStack.f_41583_;
				}
			} else {
				if (!m_38903_(current, 0, 2, false)) {
					return ItemStack.f_41583_;
				}
			}

			if (current.m_41619_()) {
				slot.m_269060_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}

			// An unchanged count means nothing moved, so an empty stack is returned instead of the
			// copy.
			if (current.m_41613_() == copy.m_41613_()) {
				return ItemStack.f_41583_;
			}

			slot.m_142406_(player, current);
		}

		return copy;
	}

	// Closing the menu hands whatever is left in the contract slots back to the player.
	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		this.m_150411_(player, this.container);
	}

	@Override
	public boolean m_6875_(Player player) {
		return true;
	}
}
