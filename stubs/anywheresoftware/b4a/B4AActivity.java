// Stand-in for the B4A runtime: an activity that collects the menu items its subs add.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
