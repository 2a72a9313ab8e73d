/*
 * Stores a saved job alert for a candidate: the search it repeats, its frequency, delivery state
 * and match counts. Both listing and text ids come from id.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;
import java.util.List;

public class Alert implements IEntity {

    public String id;
    public String candidateId;
    public String userId;
    public String email;
    public String title;
    public String query;
    public int portalId;
    public int frequencyId;
    public int ndr;
    public int statusId;
    public int isEmailValidated;
    public Date lastExecution;
    public List<KeyValuePair<String>> categories;
    public List<KeyValuePair<String>> locations;
    public List<KeyValuePair<String>> cities;
    public int salaryRangeId;
    public int totalEmailsSended;
    public Date created;
    public Date modified;
    public int totalMatches;
    public int lastExecutionTotalMatches;
    public String username;

    /**
     * Builds an alert from a title and the chosen filters; the given lists are kept as is, not
     * copied, and id stays null.
     */
    public Alert(String title, List<KeyValuePair<String>> categories, List<KeyValuePair<String>> locations, List<KeyValuePair<String>> cities) {
        this.title = title;
        this.categories = categories;
        this.locations = locations;
        this.cities = cities;
    }

    /**
     * Makes an alert known only by its id, with every other field at its default.
     */
    public Alert(String id) {
        this.id = id;
    }

    public String getListingId() {
        return id;
    }

    @Override
    public String getTextId() {
        return id;
    }
}
