// Stand-in for the host application's save dialogs.
package org.corebounce.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class FileSaveDialogs {

	public static boolean replace(Shell shell, IFile file) {
		return !file.exists() || MessageDialog.openQuestion(shell, "Replace", file.getName() + " exists. Replace it?");
	}

}
