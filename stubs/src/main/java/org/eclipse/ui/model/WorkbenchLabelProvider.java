// Stand-in for the host application: the real class needs a running workbench; labels come from toString().
package org.eclipse.ui.model;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Eclipse's class takes labels and images from IWorkbenchAdapter; this stub gives no images.
 */
public class WorkbenchLabelProvider extends LabelProvider {
}
