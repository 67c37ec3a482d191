// Stand-in for the host application's importer registry: importers are read from the plugin.xml files on the context class path.
package com.talmetra.cemodel;

import java.net.URL;
import java.util.Collections;

import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

public class CELayerFactory {

	public static CEAbstractLayerImporter getImporter(String extension) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			for (URL url : Collections.list(loader.getResources("plugin.xml"))) {
				String type = XPathFactory.newInstance().newXPath().evaluate("//extension[@point='com.talmetra.cemodel.importers']/importer[@extension='" + extension + "']/@class", new InputSource(url.toString()));
				if (!type.isEmpty()) {
					return (CEAbstractLayerImporter) loader.loadClass(type).getConstructor().newInstance();
				}
			}
			return null;
		}
		catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

}
