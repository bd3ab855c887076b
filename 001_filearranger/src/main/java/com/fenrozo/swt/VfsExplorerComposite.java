package com.fenrozo.swt;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemException;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * An address field with a refresh and a hide/show-explorer button, above a folder tree (the
 * explorer) beside a file table.
 */
public class VfsExplorerComposite extends Composite {

	private AddressComposite addressComposite = null;

	private Button refreshButton = null;

	private Button explorerButton = null;

	private SashForm sashForm = null;

	private TreeViewer treeViewer = null;

	private TableViewer tableViewer = null;

	private Image refreshImg = null;

	private Image hideExplorerImg = null;

	private Image showExplorerImg = null;

	public VfsExplorerComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(3, false));
		addressComposite = new AddressComposite(this);
		addressComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		refreshButton = new Button(this, SWT.PUSH);
		refreshButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				refresh();
			}
		});
		explorerButton = new Button(this, SWT.PUSH);
		explorerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The sash lays out only its visible children, so the table takes the tree's room.
				treeViewer.getControl().setVisible(!treeViewer.getControl().getVisible());
				sashForm.layout();
				updateExplorerButton();
			}
		});
		sashForm = new SashForm(this, SWT.HORIZONTAL);
		sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		treeViewer = new TreeViewer(sashForm, SWT.BORDER);
		tableViewer = new TableViewer(sashForm, SWT.BORDER | SWT.FULL_SELECTION);
		sashForm.setWeights(new int[] { 1, 2 });
	}

	/**
	 * VFS keeps the children it has read, so the listed folder (a file's own folder, as the table
	 * lists it) is told to read them again before the viewers ask for them.
	 */
	private void refresh() {
		if (tableViewer.getInput() instanceof FileObject) {
			FileObject input = (FileObject) tableViewer.getInput();
			try {
				(input.getType().hasChildren() ? input : input.getParent()).refresh();
			} catch (FileSystemException e) {
				// the viewers show what VFS still holds
			}
		}
		treeViewer.refresh();
		tableViewer.refresh();
	}

	private void updateExplorerButton() {
		explorerButton.setImage(treeViewer.getControl().getVisible() ? hideExplorerImg : showExplorerImg);
	}

	public AddressComposite getAddressComposite() {
		return addressComposite;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public Image getRefreshImg() {
		return refreshImg;
	}

	public void setRefreshImg(Image refreshImg) {
		this.refreshImg = refreshImg;
		refreshButton.setImage(refreshImg);
	}

	public Image getHideExplorerImg() {
		return hideExplorerImg;
	}

	public void setHideExplorerImg(Image hideExplorerImg) {
		this.hideExplorerImg = hideExplorerImg;
		updateExplorerButton();
	}

	public Image getShowExplorerImg() {
		return showExplorerImg;
	}

	public void setShowExplorerImg(Image showExplorerImg) {
		this.showExplorerImg = showExplorerImg;
		updateExplorerButton();
	}

	/**
	 * The address field: the path or URL of what the viewers show, or one the user types.
	 */
	public static class AddressComposite extends Composite {

		private Text text = null;

		public AddressComposite(Composite parent) {
			super(parent, SWT.NONE);
			setLayout(new FillLayout());
			text = new Text(this, SWT.SINGLE | SWT.BORDER);
		}

		public Text getText() {
			return text;
		}

		public void setPath(String path) {
			text.setText(path);
		}

		public String getPath() {
			return text.getText();
		}
	}

}
