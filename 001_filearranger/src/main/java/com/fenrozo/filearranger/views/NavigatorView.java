/*
 * Builds a side panel holding an ExpandBar with three sections: "My computer", "Bookmarks" and
 * "ftp". "My computer" gets one push button per file system root, and each button stores its root
 * path under the VFS_PATH data key. The other two sections are created without any buttons.
 * Pressing a root button shows and activates the ExplorerView whose secondary id the Activator
 * reports as current, then calls its setInput with the path string, so the explorer resolves it
 * through the VFS manager. The three create methods insert their items at indices 0, 1 and 2, so
 * they run in that order.
 */
package com.fenrozo.filearranger.views;

import com.fenrozo.filearranger.Activator;
import com.fenrozo.filearranger.FileArrangerImages;
import com.fenrozo.filearranger.IFileArrangerImages;

import java.io.File;

import org.apache.commons.vfs.FileSystemException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class NavigatorView extends ViewPart {

	public static final String ID = "com.fenrozo.filearranger.views.NavigatorView";

	private Composite top = null;

	private ExpandBar expandBar = null;

	private Composite localDiscsComposite = null;

	private Composite bookmarksComposite = null;

	private Composite ftpComposite = null;

	private ExpandItem myComputerExpandItem = null;

	private ExpandItem bookmarksExpandItem = null;

	private ExpandItem ftpExpandItem = null;

	/**
	 * Key under which each root button stores its path string, read back by the button's selection
	 * listener.
	 */
	private static final String VFS_PATH = "vfs_path";

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		
		// No margins or spacing, so the ExpandBar fills the view up to its edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		
		top = new Composite( parent, SWT.NONE );
		
		createExpandBar();
		
		top.setLayout(gridLayout);
	}

	@Override
	public void setFocus() {

	}

	private void createExpandBar() {
		// V_SCROLL lets the bar scroll when the expanded sections are taller than the view.
		expandBar = new ExpandBar(top, SWT.V_SCROLL);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		expandBar.setLayoutData(gridData);
		createLocalDiscsComposite();
		createBookmarksComposite();
		createFtpComposite();
		
	}
	
	private Image getImageByPath(String path) {
		// Nothing here tells a floppy or a CD-ROM apart, so every root is shown as a hard disk.
		return FileArrangerImages.getImageRegistry().get(IFileArrangerImages.IMG_HDD);
	}	

	private void createLocalDiscsComposite() {
		// Inserted at index 0 and expanded from the start, so the drive list is visible when the
		// view opens.
		myComputerExpandItem = new ExpandItem(expandBar, SWT.NONE, 0);
		myComputerExpandItem.setText("My computer");
		myComputerExpandItem.setExpanded(true);
		Image image = FileArrangerImages.getImageRegistry().get(IFileArrangerImages.IMG_HOME);			
		myComputerExpandItem.setImage(image);
		localDiscsComposite = new Composite(expandBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginBottom = 10;
		layout.marginRight = 10;
		layout.marginTop = 10;
		layout.marginLeft = 10;
		layout.verticalSpacing = 5;
		localDiscsComposite.setLayout(layout);

		// one button per file system root
		File[] fileRoots = File.listRoots();
		for ( int i = 0; i < fileRoots.length; i++ ) {
			Button button = new Button(localDiscsComposite, SWT.PUSH);			
			// The root's string form serves as label and as stored path; File.listRoots gives "/"
			// on Unix-like systems and one entry per drive, such as "C:\", on Windows.
			button.setText(fileRoots[i].toString());						
			button.setImage(getImageByPath(fileRoots[i].toString()));
			button.setData(VFS_PATH,fileRoots[i].toString());
			addSelectionListener(button);
		}
		
		// The height is taken after all buttons are added, so the expanded section is tall enough
		// to show every root.
		myComputerExpandItem.setHeight(localDiscsComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);

		myComputerExpandItem.setControl(localDiscsComposite);
		
	}

	private void createBookmarksComposite() {		
		bookmarksExpandItem = new ExpandItem(expandBar, SWT.NONE, 1);
		bookmarksExpandItem.setText("Bookmarks");
		bookmarksComposite = new Composite(expandBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginBottom = 10;
		layout.marginRight = 10;
		layout.marginTop = 10;
		layout.marginLeft = 10;
		layout.verticalSpacing = 5;
		bookmarksComposite.setLayout(layout);

		// Set the size for the expanded item control.
		bookmarksExpandItem.setHeight(bookmarksComposite.computeSize(
				SWT.DEFAULT, SWT.DEFAULT).y);

		bookmarksExpandItem.setControl(bookmarksComposite);
		Image image = FileArrangerImages.getImageRegistry().get(IFileArrangerImages.IMG_BOOKMARK);	
		bookmarksExpandItem.setImage(image);
	}

	private void createFtpComposite() {		
		ftpExpandItem = new ExpandItem(expandBar, SWT.NONE, 2);
		ftpExpandItem.setText("ftp");
		ftpComposite = new Composite(expandBar, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginBottom = 10;
		layout.marginRight = 10;
		layout.marginTop = 10;
		layout.marginLeft = 10;
		layout.verticalSpacing = 5;
		ftpComposite.setLayout(layout);

		// Set the size for the expanded item control.
		ftpExpandItem.setHeight(ftpComposite.computeSize(SWT.DEFAULT,SWT.DEFAULT).y);

		ftpExpandItem.setControl(ftpComposite);
		Image image = FileArrangerImages.getImageRegistry().get(IFileArrangerImages.IMG_FTP);	
		ftpExpandItem.setImage(image);
	}

	private void addSelectionListener(Button button) {
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Button) {
					// The path comes from the widget's VFS_PATH data set in
					// createLocalDiscsComposite.
					String filePath = (String) ((Button) e.widget).getData(VFS_PATH);					
					// When the Activator reports no current explorer id, the click does nothing.
					if (Activator.getDefault().getCurrentExplorerId()!=null) {
						String secondaryId = Activator.getDefault().getCurrentExplorerId();
						IViewPart view = null;
						try {
							// showView with the secondary id opens that explorer instance if it is
							// not open, and activates it either way, before the path is passed on.
							view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(ExplorerView.ID, secondaryId, IWorkbenchPage.VIEW_ACTIVATE);
							 if (view instanceof ExplorerView) {
								ExplorerView explorerView = (ExplorerView) view;
						    	explorerView.setInput(filePath);
						      }
						} catch (PartInitException pie) {
							   // PartInitException is thrown when the explorer view cannot be
							   // created or shown.
							   Activator.getDefault().getLog().log( new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), 0, "com.fenrozo.filearranger.views.ExplorerView could not be initialized"+pie.getMessage(), pie) );
						} catch (FileSystemException fse) {
							   // A FileSystemException raised while resolving the path is logged
							   // with the path and view id, and the explorer keeps its previous
							   // location.
							   Activator.getDefault().getLog().log( new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), 0, "Set path ="+filePath+" in "+ExplorerView.ID+" error "+fse.getMessage(), fse) );
						}
					}
				}
			}
		});
	}

}
