package ph.lannovel.lang;

/**
 * A check box in a claim's operation trees: its text, whether it is checked, the item code and the
 * code of the group it belongs to. The tree shows its text.
 */
public class MCheckBoxNode {
	String text;
	boolean selected;
	String code;
	String groupCode;

	public MCheckBoxNode(String text, boolean selected, String code, String groupCode) {
		this.text = text;
		this.selected = selected;
		this.code = code;
		this.groupCode = groupCode;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getCode() {
		return code;
	}

	public String toString() {
		return text;
	}
}
