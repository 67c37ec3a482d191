// Stand-in for the host application's scene origin.
package org.corebounce.lib3d2.trans;

import org.corebounce.lib3d2.C3DBoundingBox;

public class C3DOrigin {

	private static final double MAX_SIZE = 1000000;

	private final double[] offset = new double[3];

	public void getOffset(double[] result) {
		System.arraycopy(offset, 0, result, 0, 3);
	}

	public void setOffset(double[] offset) {
		System.arraycopy(offset, 0, this.offset, 0, 3);
	}

	public void copyFrom(C3DOrigin origin) {
		setOffset(origin.offset);
	}

	public static boolean isBBoxTooLarge(C3DBoundingBox box) {
		for (int i = 0; i < 3; i++) {
			if (box.max[i] - box.min[i] > MAX_SIZE) {
				return true;
			}
		}
		return false;
	}

}
