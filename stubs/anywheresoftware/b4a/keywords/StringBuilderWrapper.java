// Stand-in for the B4A runtime: a StringBuilder under B4A's names.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() {
		sb = new StringBuilder();
	}

	public StringBuilderWrapper Append(String s) {
		sb.append(s);
		return this;
	}

	public String ToString() {
		return sb.toString();
	}
}
