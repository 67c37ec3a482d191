// Stand-in for the host application's image registry: plug-in resources come from the context class loader.
package org.corebounce.swt;

import org.eclipse.jface.resource.ImageDescriptor;

public class ImageRegistry {

	public static ImageDescriptor getPluginImageDescriptor(String pluginId, String path) {
		return ImageDescriptor.createFromURL(Thread.currentThread().getContextClassLoader().getResource(path));
	}

}
