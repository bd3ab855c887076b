/*
 * When run, this view action delegate shows an information dialog about properties, parented to
 * the shell of the view it was given; it ignores selection changes.
 */
package com.fenrozo.filearranger.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class PropertyActionDelegate implements IViewActionDelegate {

	public IViewPart view;
	
	@Override
	public void init(IViewPart view) 
	{
		// Keeps the view so that run can get its site shell as the dialog parent.
		this.view = view;
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) 
	{
	}

	@Override
	public void run(IAction action) 
	{
		MessageDialog.openInformation(view.getSite().getShell(), "File manager",
				"Property action executed");
	}

}
