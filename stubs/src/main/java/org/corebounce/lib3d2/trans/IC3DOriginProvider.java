// Stand-in for the host application's origin providers.
package org.corebounce.lib3d2.trans;

public interface IC3DOriginProvider {

	C3DOrigin getOrigin();

}
