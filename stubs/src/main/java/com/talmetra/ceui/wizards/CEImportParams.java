// Stand-in for the host application's import parameters.
package com.talmetra.ceui.wizards;

import com.talmetra.cemodel.IImportParams;
import com.talmetra.coords.CoordSys;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.corebounce.caf.Flags;
import org.corebounce.collections.Tuple2;
import org.corebounce.lib3d2.C3DBoundingBox;

public abstract class CEImportParams implements IImportParams, Serializable {

	public static class FieldInfo implements Serializable {

		String[] extensions;

		public void set(Flags.Flag flag, String[] extensions) {
			this.extensions = extensions;
		}

	}

	private final Map<String, FieldInfo> fields = new HashMap<>();

	private final Map<String, Object> values = new HashMap<>();

	public CEImportParams(Flags.Flag fileFlag, Class<?>[] extraTypes) {
	}

	public FieldInfo getFieldInfo(String name) {
		return fields.computeIfAbsent(name, n -> new FieldInfo());
	}

	@Override
	public Object get(String name) {
		return values.get(name);
	}

	public void put(String name, Object value) {
		values.put(name, value);
	}

	public abstract Tuple2<C3DBoundingBox, CoordSys> compBoundingBoxAndCoordSys();

	@Override
	public Tuple2<C3DBoundingBox, CoordSys> getBoundingBoxAndCoordSys() {
		Tuple2<C3DBoundingBox, CoordSys> result = compBoundingBoxAndCoordSys();
		return result == null ? new Tuple2<>(null, null) : result;
	}

}
