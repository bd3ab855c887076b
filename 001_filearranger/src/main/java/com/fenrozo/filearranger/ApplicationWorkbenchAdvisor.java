package com.fenrozo.filearranger;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * This workbench advisor creates the window advisor, and specifies the
 * perspective id for the initial window.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor
{

    /**
     * Perspective shown in the first workbench window. It must name a registered perspective id.
     */
    private static final String PERSPECTIVE_ID = "com.fenrozo.filearranger.perspective";

    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
            IWorkbenchWindowConfigurer configurer)
    {

        return new ApplicationWorkbenchWindowAdvisor(configurer);
    }

    // Returns the identifier of the perspective to use for
    // the initial workbench window.
    public String getInitialWindowPerspectiveId()
    {
        return PERSPECTIVE_ID;
    }
}
