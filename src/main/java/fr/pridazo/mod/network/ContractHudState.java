/*
 * Keeps the client's copy of the contract HUD in static volatile fields, which the getters read.
 * updateFromPayload parses a whole payload into locals and only then assigns every field. clear()
 * restores the same defaults that the fields and the parser start from, so these three sets of
 * defaults must stay in step.
 */
package fr.pridazo.mod.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContractHudState {

	public record PartyEntry(String role, String name, boolean signed, boolean validated) {
	}

	private static volatile boolean enabled = true;
	private static volatile String activeChatId = "-";
	private static volatile int openCount = 0;
	private static volatile String contractId = null;
	private static volatile String contractType = "-";
	private static volatile String status = "-";
	private static volatile String statusCode = "-";
	private static volatile String amount = "0$";
	private static volatile String validation = "0/0";
	private static volatile String condition = "-";
	private static volatile int chatMessages = 0;
	private static volatile List<PartyEntry> parties = Collections.emptyList();

	private ContractHudState() {
	}

	public static void clear() {
		enabled = true;
		activeChatId = "-";
		openCount = 0;
		contractId = null;
		contractType = "-";
		status = "-";
		statusCode = "-";
		amount = "0$";
		validation = "0/0";
		condition = "-";
		chatMessages = 0;
		parties = Collections.emptyList();
	}

	// Payload is line based: a "enabled=..." header, a "contract=..." line of key=value pairs, and "party|..." rows
	public static void updateFromPayload(String payload) {
		// A null or blank payload is treated as no contract at all.
		if (payload == null || payload.isBlank()) {
			clear();
			return;
		}

		String[] lines = payload.split("\n");
		String newChat = "-";
		boolean newEnabled = true;
		int newOpen = 0;
		String newId = null;
		String newType = "-";
		String newStatus = "-";
		String newCode = "-";
		String newAmount = "0$";
		String newVal = "0/0";
		String newCond = "-";
		int newMsgs = 0;
		// Because parsing starts from defaults, any line or key missing from a payload resets that
		// value instead of keeping the previous one.
		List<PartyEntry> parsedParties = new ArrayList<>();

		for (String line : lines) {
			// Example: "enabled=1|chat=7|open=2" gives enabled true, chat "7" and open 2; any
			// enabled value other than "1" means false.
			if (line.startsWith("enabled=")) {
				for (String token : line.split("\\|")) {
					int eq = token.indexOf('=');
					// Tokens without '=' or with an empty key are skipped; the value is everything
					// after the first '=', so "a=b=c" yields "b=c".
					if (eq <= 0) {
						continue;
					}
					String k = token.substring(0, eq);
					String v = token.substring(eq + 1);
					if ("enabled".equals(k)) {
						newEnabled = "1".equals(v);
					} else if ("chat".equals(k)) {
						newChat = v;
					} else if ("open".equals(k)) {
						newOpen = parseIntSafe(v);
					}
				}
			} else if (line.startsWith("contract=")) {
				// The leading "contract=ID" token is itself read under the contract key, and
				// unknown keys fall through the switch and are ignored.
				for (String token : line.split("\\|")) {
					int eq = token.indexOf('=');
					if (eq <= 0) {
						continue;
					}
					String k = token.substring(0, eq);
					String v = token.substring(eq + 1);
					switch (k) {
						case "contract" -> newId = v;
						case "type" -> newType = v;
						case "status" -> newStatus = v;
						case "code" -> newCode = v;
						case "amount" -> newAmount = v;
						case "val" -> newVal = v;
						case "cond" -> newCond = v;
						case "msgs" -> newMsgs = parseIntSafe(v);
					}
				}
			} else if (line.startsWith("party|")) {
				// The -1 limit keeps trailing empty columns: "party|buyer|X|1|" splits into five
				// parts and gives signed true and validated false, whereas a plain split would
				// drop the last part and skip the row.
				String[] cols = line.split("\\|", -1);
				if (cols.length >= 5) {
					parsedParties.add(new PartyEntry(
							cols[1],
							cols[2],
							"1".equals(cols[3]),
							"1".equals(cols[4])
					));
				}
			}
		}

		enabled = newEnabled;
		activeChatId = newChat;
		openCount = newOpen;
		contractId = newId;
		contractType = newType;
		status = newStatus;
		statusCode = newCode;
		amount = newAmount;
		validation = newVal;
		condition = newCond;
		chatMessages = newMsgs;
		parties = Collections.unmodifiableList(parsedParties);
	}

	private static int parseIntSafe(String raw) {
		try {
			// Surrounding spaces are trimmed, and non-numeric or out-of-range text gives 0.
			return Integer.parseInt(raw.trim());
		} catch (NumberFormatException ignored) {
			return 0;
		}
	}

	public static boolean isServerHudEnabled() {
		return enabled;
	}

	public static boolean isShowingContract() {
		// A contract line with no contract key, or with "-" as its value, leaves the HUD hidden.
		return enabled && contractId != null && !"-".equals(contractId);
	}

	public static String getActiveChatId() {
		return activeChatId;
	}

	public static int getOpenCount() {
		return openCount;
	}

	public static String getContractId() {
		return contractId;
	}

	public static String getContractType() {
		return contractType;
	}

	public static String getStatus() {
		return status;
	}

	public static String getStatusCode() {
		return statusCode;
	}

	public static String getAmount() {
		return amount;
	}

	public static String getValidation() {
		return validation;
	}

	public static String getCondition() {
		return condition;
	}

	public static int getChatMessages() {
		return chatMessages;
	}

	public static List<PartyEntry> getParties() {
		return parties;
	}
}
