/*
 * Models a saved job-search alert, exchanged as JSON under short Gson keys and listed through
 * IEntity, with the alert id serving as both listing and text id. SearchDataParser builds an alert
 * from an OfferSearch, and getOfferSearch maps an alert back. The two directions are not
 * symmetric: the reverse keeps much less. For example, parsing a search with empty text and
 * category X gives title X, and mapping back yields a search whose text is X.
 */
package com.valvitor.syvitro.data.entities;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import java.util.ArrayList;
import java.util.List;

public class Alert implements IEntity
{
    @SerializedName("tm")
    public int totalMatches;

    @SerializedName("id")
    public String id;

    @SerializedName("t")
    public String title;

    @SerializedName("cai")
    public List<KeyValuePair<String>> categories;

    @SerializedName("li")
    public List<KeyValuePair<String>> locations;

    @SerializedName("ci")
    public List<KeyValuePair<String>> cities;

    @SerializedName("ct")
    public String contractType;

    @SerializedName("et")
    public List<KeyValuePair<String>> employmentType;

    @SerializedName("si")
    public String salary;

    /**
     * isChecked and frequencyId carry no short SerializedName key, unlike the fields above.
     */
    public boolean isChecked;

    public int frequencyId;

    public Alert()
    {
    }


    public Alert(String id)
    {
        this.id = id;
    }

    /**
     * Sets every searchable field except salary; id and totalMatches keep their Java defaults.
     */
    public Alert(String title, List<KeyValuePair<String>> categories, List<KeyValuePair<String>> locations, List<KeyValuePair<String>> cities,
        String contractType, List<KeyValuePair<String>> employmentType)
    {
        this.title = title;
        this.categories = categories;
        this.locations = locations;
        this.cities = cities;
        this.contractType = contractType;
        this.employmentType = employmentType;
    }

    @Override
    public String getListingId()
    {
        return id;
    }


    @Override
    public String getTextId()
    {
        return id;
    }

    /**
     * Static nested class, so parse needs no Alert instance; it copies the text, category,
     * location, city, contract type, employment type and salary of an OfferSearch into a new alert
     * whose id and totalMatches stay unset.
     */
    public static class SearchDataParser
    {
        public static Alert parse(final OfferSearch searchData)
        {
            Alert alert = new Alert();

            /** Falls back to the category when there is no search text. */
            if(!StringUtils.isEmpty(searchData.getSearchText()))
            {
                alert.title = searchData.getSearchText();
            }
            else
            {
                alert.title = searchData.getCategory();
            }

            // Each list holds a single pair with key 0 and the search value, built with
            // double-brace initialization, which makes both the list and the pair anonymous
            // subclasses.
            alert.categories = new ArrayList<KeyValuePair<String>>()
            {{
                    add(new KeyValuePair<String>()
                    {
                        {
                                setKey(0);
                                setValue(searchData.getCategory());
                            }
                        });
                }};

            alert.locations = new ArrayList<KeyValuePair<String>>()
            {{
                    add(new KeyValuePair<String>()
                    {
                        {
                                setKey(0);
                                setValue(searchData.getLocation());
                            }
                        });
                }};

            alert.cities = new ArrayList<KeyValuePair<String>>()
            {{
                    add(new KeyValuePair<String>()
                    {
                        {
                                setKey(0);
                                setValue(searchData.getCity());
                            }
                        });
                }};

            alert.contractType = searchData.getContractType();

            alert.employmentType = new ArrayList<KeyValuePair<String>>()
            {{
                    add(new KeyValuePair<String>()
                    {
                        {
                                setKey(0);
                                setValue(searchData.getEmploymentType());
                            }
                        });
                }};

            alert.salary = searchData.getSalary();

            return alert;
        }
    }

    /**
     * Reads the first element of a list only when the list is non-null, non-empty and that element
     * non-null, otherwise leaving the field null; cities, contract type, employment type and
     * salary are not carried over.
     */
    public OfferSearch getOfferSearch()
    {
        OfferSearch searchData = new OfferSearch();

        searchData.setSearchText(title);
        searchData.setCategory(categories != null && !categories.isEmpty() && categories.get(0) != null ? categories.get(0).getValue() : null);
        searchData.setLocation(locations != null && !locations.isEmpty() && locations.get(0) != null ? locations.get(0).getValue() : null);

        return searchData;
    }
}
