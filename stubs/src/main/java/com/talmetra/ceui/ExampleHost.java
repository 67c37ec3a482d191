// Stand-in for the host application: loads the plug-in as its bundle loader does, opens a scene and one of the plug-in's wizards.
package com.talmetra.ceui;

import com.talmetra.cemodel.CELayer;
import com.talmetra.cemodel.CEModel;
import com.talmetra.cemodel.CEModelProvider;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;

import javax.xml.xpath.XPathFactory;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWizard;
import org.xml.sax.InputSource;

public class ExampleHost {

	public static ClassLoader start() throws Exception {
		URL classes = ExampleHost.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, ExampleHost.class.getClassLoader()) {

			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> type = findLoadedClass(name);
					return type != null ? type : name.startsWith("com.talmetra.formats.") ? findClass(name) : super.loadClass(name, resolve);
				}
			}

			@Override
			public URL getResource(String name) {
				return super.getResource(name.startsWith("/") ? name.substring(1) : name);
			}
		};
		Thread.currentThread().setContextClassLoader(loader);
		Display.getDefault();
		loader.loadClass("com.talmetra.formats.cej.Activator").getConstructor().newInstance();
		return loader;
	}

	public static IWorkbenchWizard wizard(ClassLoader loader, String kind) throws Exception {
		String type = XPathFactory.newInstance().newXPath().evaluate("//extension[@point='org.eclipse.ui." + kind + "Wizards']/wizard/@class", new InputSource(loader.getResource("plugin.xml").toString()));
		IWorkbenchWizard wizard = (IWorkbenchWizard) loader.loadClass(type).getConstructor().newInstance();
		wizard.init(null, StructuredSelection.EMPTY);
		return wizard;
	}

	public static void main(String[] args) throws Exception {
		ClassLoader loader = start();
		CEModel model = CEModelProvider.loadFromFile(new File(args[1]), null);
		CEModelProvider.getDefault().setCurrentModel(model);
		List<String> names = Arrays.asList(args).subList(2, args.length);
		for (CELayer layer : model.getLayers()) {
			if (names.contains(layer.toString())) {
				model.getSelectionProvider().getSelectedObjectsSet().add(layer);
			}
			layer.getScene3DObjects(CELayer.ALL).stream().filter(shape -> names.contains(shape.toString())).forEach(model.getSelectionProvider().getSelectedObjectsSet()::add);
		}
		if (new WizardDialog(null, wizard(loader, args[0])).open() == Window.OK && args[0].equals("import")) {
			CEModelProvider.write(model, System.out);
		}
	}

}
