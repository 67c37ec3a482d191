// Stand-in for the host application's bounding boxes.
package org.corebounce.lib3d2;

public class C3DBoundingBox {

	public final double[] min = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };

	public final double[] max = { -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };

	public void add(C3DBoundingBox box) {
		for (int i = 0; i < 3; i++) {
			min[i] = Math.min(min[i], box.min[i]);
			max[i] = Math.max(max[i], box.max[i]);
		}
	}

	public void relocate(float x, float y, float z) {
		float[] offset = { x, y, z };
		for (int i = 0; i < 3; i++) {
			min[i] += offset[i];
			max[i] += offset[i];
		}
	}

	public boolean isEmpty() {
		return min[0] > max[0];
	}

}
