// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.collections.Map, written from the project's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A map wrapper over an insertion-ordered java.util.Map. */
public class Map extends AbsObjectWrapper<Map.MyMap> {
	/** The wrapped map; JSONParser makes these for JSON objects. */
	public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public void Clear() {
		getObject().clear();
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return new java.util.ArrayList<Object>(getObject().keySet()).get(index);
	}

	public Object GetValueAt(int index) {
		return new java.util.ArrayList<Object>(getObject().values()).get(index);
	}
}
