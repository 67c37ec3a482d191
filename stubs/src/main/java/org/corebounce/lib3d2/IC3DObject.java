// Stand-in for the host application's 3D objects.
package org.corebounce.lib3d2;

public interface IC3DObject {

	C3DBoundingBox getBoundingBox();

}
