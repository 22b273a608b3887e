// Stand-in for the B4A runtime: B4A's List over an ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
	private ArrayList<Object> list;

	public boolean IsInitialized() {
		return list != null;
	}

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	public void Clear() {
		list.clear();
	}

	public void Add(Object item) {
		list.add(item);
	}

	public Object Get(int index) {
		return list.get(index);
	}
}
