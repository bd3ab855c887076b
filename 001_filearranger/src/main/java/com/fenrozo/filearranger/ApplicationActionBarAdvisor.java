/*
 * Builds the menu bar, cool bar and cool bar context menu of each workbench window, and keeps the
 * plug-in's current explorer id pointed at the explorer view the user last activated. makeActions
 * runs first: it saves the window, attaches a part listener to it, and creates and registers the
 * actions and contribution items. The fill methods then take those actions from fields or from
 * getAction. dispose detaches the listener through the saved window. The New Explorer action is
 * one instance shared by the File menu and the toolbar.
 */
package com.fenrozo.filearranger;

import com.fenrozo.filearranger.actions.NewExplorerViewAction;
import com.fenrozo.filearranger.views.ExplorerView;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * An action bar advisor is responsible for creating, adding, and disposing of
 * the actions added to a workbench window. Each window will be populated with
 * new actions.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor
{

    public static final String M_VIEW = "view"; //$NON-NLS-1$
    /**
     * Marks the start of the View menu's group of contributions, placed after the cool bar toggle.
     */
    public static final String M_VIEW_START = "viewStart"; //$NON-NLS-1$
    /**
     * Marks the end of the View menu's group of contributions, so other items can be inserted
     * relative to either end.
     */
    public static final String M_VIEW_END = "viewEnd"; //$NON-NLS-1$
    /**
     * Id of the cool bar context menu, which contributions can use to target it.
     */
    public static final String CONTEXT_MENU_ID = "com.fenrozo.filearranger.CoolBarContextMenu"; //$NON-NLS-1$

    // Actions are allocated in makeActions and then used in the fill methods.

    private IWorkbenchWindow window;
    /**
     * Created in makeActions and added both to the File menu and to the main toolbar; cleared in
     * dispose.
     */
    private NewExplorerViewAction newExplorerAction;
    /**
     * List of open windows, placed last in the Window menu.
     */
    private IContributionItem openWindowsItem;
    /**
     * Short list of views, shown inside the Show View submenu.
     */
    private IContributionItem showViewsListMenuItem;

    /**
     * When a part is activated, the listener copies the view's explorer id into the plug-in's
     * shared state, so that state follows the explorer the user last focused. All other part
     * events are ignored.
     */
    private IPartListener explorersListener = new IPartListener()
    {
        @Override
        public void partActivated(IWorkbenchPart part)
        {
            // Activating any other kind of part, such as the navigator, leaves the current
            // explorer id unchanged.
            if (part instanceof ExplorerView)
                Activator.getDefault().setCurrentExplorerId(((ExplorerView) part).getExplorerViewId());
        }

        @Override
        public void partBroughtToTop(IWorkbenchPart part)
        {
        }

        @Override
        public void partClosed(IWorkbenchPart part)
        {
        }

        @Override
        public void partDeactivated(IWorkbenchPart part)
        {
        }

        @Override
        public void partOpened(IWorkbenchPart part)
        {
        }
    };

    public ApplicationActionBarAdvisor(IActionBarConfigurer configurer)
    {
        super(configurer);
    }

    /**
     * The window is kept so that dispose can remove the part listener from the same part service
     * it was added to.
     */
    protected void makeActions(final IWorkbenchWindow window)
    {
        this.window = window;
        window.getPartService().addPartListener(explorersListener);

        // Creates the actions and registers them.
        // Registering is needed to ensure that key bindings work.
        // Registering also provides automatic disposal of the actions when
        // the window is closed.

        register(ActionFactory.QUIT.create(window));
        register(ActionFactory.ABOUT.create(window));
        register(ActionFactory.TOGGLE_COOLBAR.create(window));
        register(ActionFactory.LOCK_TOOL_BAR.create(window));

        newExplorerAction = new NewExplorerViewAction(window, "New Explorer", //$NON-NLS-1$
                ExplorerView.ID);
        // Registering the action lets it use key bindings through its action definition id, and
        // the advisor disposes of it with the window.
        register(newExplorerAction);

        // New window menu group
        register(ActionFactory.OPEN_NEW_WINDOW.create(window));
        // getAction finds only registered actions, so this call has to come after the register
        // call above it.
        getAction(ActionFactory.OPEN_NEW_WINDOW.getId()).setText("&New Window");
        openWindowsItem = ContributionItemFactory.OPEN_WINDOWS.create(window);
        showViewsListMenuItem = ContributionItemFactory.VIEWS_SHORTLIST.create(window);
    }

    protected void fillMenuBar(IMenuManager menuBar)
    {
        // The order of these calls sets the menu order: File, View, an "additions" slot for action
        // sets, Window, Help.
        menuBar.add(createFileMenu());
        menuBar.add(createViewMenu());

        // Add a group marker indicating where action sets will be inserted
        menuBar.add(new GroupMarker("additions")); //$NON-NLS-1$

        menuBar.add(createWindowMenu());

        menuBar.add(createHelpMenu());
    }

    private IContributionItem createFileMenu()
    {
        MenuManager menu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);

        // The start, new-extension and end markers are named insertion points. Other contributions
        // can place items next to New Explorer by using these names.
        menu.add(new GroupMarker(IWorkbenchActionConstants.FILE_START));
        menu.add(new GroupMarker(IWorkbenchActionConstants.NEW_EXT));
        menu.add(new Separator());
        menu.add(newExplorerAction);
        menu.add(new GroupMarker(IWorkbenchActionConstants.FILE_END));

        menu.add(new Separator());
        menu.add(getAction(ActionFactory.QUIT.getId()));
        return menu;
    }

    private IContributionItem createViewMenu()
    {
        MenuManager menu = new MenuManager("&View", IWorkbenchActionConstants.M_VIEW);

        menu.add(getAction(ActionFactory.TOGGLE_COOLBAR.getId()));

        // Items contributed to these groups appear below the cool bar toggle.
        menu.add(new GroupMarker(ApplicationActionBarAdvisor.M_VIEW_START));
        menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
        menu.add(new GroupMarker(ApplicationActionBarAdvisor.M_VIEW_END));

        return menu;
    }

    private IContributionItem createWindowMenu()
    {
        MenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW);

        windowMenu.add(getAction(ActionFactory.OPEN_NEW_WINDOW.getId()));
        windowMenu.add(new Separator());

        // This submenu has no id, so it is reached only through the Window menu that holds it.
        MenuManager showViewMenu = new MenuManager("&Show View"); //$NON-NLS-1$
        windowMenu.add(showViewMenu);
        showViewMenu.add(showViewsListMenuItem);

        // Additions land between the Show View submenu and the open-windows list.
        windowMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));

        windowMenu.add(openWindowsItem);

        return windowMenu;
    }

    private IContributionItem createHelpMenu()
    {
        MenuManager menu = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP);
        menu.add(getAction(ActionFactory.ABOUT.getId()));
        return menu;
    }

    protected void fillCoolBar(ICoolBarManager coolBar)
    {
        // FLAT gives borderless buttons, and RIGHT puts each label to the right of its icon.
        IToolBarManager toolbar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
        coolBar.add(new ToolBarContributionItem(toolbar, "main")); //$NON-NLS-1$
        toolbar.add(newExplorerAction);

        // The text is null because the menu appears only as a right-click popup. The id gives
        // contributions a target.
        MenuManager coolBarContextMenuManager = new MenuManager(null, CONTEXT_MENU_ID);
        coolBar.setContextMenuManager(coolBarContextMenuManager);
        coolBarContextMenuManager.add(getAction(ActionFactory.LOCK_TOOL_BAR.getId()));
        coolBarContextMenuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
    }

    public void dispose()
    {
        // This relies on makeActions having stored the window.
        window.getPartService().removePartListener(explorersListener);
        newExplorerAction = null;
        super.dispose();
    }
}
