// Stand-in for the host application's document manager; scenes are stored in a plain text format (see README.md).
package com.talmetra.cemodel;

import com.talmetra.cemodel.environment.CEEnvironmentLayer;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.corebounce.lib3d2.C3DBoundingBox;
import org.corebounce.lib3d2.state.C3DBookmarks;
import org.corebounce.lib3d2.state.C3DBookmarks.Bookmark;
import org.corebounce.lib3d2.state.C3DCameras;
import org.corebounce.lib3d2.state.C3DCameras.Camera;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public class CEModelProvider {

	private static final CEModelProvider DEFAULT = new CEModelProvider();

	private static final Map<String, Integer> WORDS = Map.of("origin", 4, "variants", 3, "variant", 5, "layer", 4, "environment", 2, "shape", 8, "camera", 2, "bookmark", 3);

	private CEModel currentModel;

	public static CEModelProvider getDefault() {
		return DEFAULT;
	}

	public CEModel getCurrentModel() {
		return currentModel;
	}

	public void setCurrentModel(CEModel currentModel) {
		this.currentModel = currentModel;
	}

	public CEModel getEmptyDocument(IFile file) {
		return new CEModel(file.getLocation().toFile());
	}

	public void storeDocument(CEModel model) throws IOException {
		try (PrintStream out = new PrintStream(model.getFile(), StandardCharsets.UTF_8)) {
			write(model, out);
		}
	}

	public void closeDocument(CEModel model) {
		if (model == currentModel) {
			currentModel = null;
		}
	}

	public C3DBookmarks getBookmarks() {
		return currentModel.getBookmarks();
	}

	public C3DCameras getCameras() {
		return currentModel.getCameras();
	}

	public static void write(CEModel model, PrintStream out) {
		double[] origin = new double[3];
		model.getOrigin().getOffset(origin);
		out.println("origin " + origin[0] + " " + origin[1] + " " + origin[2]);
		CEVariants variants = model.getVariants();
		out.println("variants " + (variants.getActiveVariant() == null ? "-" : variants.getActiveVariant().getId()) + " " + variants.isDefaultObjectsVisible());
		for (CEVariant variant : variants.getVariants()) {
			out.printf("variant %d %06x %s %s%n", variant.getVariantBit(), variant.getColor(), variant.getId(), variant.getName());
		}
		for (CELayer layer : model.getLayers()) {
			String path = layer.getGroup().path(model.root);
			out.println(layer instanceof CEEnvironmentLayer ? "environment " + layer : "layer " + layer.getVariant() + " " + (path == null ? "-" : path) + " " + layer);
			for (CEShape shape : layer.getScene3DObjects(CELayer.ALL)) {
				C3DBoundingBox box = shape.getBoundingBox();
				out.println("shape " + box.min[0] + " " + box.min[1] + " " + box.min[2] + " " + box.max[0] + " " + box.max[1] + " " + box.max[2] + " " + shape);
			}
		}
		for (Camera camera : model.getCameras().getAll()) {
			out.println("camera " + camera);
		}
		for (Bookmark bookmark : model.getBookmarks().getAll()) {
			out.println("bookmark " + (bookmark.getParentCamera() == null ? "-" : bookmark.getParentCamera().getName()) + " " + bookmark);
		}
	}

	public static CEModel loadFromFile(File file, IProgressMonitor monitor) throws IOException {
		CEModel model = new CEModel(file);
		CELayer layer = null;
		String active = null;
		List<String> lines = Files.readAllLines(file.toPath());
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] w = line.split(" ");
			try {
				int count = WORDS.get(w[0]);
				w = line.split(" ", count);
				if (w.length != count) {
					throw new IllegalArgumentException();
				}
				switch (w[0]) {
				case "origin" -> model.getOrigin().setOffset(new double[] { Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]) });
				case "variants" -> {
					active = w[1];
					model.getVariants().setDefaultObjectsVisible(Boolean.parseBoolean(w[2]));
				}
				case "variant" -> {
					CEVariant variant = new CEVariant(w[4], w[3], Integer.parseInt(w[1]));
					variant.setColor(Integer.parseInt(w[2], 16));
					model.getVariants().addVariant(variant, -1);
				}
				case "layer" -> layer = new CELayer(model, model.root.group("-".equals(w[2]) ? null : w[2]), w[3], Long.parseLong(w[1]));
				case "environment" -> layer = new CEEnvironmentLayer(model, model.root, w[1]);
				case "shape" -> {
					C3DBoundingBox box = new C3DBoundingBox();
					for (int k = 0; k < 3; k++) {
						box.min[k] = Double.parseDouble(w[k + 1]);
						box.max[k] = Double.parseDouble(w[k + 4]);
					}
					new CEShape(layer, w[7], box);
				}
				case "camera" -> model.getCameras().add(w[1]);
				default -> ((Bookmark) model.getBookmarks().addState(w[2], null)).setParentCamera("-".equals(w[1]) ? null : model.getCameras().add(w[1]));
				}
			}
			catch (RuntimeException ex) {
				throw new IOException(file.getName() + " line " + (i + 1) + " is malformed: " + line);
			}
		}
		for (CEVariant variant : model.getVariants().getVariants()) {
			if (variant.getId().equals(active)) {
				model.getVariants().setActiveVariant(variant);
			}
		}
		return model;
	}

}
