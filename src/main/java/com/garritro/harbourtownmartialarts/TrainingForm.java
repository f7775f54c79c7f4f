/*
 * Record of one form's display text, move count, manual name and links, with no setters.
 * TrainingActivity passes each getter's value straight into FormFragment.newInstance in
 * constructor order.
 */
package com.garritro.harbourtownmartialarts;

/**
 * One training form as FormsJsonParser reads it.
 */
public class TrainingForm {
    private String name;
    private String belt;
    /**
     * The only non-String field, forwarded unchanged to FormFragment.
     */
    private int numberOfMoves;
    private String description;
    private String icon;
    private String manualFileName;
    private String formUrl;
    private String oneStepsUrl;
    private String sparringCombinationsUrl;

    /**
     * Arguments are positional and eight are Strings, so swapping two, such as formUrl and
     * oneStepsUrl, still compiles but mislabels the links.
     */
    public TrainingForm(String name, String belt, int numberOfMoves, String description, String icon, String manualFileName, String formUrl, String oneStepsUrl, String sparringCombinationsUrl) {
        this.name = name;
        this.belt = belt;
        this.numberOfMoves = numberOfMoves;
        this.description = description;
        this.icon = icon;
        this.manualFileName = manualFileName;
        this.formUrl = formUrl;
        this.oneStepsUrl = oneStepsUrl;
        this.sparringCombinationsUrl = sparringCombinationsUrl;
    }

    public String getName() {
        return name;
    }

    public String getBelt() {
        return belt;
    }

    public int getNumberOfMoves() {
        return numberOfMoves;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getManualFileName() {
        return manualFileName;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public String getOneStepsUrl() {
        return oneStepsUrl;
    }

    public String getSparringCombinationsUrl() {
        return sparringCombinationsUrl;
    }
}
