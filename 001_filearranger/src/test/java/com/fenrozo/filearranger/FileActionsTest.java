package com.fenrozo.filearranger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ui.IViewActionDelegate;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The explorer's context menus get their file actions from plugin.xml: each names a view action
 * delegate of this bundle, in the "additions" group of the explorer view's menus.
 */
public class FileActionsTest
{

    @Test
    public void contextMenusOfferTheFourFileActions() throws Exception
    {
        Element contribution = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(getClass().getResourceAsStream("/plugin.xml")).getElementsByTagName("viewerContribution").item(0);
        assertEquals("com.fenrozo.filearranger.views.ExplorerView", contribution.getAttribute("targetID"));
        NodeList actions = contribution.getElementsByTagName("action");
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < actions.getLength(); i++)
        {
            Element action = (Element) actions.item(i);
            labels.add(0, action.getAttribute("label"));
            assertEquals("additions", action.getAttribute("menubarPath"));
            assertTrue(IViewActionDelegate.class.isAssignableFrom(Class.forName(action.getAttribute("class"))));
        }
        // Each action goes on top of the group, so the menu lists them in the reverse order.
        assertEquals(List.of("Copy", "Move", "Delete", "Properties"), labels);
    }
}
