/*
 * Turns each row action into an int for a bundle and back by ordinal, so reordering or inserting
 * constants changes what stored ints mean.
 */
package com.garritro.harbourtownmartialarts;

/**
 * What tapping a row does. NoAction has no click case, so its rows do nothing when tapped; it
 * comes first so that a missing bundle key, read as 0, gives it.
 */
public enum ActionType {
    NoAction,
    OpenDirectionsIntent,
    OpenClassScheduleActivity,
    OpenSpecialsActivity,
    OpenEventsActivity,
    OpenTrainingActivity;

    public static int toValue(ActionType action) {
        return action.ordinal();
    }

    /**
     * Any int outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static ActionType fromValue(int value) {
        return values()[value];
    }
}
