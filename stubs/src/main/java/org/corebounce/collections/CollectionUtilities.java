// Stand-in for the host application's collection helpers.
package org.corebounce.collections;

import java.util.Collection;

public class CollectionUtilities {

	public static <T> void addAll(Collection<T> to, Iterable<? extends T> from) {
		from.forEach(to::add);
	}

}
