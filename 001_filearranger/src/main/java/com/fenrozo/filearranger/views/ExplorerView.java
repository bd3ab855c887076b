/*
 * Shows a folder tree beside a file table, both built by VfsExplorerComposite, and drives all
 * navigation through setInput. setInput takes a FileObject or resolves a typed string through the
 * shared FileArranger VFS manager. It then writes the URL to the address field, walks up to the
 * topmost ancestor to feed the tree, and gives the current object to the table. Tree selection,
 * tree and table double clicks, Enter in the table and Enter in the address field all end in
 * setInput. Focus listeners record which viewer was used last. init registers an ExplorerConfig
 * under the view's secondary id before the controls exist, and dispose removes it and frees the
 * images.
 */
package com.fenrozo.filearranger.views;

import com.fenrozo.filearranger.Activator;
import com.fenrozo.filearranger.ExplorerConfig;
import com.fenrozo.filearranger.core.FileArranger;
import com.fenrozo.filearranger.vfs.ToParentFolder;
import com.fenrozo.filearranger.vfs.VfsFileSorter;
import com.fenrozo.filearranger.vfs.VfsOnlyFoldersViewerFilter;
import com.fenrozo.filearranger.vfs.VfsTableContentProvider;
import com.fenrozo.filearranger.vfs.VfsTableLabelProvider;
import com.fenrozo.filearranger.vfs.VfsTreeContentProvider;
import com.fenrozo.filearranger.vfs.VfsTreeLabelProvider;
import com.fenrozo.swt.VfsExplorerComposite;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.apache.commons.vfs.FileType;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public class ExplorerView extends ViewPart {

	public static final String ID = "com.fenrozo.filearranger.views.ExplorerView";

	private Composite top = null;

	private VfsExplorerComposite vfsExplorerComposite = null;

	/**
	 * The object the table lists and the address field shows; it is left unchanged when setInput
	 * gets a null or a string that cannot be resolved.
	 */
	private FileObject currentFileObject = null;
	
	/**
	 * Topmost ancestor of currentFileObject, used as the tree's input so the tree always starts at
	 * a file system root.
	 */
	private FileObject currentRootFileObject = null;	

	/**
	 * Secondary id taken from the view site in init; it is the key for this view's ExplorerConfig
	 * in the Activator.
	 */
	private String explorerViewId = null;

	/**
	 * Last viewer to gain keyboard focus, tree or table, kept up to date by the focus listeners in
	 * initialize.
	 */
	private StructuredViewer currentViewer = null;

	/**
	 * The exception text is appended straight after message with no separator, so callers end
	 * their message with a space if they want one.
	 */
	public void logError( String message, FileSystemException  e ) {
		Activator.getDefault().getLog().log( new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), 0, message + e.getMessage(), e) );
	}
	
	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	@Override
	public void createPartControl(Composite parent) {
		
		// Zero margins and spacing let the explorer composite reach the view's edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		
		top = new Composite( parent, SWT.NONE );
		
		// Must run before hookContextMenu, which attaches menus to the tree and table controls
		// this call creates.
		createVfsExplorerComposite();		
		
		top.setLayout(gridLayout);

		hookContextMenu();
	}	

	@Override
	public void setFocus() {

	}

	private void createVfsExplorerComposite() {
		// Fill and grab in both directions so the composite takes all space the view gives it.
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		vfsExplorerComposite = new VfsExplorerComposite( top, SWT.NONE );
		vfsExplorerComposite.setLayoutData(gridData);
		// These images are created here and disposed in dispose, since SWT images hold system
		// resources until disposed.
		vfsExplorerComposite.setRefreshImg(new Image(Display.getCurrent(), 
				getClass().getResourceAsStream("/com/fenrozo/filearranger/images/refresh.gif")));
		vfsExplorerComposite.setHideExplorerImg(new Image(Display.getCurrent(), 
				getClass().getResourceAsStream("/com/fenrozo/filearranger/images/hideexplorer.gif")));
		vfsExplorerComposite.setShowExplorerImg(new Image(Display.getCurrent(), 
				getClass().getResourceAsStream("/com/fenrozo/filearranger/images/showexplorer.gif")));
		vfsExplorerComposite.pack();
		
		// Runs last because it configures the viewers the composite has just created.
		initialize();
	}
		
	private void initialize() {

		// Other workbench parts see this view's selection as the tree's selection, not the
		// table's.
		this.getSite().setSelectionProvider(vfsExplorerComposite.getTreeViewer());
		try {	
			vfsExplorerComposite.getTreeViewer().setContentProvider(new VfsTreeContentProvider());
			vfsExplorerComposite.getTreeViewer().setLabelProvider(new VfsTreeLabelProvider());
			// The tree shows folders only; files appear only in the table.
			vfsExplorerComposite.getTreeViewer().addFilter(new VfsOnlyFoldersViewerFilter());
			vfsExplorerComposite.getTableViewer().setContentProvider(new VfsTableContentProvider());
			vfsExplorerComposite.getTableViewer().setLabelProvider(new VfsTableLabelProvider());
			vfsExplorerComposite.getTableViewer().setComparator(new VfsFileSorter());
			setTableColumns();
			// start in the user's home folder
			setInput(System.getProperty("user.home"));
			vfsExplorerComposite.getTreeViewer().getTree().addFocusListener(new FocusAdapter(){

				public void focusGained(FocusEvent e) {
					// Only changes currentViewer when focus moves from the other viewer.
					if (!vfsExplorerComposite.getTreeViewer().equals(getCurrentViewer())) {
						setCurrentViewer(vfsExplorerComposite.getTreeViewer());		
					}
				}				
				
			});
			
			vfsExplorerComposite.getTableViewer().getTable().addFocusListener(new FocusAdapter(){

				public void focusGained(FocusEvent e) {
					if (!vfsExplorerComposite.getTableViewer().equals(getCurrentViewer())) {
						setCurrentViewer(vfsExplorerComposite.getTableViewer());
					}
				}				
				
			});	
			
			vfsExplorerComposite.getTreeViewer().addSelectionChangedListener(new ISelectionChangedListener() {
				
				/**
				 * {@inheritDoc}
				 */
				@Override
				public void selectionChanged(SelectionChangedEvent event) {
					// An empty selection gives a null first element, which setInput ignores, so
					// the table is set again to the current object.
					IStructuredSelection selection = (IStructuredSelection) event.getSelection(); 
					try {
						setInput(selection.getFirstElement());
					} catch (FileSystemException fse) {
				          logError("com.fenrozo.filearranger.views.ExplorerView could not be initialized", fse );
					}					
				}
			});	
			// Double-clicking a tree item steps into its first child folder instead of expanding
			// it.
			vfsExplorerComposite.getTreeViewer().getTree().addMouseListener(new MouseAdapter(){

				@Override
				public void mouseDoubleClick(MouseEvent e) {
					
					StructuredSelection itemSelection = (StructuredSelection) vfsExplorerComposite.getTreeViewer().getSelection();					
					if (!itemSelection.isEmpty()) {
						Object selectedObject = itemSelection.getFirstElement();
		        		if (selectedObject instanceof FileObject) {
		                    FileObject selectedFileObject = (FileObject) selectedObject;
		        			try {
										        		
								// Children are scanned in the order VFS returns them; if none is a
								// folder nothing happens.
								FileObject[] children = selectedFileObject.getChildren();
														
								for (int i = 0; i < children.length; i++) {
									if (children[i].getType().equals(FileType.FOLDER)) {
										// Selecting with reveal true scrolls to the child, and the
										// selection change fires the tree listener above, which
										// calls setInput with that child.
										vfsExplorerComposite.getTreeViewer().setSelection(new StructuredSelection(children[i]), true);
										return;
									}
								}
							
			        		} catch (FileSystemException fse) {
		                        logError("com.fenrozo.filearranger.views.ExplorerView double click error ", fse );
							}
		        		}						
							
					
				}
			}				
				
			});
			
			// Double click and Enter in the table share selectTableFolder.
			vfsExplorerComposite.getTableViewer().getTable().addMouseListener(new MouseAdapter(){

				@Override
				public void mouseDoubleClick(MouseEvent e) {
					selectTableFolder();
				}
				
			});
			
			// Enter in the address field shows the path or URL typed there.
			vfsExplorerComposite.getAddressComposite().getText().addSelectionListener(new SelectionAdapter(){

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
					try {
						setInput(vfsExplorerComposite.getAddressComposite().getPath());
					} catch (FileSystemException fse) {
						logError("com.fenrozo.filearranger.views.ExplorerView address error ", fse);
					}
				}

			});

			vfsExplorerComposite.getTableViewer().getTable().addKeyListener(new KeyAdapter(){

				@Override
				public void keyPressed(KeyEvent e) {
					System.out.println("table keyPressed()"+e.toString());
					// Only Enter opens the selected row; every key is printed to the console.
					if (e.keyCode == SWT.CR) {
						selectTableFolder();
					}
				}
				
				
				
			});
			
		} catch (FileSystemException fse) {
			Activator.getDefault().getLog().log( new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), 0, "com.fenrozo.filearranger.views.ExplorerView could not be initialized"+fse.getMessage(), fse) );
		}

	}

	/**
	 * Opens the table row in both viewers: a FileObject row becomes the input, and a
	 * ToParentFolder row moves up a level.
	 */
	private void selectTableFolder() {
		
		StructuredSelection itemSelection = (StructuredSelection) vfsExplorerComposite.getTableViewer().getSelection();					
		if (!itemSelection.isEmpty()) {
			if (itemSelection.getFirstElement() instanceof FileObject) {				
				try {
					// The object becomes the input first, then the same object is selected in the
					// tree, which fires the tree selection listener and calls setInput again with
					// it.
					setInput(itemSelection.getFirstElement());
					vfsExplorerComposite.getTreeViewer().setSelection(new StructuredSelection(itemSelection.getFirstElement()), true);
				} catch (FileSystemException fse) {
					logError("com.fenrozo.filearranger.views.ExplorerView double click error ", fse);
				}
				  
			} else if (itemSelection.getFirstElement() instanceof ToParentFolder) {
				try{
					// Goes one level above the folder returned by getParentFileObject(). At a file
					// system root getParent returns null, and setInput then keeps the current
					// file, which the tree then selects.
					setInput(((ToParentFolder)itemSelection.getFirstElement()).getParentFileObject().getParent());
					vfsExplorerComposite.getTreeViewer().setSelection(new StructuredSelection(currentFileObject), true);
				} catch (FileSystemException fse) {
					logError("com.fenrozo.filearranger.views.ExplorerView double click error ", fse);
				}
			}					
		}		
	}

	/**
	 * Forwards a new input to the table only when the tree was the last focused viewer.
	 */
	protected void inputChanged(Object newInput) {
		if ( currentViewer instanceof TreeViewer ) {
			vfsExplorerComposite.getTableViewer().setInput(newInput);
		}
		
	}	

	protected void setInput(Object filePath) throws FileSystemException {
	
		/*
		 * If the input is a String, the user typed the new file path in the VFS Address Field
		 * if not, this method gets called from the Tree/Table since the user selected a FileObject.
		 */
		if (filePath instanceof String) {
			// When the manager is null only a warning is logged and currentFileObject keeps its
			// old value, so the view stays where it was.
			if ( FileArranger.getDefault().getVfsService().getManager()!=null ) {           
				 currentFileObject = FileArranger.getDefault().getVfsService().getManager().resolveFile( (String)filePath );
			} else {
				Activator.getDefault().getLog().log( new Status(IStatus.WARNING, Activator.getDefault().getBundle().getSymbolicName(), 0, "com.fenrozo.filearranger.views.ExplorerViewVFS.getManager()==null", null) );				
			}
		} else if (filePath instanceof FileObject) {
			currentFileObject = (FileObject)filePath;
		}		
		/* 
		 * Show the current path in the address field, if there is one.
		 */
		if ( currentFileObject != null ) {
			if ( vfsExplorerComposite.getAddressComposite() != null ) {
				vfsExplorerComposite.getAddressComposite().setPath( currentFileObject.getURL().toString() );
				System.out.println("AddressViewer().setInput("+vfsExplorerComposite.getAddressComposite().getPath()+")");
			}
		}
		
		FileObject root = currentFileObject;

		if (root != null) {
			while (root.getParent() != null) {
				root = root.getParent();
			}

			// Assigning only on change keeps the same root object when the user moves within one
			// file system.
			if (!root.equals(currentRootFileObject)) {
				currentRootFileObject = root;
			}
		}

		// Tree used just for browsing through the computers FileSystem and file
		// Objects.
		if (vfsExplorerComposite != null) {
			if (vfsExplorerComposite.getTreeViewer() != null) {
				// The tree is re-rooted when it has no input yet and a root is known, or when its
				// input differs from the root. Moving from /home/user to /tmp keeps the same root
				// and leaves the tree as it is; typing a URL on another file system replaces it.
				if ((vfsExplorerComposite.getTreeViewer().getInput() == null && currentRootFileObject != null)
						|| (vfsExplorerComposite.getTreeViewer().getInput() != null
								&& !vfsExplorerComposite.getTreeViewer().getInput().equals(currentRootFileObject))) {
					vfsExplorerComposite.getTreeViewer().setInput(currentRootFileObject);
					System.out.println("TreeViewer().setInput("+currentRootFileObject.getURL().toString()+")");
				}
			}
		}
		// The table used to display the FileObjects in direct children of a
		// FileObject branch
		if (vfsExplorerComposite.getTableViewer() != null) {
			// Unlike the tree, the table gets the current object on every call, even a null one
			// when nothing has been resolved yet.
			vfsExplorerComposite.getTableViewer().setInput(currentFileObject);				
			if (currentFileObject != null) {
				System.out.println("TableViewer().setInput("+((FileObject)vfsExplorerComposite.getTableViewer().getInput()).getURL().toString()+")");
			}
		}

	}
	
	/**
	 * Adds four left-aligned columns in a fixed order with pixel widths; the header row is turned
	 * on only after all four exist.
	 */
	private void setTableColumns() {
		TableColumn column = new TableColumn(vfsExplorerComposite.getTableViewer()
		.getTable(), SWT.LEFT);
		column.setText("Name");
		column.setWidth(150);
		TableColumn columnSize = new TableColumn(vfsExplorerComposite.getTableViewer().getTable(), SWT.LEFT);
		columnSize.setText("Size");
		columnSize.setWidth(100);
		TableColumn columnType = new TableColumn(vfsExplorerComposite.getTableViewer().getTable(), SWT.LEFT);
		columnType.setText("Type");
		columnType.setWidth(150);
		TableColumn columnDate = new TableColumn(vfsExplorerComposite.getTableViewer().getTable(), SWT.LEFT);
		columnDate.setText("Date Modified");
		columnDate.setWidth(150);
		vfsExplorerComposite.getTableViewer().getTable().setHeaderVisible(true);  
	}	

	@Override
	public void dispose() {
		// Removes the config that init registered for this secondary id.
		if ( Activator.getDefault().getExplorerConfig(getExplorerViewId()) != null ) {
			Activator.getDefault().removeExplorerConfig(getExplorerViewId());
		}
		// Frees the three images created in createVfsExplorerComposite before the part itself is
		// disposed.
		vfsExplorerComposite.getRefreshImg().dispose();
		vfsExplorerComposite.getHideExplorerImg().dispose();
		vfsExplorerComposite.getShowExplorerImg().dispose();
		super.dispose();
	}

	private void hookContextMenu() {
		// treeViewer contextMenu
		MenuManager treeViewerMenuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied before each showing, so the fill methods rebuild it from the current
		// selection every time.
		treeViewerMenuMgr.setRemoveAllWhenShown(true);
		treeViewerMenuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillTreeViewerContextMenu(manager);
			}
		});
		Menu treeViewerPopupMenu = treeViewerMenuMgr
		.createContextMenu( vfsExplorerComposite.getTreeViewer().getControl() );
		vfsExplorerComposite.getTreeViewer().getControl().setMenu(treeViewerPopupMenu);
		// Registering the manager lets plug-in contributions join the menu's "additions" group.
		getSite().registerContextMenu(treeViewerMenuMgr,
				vfsExplorerComposite.getTreeViewer());
		
		// tableViewer contextMenu
		MenuManager tableViewerMenuMgr = new MenuManager("#PopupMenu");
		tableViewerMenuMgr.setRemoveAllWhenShown(true);
		tableViewerMenuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillTableViewerContextMenu(manager);
			}
		});
		Menu tableViewerPopupMenu = tableViewerMenuMgr
		.createContextMenu( vfsExplorerComposite.getTableViewer().getControl() );
		vfsExplorerComposite.getTableViewer().getControl().setMenu(tableViewerPopupMenu);
		getSite().registerContextMenu(tableViewerMenuMgr,
				vfsExplorerComposite.getTableViewer());		
	}	
	
	private void fillTreeViewerContextMenu(IMenuManager manager) {
		StructuredSelection itemSelection = (StructuredSelection) vfsExplorerComposite.getTreeViewer().getSelection();
		if ( itemSelection != null && !itemSelection.isEmpty() ) {
			Object selectedObject = itemSelection.getFirstElement();
			// Only the first selected item's expanded state is read, and it only picks which line
			// is printed; the menu gets the same separators either way.
			boolean isExpanded = vfsExplorerComposite.getTreeViewer().getExpandedState(selectedObject);
			if ( isExpanded ) {
				System.out.println("collapseAction");				
			} else {
				System.out.println("expandAction");
			}
		}
		manager.add(new Separator());
		// The "additions" group is where items registered through registerContextMenu are placed.
		manager.add(new Separator("additions"));
	}

	private void fillTableViewerContextMenu(IMenuManager manager) {
		manager.add(new Separator("additions"));
	}

	public String getExplorerViewId() {
		return explorerViewId;
	}

	public void setExplorerViewId(String explorerViewId) {
		this.explorerViewId = explorerViewId;
	}

	/**
	 * Runs before createPartControl, so the config exists before any control is built.
	 */
	@Override
	public void init(IViewSite site) throws PartInitException {
		super.init(site);
		setExplorerViewId(site.getSecondaryId());
		// An existing config for this id is kept; only a missing one is created, starting at the
		// user's home folder.
		if (Activator.getDefault().getExplorerConfig(getExplorerViewId()) == null) {
			Activator.getDefault().setExplorerConfig(getExplorerViewId(), new ExplorerConfig( System.getProperty("user.home") ) );
		}
	}

	public StructuredViewer getCurrentViewer() {
		return currentViewer;
	}

	public void setCurrentViewer(StructuredViewer currentViewer) {
		this.currentViewer = currentViewer;
	}

}
