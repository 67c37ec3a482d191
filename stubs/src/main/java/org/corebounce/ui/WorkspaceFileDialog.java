// Stand-in for the host application's workspace file dialog, over an SWT FileDialog.
package org.corebounce.ui;

import java.io.File;
import java.util.Arrays;

import org.corebounce.io.WorkspaceResources;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class WorkspaceFileDialog {

	private final FileDialog dialog;

	private String result;

	public WorkspaceFileDialog(Shell shell, int style, String title, IWorkspaceRoot root, IFile initial, String[] extensions) {
		dialog = new FileDialog(shell, style);
		dialog.setText(title);
		dialog.setFilterPath(initial.getLocation().toFile().getParent());
		dialog.setFileName(initial.getName());
		dialog.setFilterExtensions(Arrays.stream(extensions).map(extension -> "*." + extension).toArray(String[]::new));
	}

	public int open() {
		result = dialog.open();
		return result == null ? Window.CANCEL : Window.OK;
	}

	public IFile getSingleResult() {
		return WorkspaceResources.getFile(new File(result));
	}

}
