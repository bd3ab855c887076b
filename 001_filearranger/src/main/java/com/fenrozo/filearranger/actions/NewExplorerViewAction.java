package com.fenrozo.filearranger.actions;

import com.fenrozo.filearranger.Activator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

public class NewExplorerViewAction extends Action
{
    private final IWorkbenchWindow window;
    private final String viewId;

    public static final String ID = "com.fenrozo.filearranger.actions.NewExplorerViewAction"; //$NON-NLS-1$
    /**
     * Path handed to Activator.getImageDescriptor for the menu and toolbar icon.
     */
    public static final String IMAGE_KEY = "/icons/obj16/explorerview.gif"; //$NON-NLS-1$

    public NewExplorerViewAction(IWorkbenchWindow window, String label, String viewId)
    {
        this.window = window;
        this.viewId = viewId;

        setText(label);
        // The id is used to refer to the action in a menu or toolbar
        setId(ID);
        // Associate the action with a pre-defined command, to allow key bindings.
        setActionDefinitionId(ID);
        setImageDescriptor(Activator.getImageDescriptor(IMAGE_KEY));
    }

    public void run()
    {
        // With no window, run does nothing.
        if (window != null)
        {
            try
            {
                // A fresh secondary id on each run opens a new view instance. Reusing an id would
                // only bring the existing view to front.
                String secondaryId = Activator.getDefault().getNextExplorerId();
                window.getActivePage().showView(viewId, secondaryId, IWorkbenchPage.VIEW_ACTIVATE);
            }
            catch (PartInitException e)
            {
                MessageDialog.openError(window.getShell(), "Error", //$NON-NLS-1$
                        "Error opening view:" + viewId + " e:" + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }
}
