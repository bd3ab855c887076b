package com.fenrozo.filearranger;

/**
 * What an explorer view is opened with: the folder it starts in.
 */
public class ExplorerConfig
{
    private final String startFolder;

    public ExplorerConfig(String startFolder)
    {
        this.startFolder = startFolder;
    }
}
