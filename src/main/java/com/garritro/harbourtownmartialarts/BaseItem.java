/*
 * Value holder that MainActivity.addRows turns into a row; it has no setters, and EventsJsonParser
 * builds one per event with empty strings for missing fields.
 */
package com.garritro.harbourtownmartialarts;

/**
 * A row's title, HTML description and the name of its icon drawable.
 */
public class BaseItem
{
    private String title;
    private String description;
    private String icon;

    public BaseItem(String title, String description, String icon)
    {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
