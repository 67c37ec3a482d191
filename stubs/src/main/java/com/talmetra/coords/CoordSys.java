// Stand-in for the host application's coordinate systems.
package com.talmetra.coords;

public interface CoordSys {
}
