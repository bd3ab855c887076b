/*
 * Defines the initial page layout, with the editor area hidden, a fixed navigator folder on the
 * left and a folder for explorer views.
 */
package com.fenrozo.filearranger;

import com.fenrozo.filearranger.views.ExplorerView;
import com.fenrozo.filearranger.views.NavigatorView;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Lays out the navigator folder and the explorer folder of the perspective.
 */
public class FileArrangerPerspective implements IPerspectiveFactory
{

    public void createInitialLayout(IPageLayout layout)
    {

        String editorArea = layout.getEditorArea();

        layout.setEditorAreaVisible(false);

         // The navigator takes a quarter of the width, to the left of the editor area.
         IFolderLayout navigatorFolder = layout.createFolder("Navigator", //
                 IPageLayout.LEFT, 0.25f, editorArea);
         navigatorFolder.addView(NavigatorView.ID);
         layout.getViewLayout(NavigatorView.ID).setCloseable(false);

        IFolderLayout folder = layout.createFolder("Explorer", //
                IPageLayout.TOP, 0.5f, editorArea);
        // The wildcard secondary id sends every ExplorerView instance, whatever its secondary id,
        // into this folder. The ":0" view opens the first explorer.
        folder.addPlaceholder(ExplorerView.ID + ":*");
        folder.addView(ExplorerView.ID + ":0");
    }
}
