/*
 * Holds a base item's title, description and icon together with the ActionType that getAction
 * returns.
 */
package com.garritro.harbourtownmartialarts;

public class ActionItem extends BaseItem
{
    private ActionType action;

    public ActionItem(String title, String description, String icon, ActionType action)
    {
        super(title, description, icon);

        this.action = action;
    }

    public ActionType getAction() {
        return action;
    }
}
