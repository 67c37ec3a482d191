// Stand-in for the host application's vectors.
package org.corebounce.math;

public class Vector3D {

	public static final Vector3D ZERO = new Vector3D(0, 0, 0);

	public final double x, y, z;

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

}
