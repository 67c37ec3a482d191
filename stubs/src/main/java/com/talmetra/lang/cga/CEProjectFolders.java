// Stand-in for the host application's project folder paths.
package com.talmetra.lang.cga;

import com.talmetra.ceui.editors.CEModelEditor;
import com.talmetra.cityengine.version.CEFolder;

import java.io.File;
import java.nio.file.Path;

import org.corebounce.io.WorkspaceResources;
import org.corebounce.ui.ResourceInputVerifiers;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.events.VerifyListener;

public class CEProjectFolders {

	private static Path folder(CEFolder folder, Object context) {
		File project = context instanceof CEModelEditor ? CEFolder.getProject(((CEModelEditor) context).getModel()) : (File) context;
		return new File(project, folder.name().toLowerCase()).toPath().normalize();
	}

	public static IFile resolveFile(CEFolder folder, Object context, String path, boolean create) {
		return WorkspaceResources.getFile(folder(folder, context).resolve(path).toFile());
	}

	public static String toString(CEFolder folder, Object context, IResource resource) {
		return folder(folder, context).relativize(resource.getLocation().toFile().toPath()).toString();
	}

	public static VerifyListener validPath(CEFolder folder, Object context, String path) {
		Path root = folder(folder, context);
		Path file = root.resolve(path).normalize();
		return ResourceInputVerifiers.verifier(text -> file.startsWith(root) && !file.equals(root), "The file must lie in the " + root.getFileName() + " folder.");
	}

	public static VerifyListener fileDoesNotExist(CEFolder folder, Object context, String path) {
		return ResourceInputVerifiers.verifier(text -> !folder(folder, context).resolve(path).toFile().exists(), "The file already exists.");
	}

}
