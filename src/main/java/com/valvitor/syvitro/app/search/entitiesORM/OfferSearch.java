/*
 * Holds one search as an ActiveAndroid row: each filter is an id/label pair (location, category,
 * city, salary, contract type, employment type, publication date) alongside free text, two dates
 * and a favourite flag, while paging, ordering and origin fields live only in memory. Instances
 * move between Android components through Parcelable, where writeToParcel and the Parcel
 * constructor must keep the same field order and the nullable id and both dates travel in a
 * trailing Bundle. Outward, the filters are copied into either search-params interface, exported
 * to a React Native map, duplicated by clone and cleared one chip at a time by clearChipValue.
 */
package com.valvitor.syvitro.app.search.entitiesORM;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.valvitor.syvitro.crosscutting.commons.ModelParcelable;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.IEntity;
import com.valvitor.syvitro.data.entities.ISearchParams;

import java.util.Date;

@Table(name = "OfferSearch")
public class OfferSearch extends ModelParcelable implements IEntity, Parcelable, Cloneable, BaseQueryData {
    @Column(name = "searchText")
    private String searchText;
    @Column(name = "locationId")
    private int locationId;
    @Column(name = "location")
    private String location;
    @Column(name = "categoryId")
    private int categoryId;
    @Column(name = "category")
    private String category;
    @Column(name = "cityId")
    private int cityId;
    @Column(name = "city")
    private String city;
    @Column(name = "salaryId")
    private int salaryId;
    @Column(name = "salary")
    private String salary;
    @Column(name = "portal")
    private String portal;
    @Column(name = "dateLastSearch")
    private Date dateLastSearch;
    @Column(name = "publishedSince")
    private Date publishedSince;
    @Column(name = "isFavourite")
    private boolean isFavourite;
    @Column(name = "totalNewJobs")
    private int totalNewJobs;
    @Column(name = "contractTypeId")
    private int contractTypeId;
    @Column(name = "contractType")
    private String contractType;
    @Column(name = "employmentTypeId")
    private int employmentTypeId;
    @Column(name = "employmentType")
    private String employmentType;
    @Column(name = "publicationDateId")
    private int publicationDateId;
    @Column(name = "publicationDate")
    private String publicationDate;
    private String orderBy;
    private int page;
    private int itemsPerPage;
    private String searchFrom;
    private int nextPageOffset;
    private String companyId;
    /**
     * matchProcessStatus is carried by no Parcel, clone, toString or React map, so it survives
     * only on this instance.
     */
    private int matchProcessStatus;
    private int origin;
    private String url;

    /**
     * Paging defaults are page 1, 20 items per page and a next-page offset of 10; reset() leaves
     * these three alone, so a reset search keeps its current paging.
     */
    public OfferSearch() {
        setPage(1);
        setItemsPerPage(20);
        setNextPageOffset(10);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Parcel data carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * and corrupts the object. The id and both Dates are not read here but from the trailing
     * Bundle.
     */
    protected OfferSearch(Parcel in) {
        searchText = in.readString();
        locationId = in.readInt();
        location = in.readString();
        categoryId = in.readInt();
        category = in.readString();
        cityId = in.readInt();
        city = in.readString();
        salaryId = in.readInt();
        salary = in.readString();
        portal = in.readString();
        // isFavourite travels as one byte, and any non-zero byte reads back as true.
        isFavourite = in.readByte() != 0;
        totalNewJobs = in.readInt();
        orderBy = in.readString();
        page = in.readInt();
        itemsPerPage = in.readInt();
        searchFrom = in.readString();
        nextPageOffset = in.readInt();
        companyId = in.readString();
        contractTypeId = in.readInt();
        contractType = in.readString();
        employmentTypeId = in.readInt();
        employmentType = in.readString();
        publicationDateId = in.readInt();
        publicationDate = in.readString();
        origin = in.readInt();
        url = in.readString();

        // The Bundle must be read last, as it was written last; passing this class's loader lets
        // Bundle unmarshalling resolve classes, though only booleans and longs are put in it.
        readNullableParamsBundle(in.readBundle(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchText);
        dest.writeInt(locationId);
        dest.writeString(location);
        dest.writeInt(categoryId);
        dest.writeString(category);
        dest.writeInt(cityId);
        dest.writeString(city);
        dest.writeInt(salaryId);
        dest.writeString(salary);
        dest.writeString(portal);
        dest.writeByte((byte) (isFavourite ? 1 : 0));
        dest.writeInt(totalNewJobs);
        dest.writeString(orderBy);
        dest.writeInt(page);
        dest.writeInt(itemsPerPage);
        dest.writeString(searchFrom);
        dest.writeInt(nextPageOffset);
        dest.writeString(companyId);
        dest.writeInt(contractTypeId);
        dest.writeString(contractType);
        dest.writeInt(employmentTypeId);
        dest.writeString(employmentType);
        dest.writeInt(publicationDateId);
        dest.writeString(publicationDate);
        dest.writeInt(origin);
        dest.writeString(url);

        // Appended after every plain field because the Parcel constructor reads it last.
        dest.writeBundle(getNullableParamsBundle());
    }

    /**
     * Encodes each nullable value as a presence flag plus a primitive, since writeLong cannot
     * carry null. For example, id 7, no publishedSince and dateLastSearch at 1000 ms give
     * readId=true/id=7, readPublishedSince=false/publishedSince=0 and
     * readDateLastSearch=true/dateLastSearch=1000.
     */
    private Bundle getNullableParamsBundle() {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("readId", getId() != null);
        bundle.putBoolean("readPublishedSince", publishedSince != null);
        bundle.putBoolean("readDateLastSearch", dateLastSearch != null);
        // The -1 and 0 fillers are never read back, because readNullableParamsBundle only uses a
        // value whose flag is true.
        bundle.putLong("id", getId() != null ? getId() : -1);
        bundle.putLong("publishedSince", publishedSince != null ? publishedSince.getTime() : 0);
        bundle.putLong("dateLastSearch", dateLastSearch != null ? dateLastSearch.getTime() : 0);
        return bundle;
    }

    /**
     * Restores only values whose flag is set and leaves the rest as the Parcel constructor left
     * them: no id set and both Dates null. A Date that was set to epoch 0 still comes back,
     * because the flag decides, not the value.
     */
    private void readNullableParamsBundle(Bundle bundle) {
        boolean readId = bundle.getBoolean("readId");
        boolean readPublishSince = bundle.getBoolean("readPublishedSince");
        boolean readDateLastSearch = bundle.getBoolean("readDateLastSearch");

        if (readId) {
            setAaId(bundle.getLong("id"));
        }

        if (readPublishSince) {
            setPublishedSince(new Date(bundle.getLong("publishedSince")));
        }

        if (readDateLastSearch) {
            setDateLastSearch(new Date(bundle.getLong("dateLastSearch")));
        }
    }

    /**
     * Nothing special such as a file descriptor is written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild OfferSearch objects and arrays from a Parcel;
     * createFromParcel hands straight to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OfferSearch> CREATOR = new Parcelable.Creator<OfferSearch>() {
        @Override
        public OfferSearch createFromParcel(Parcel in) {
            return new OfferSearch(in);
        }

        @Override
        public OfferSearch[] newArray(int size) {
            return new OfferSearch[size];
        }
    };

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(int salaryId) {
        this.salaryId = salaryId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public Date getDateLastSearch() {
        return dateLastSearch;
    }

    public void setDateLastSearch(Date dateLastSearch) {
        this.dateLastSearch = dateLastSearch;
    }

    public Date getPublishedSince() {
        return publishedSince;
    }

    public void setPublishedSince(Date publishedSince) {
        this.publishedSince = publishedSince;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    @Override
    public String getListingId() {
        return getTextId();
    }

    /**
     * The text id, which getListingId also returns, is the row id as text; with no id yet,
     * String.valueOf gives the four-letter string null rather than a null reference.
     */
    @Override
    public String getTextId() {
        return String.valueOf(super.getId());
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * Sets every filter id to 0 and every filter label, the search text and url to empty strings
     * (not null), so isEmptySearch() is true afterwards. It leaves the id, portal, both Dates,
     * isFavourite, totalNewJobs, orderBy, the paging fields, searchFrom, companyId, origin and
     * matchProcessStatus untouched.
     */
    public void reset() {
        searchText = "";
        location = "";
        locationId = 0;
        category = "";
        categoryId = 0;
        city = "";
        cityId = 0;
        salary = "";
        salaryId = 0;
        category = "";
        categoryId = 0;
        contractTypeId = 0;
        contractType = "";
        employmentTypeId = 0;
        employmentType = "";
        publicationDateId = 0;
        publicationDate = "";
        url = "";

    }

    /**
     * True when the text check passes or any of the location, category or salary id checks does;
     * the city, contract type, employment type and publication date ids play no part, so a search
     * with only cityId set reports false here even though isEmptySearch() also reports false.
     */
    public boolean isValidToBeStored() {
        return !ValidationParams.isEmptyString(searchText)
                || ValidationParams.isGreaterThanZero(locationId)
                || ValidationParams.isGreaterThanZero(categoryId)
                || ValidationParams.isGreaterThanZero(salaryId);
    }

    /**
     * Copies only ids, text and dates into the params object; labels, paging, ordering, portal and
     * url are not passed. The id is copied only when present, so params for an unsaved search keep
     * whatever id they already held.
     */
    public void fillSearchParams(ISearchParams searchParams) {
        if (getId() != null) searchParams.setId(getId());

        searchParams.setQuery(this.getSearchText());
        searchParams.setLocationIds(this.getLocationId());
        searchParams.setCategoryIds(this.getCategoryId());
        searchParams.setCityIds(this.getCityId());
        searchParams.setSalaryIds(this.getSalaryId());
        searchParams.setPublishedSince(this.getPublishedSince());
        searchParams.setDateLastSearch(this.getDateLastSearch());
        searchParams.setContractTypeId(this.getContractTypeId());
        searchParams.setEmploymentTypeId(this.getEmploymentTypeId());
        searchParams.setPublicationDateId(this.getPublicationDateId());
    }

    /**
     * Legacy (v1) search parameters, which have no contract, employment or publication filters.
     */
    public void fillSearchParams(com.valvitor.syvitro.domain.entities.ISearchParams searchParams) {
        // Any contract type, employment type or publication date chosen on this search is not sent
        // on this path; the id rule and the other copies match the other overload.
        if (getId() != null) searchParams.setId(getId());

        searchParams.setQuery(this.getSearchText());
        searchParams.setLocationIds(this.getLocationId());
        searchParams.setCategoryIds(this.getCategoryId());
        searchParams.setCityIds(this.getCityId());
        searchParams.setSalaryIds(this.getSalaryId());
        searchParams.setPublishedSince(this.getPublishedSince());
        searchParams.setDateLastSearch(this.getDateLastSearch());
    }

    public int getTotalNewJobs() {
        return totalNewJobs;
    }

    public void setTotalNewJobs(int totalNewJobs) {
        this.totalNewJobs = totalNewJobs;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getSearchFrom() {
        return searchFrom;
    }

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    public int getNextPageOffset() {
        return nextPageOffset;
    }

    public void setNextPageOffset(int nextPageOffset) {
        this.nextPageOffset = nextPageOffset;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public int getContractTypeId() {
        return contractTypeId;
    }

    public void setContractTypeId(int contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    public int getEmploymentTypeId() {
        return employmentTypeId;
    }

    public void setEmploymentTypeId(int employmentTypeId) {
        this.employmentTypeId = employmentTypeId;
    }

    public int getPublicationDateId() {
        return publicationDateId;
    }

    public void setPublicationDateId(int publicationDateId) {
        this.publicationDateId = publicationDateId;
    }

    public int getMatchProcessStatus() {
        return matchProcessStatus;
    }

    public void setMatchProcessStatus(int matchProcessStatus) {
        this.matchProcessStatus = matchProcessStatus;
    }

    /**
     * Builds the copy through the no-argument constructor and setters rather than super.clone(),
     * so the id is not set on it, page, itemsPerPage and nextPageOffset fall back to 1, 20 and 10,
     * and searchFrom and matchProcessStatus stay unset. Both Date fields are assigned by
     * reference, so the copy and the original share the same Date objects.
     */
    @Override
    public OfferSearch clone() {
        final OfferSearch newOfferSearch = new OfferSearch();
        newOfferSearch.setCategoryId(categoryId);
        newOfferSearch.setCategory(category);
        newOfferSearch.setSearchText(searchText);
        newOfferSearch.setCity(city);
        newOfferSearch.setCityId(cityId);
        newOfferSearch.setDateLastSearch(dateLastSearch);
        newOfferSearch.setIsFavourite(isFavourite);
        newOfferSearch.setLocation(location);
        newOfferSearch.setLocationId(locationId);
        newOfferSearch.setOrderBy(orderBy);
        newOfferSearch.setPortal(portal);
        newOfferSearch.setPublishedSince(publishedSince);
        newOfferSearch.setSalary(salary);
        newOfferSearch.setSalaryId(salaryId);
        newOfferSearch.setTotalNewJobs(totalNewJobs);
        newOfferSearch.setCompanyId(companyId);
        newOfferSearch.setContractTypeId(contractTypeId);
        newOfferSearch.setContractType(contractType);
        newOfferSearch.setEmploymentTypeId(employmentTypeId);
        newOfferSearch.setEmploymentType(employmentType);
        newOfferSearch.setPublicationDateId(publicationDateId);
        newOfferSearch.setPublicationDate(publicationDate);
        newOfferSearch.setOrigin(origin);
        newOfferSearch.setUrl(url);
        return newOfferSearch;
    }

    /**
     * Empty means no text and all seven filter ids at 0; labels, url, portal and paging are not
     * looked at, so a search whose ids are 0 but whose labels remain still counts as empty.
     */
    public boolean isEmptySearch() {
        return StringUtils.isEmpty(searchText) && salaryId == 0 && locationId == 0 && cityId == 0 && categoryId == 0
                && contractTypeId == 0 && employmentTypeId == 0 && publicationDateId == 0;
    }

    /**
     * Same id checks as isEmptySearch() without the text check, so it is true for a text-only
     * search and also for a fully empty one.
     */
    public boolean isPositionOnlySearch() {
        return salaryId == 0 && locationId == 0 && cityId == 0 && categoryId == 0
                && contractTypeId == 0 && employmentTypeId == 0 && publicationDateId == 0;
    }

    @Override
    public String toString() {
        // A missing id prints as null, since string concatenation accepts a null reference.
        return "OfferSearch{" +
                "id ='" + getId() +
                ", searchText='" + searchText + '\'' +
                ", locationId=" + locationId +
                ", location='" + location + '\'' +
                ", categoryId=" + categoryId +
                ", category='" + category + '\'' +
                ", cityId=" + cityId +
                ", city='" + city + '\'' +
                ", salaryId=" + salaryId +
                ", salary='" + salary + '\'' +
                ", portal='" + portal + '\'' +
                ", publishedSince=" + publishedSince +
                ", dateLastSearch=" + dateLastSearch +
                ", isFavourite=" + isFavourite +
                ", totalNewJobs=" + totalNewJobs +
                ", contractTypeId=" + contractTypeId +
                ", contractType='" + contractType + '\'' +
                ", employmentTypeId=" + employmentTypeId +
                ", employmentType='" + employmentType + '\'' +
                ", publicationDateId=" + publicationDateId +
                ", publicationDate='" + publicationDate + '\'' +
                ", orderBy='" + orderBy + '\'' +
                ", page=" + page +
                ", itemsPerPage=" + itemsPerPage +
                ", searchFrom='" + searchFrom + '\'' +
                ", nextPageOffset=" + nextPageOffset +
                ", companyId='" + companyId + '\'' +
                ", origin=" + origin +
                ", url=" + url +
                '}';
    }

    /**
     * Builds a React Native bridge map keyed by the field names; putInt and putDouble both reach
     * JavaScript as plain numbers. The id goes in through putDouble straight from getId(), so this
     * expects a search that already has an id.
     */
    public WritableMap toReactArray() {
        final WritableMap params = Arguments.createMap();

        params.putDouble("id", getId());
        params.putString("searchText", searchText);
        params.putDouble("locationId", locationId);
        params.putString("location", location);
        params.putDouble("categoryId", categoryId);
        params.putString("category", category);
        params.putInt("cityId", cityId);
        params.putString("city", city);
        params.putInt("salaryId", salaryId);
        params.putString("salary", salary);
        params.putString("portal", portal);
        // Dates are sent as epoch milliseconds, with 0 standing for a missing date, so the
        // JavaScript side cannot tell null from epoch 0.
        params.putDouble("publishedSince", (publishedSince != null) ? publishedSince.getTime() : 0);
        params.putDouble("dateLastSearch", (dateLastSearch != null) ? dateLastSearch.getTime() : 0);
        params.putBoolean("isFavourite", isFavourite);
        params.putInt("totalNewJobs", totalNewJobs);
        params.putInt("contractTypeId", contractTypeId);
        params.putString("contractType", contractType);
        params.putInt("employmentTypeId", employmentTypeId);
        params.putString("employmentType", employmentType);
        params.putInt("publicationDateId", publicationDateId);
        params.putString("publicationDate", publicationDate);
        params.putString("orderBy", orderBy);
        params.putInt("page", page);
        params.putInt("itemsPerPage", itemsPerPage);
        params.putString("searchFrom", searchFrom);
        params.putInt("nextPageOffset", nextPageOffset);
        params.putString("companyId", companyId);
        params.putInt("origin", origin);
        params.putString("url", url);

        return params;
    }

    /**
     * Maps a chip position to the filter it clears: 0 text, 1 category, 2 location, 3 city, 4
     * salary, 5 contract type, 6 employment type, 7 publication date. Each clear sets the id to 0
     * and the label to an empty string; option 3 alone leaves the location as it is. Any other
     * number changes nothing, and a null option throws NullPointerException when the switch
     * unboxes it.
     */
    @Override
    public void clearChipValue(Integer option) {
        switch (option) {
            case 0:
                setSearchText("");
                break;
            case 1:
                setCategoryId(0);
                setCategory("");
                break;
            case 2:
                setLocationId(0);
                setLocation("");
                // Clearing the location also clears the city
            case 3:
                setCityId(0);
                setCity("");
                break;
            case 4:
                setSalaryId(0);
                setSalary("");
                break;
            case 5:
                setContractTypeId(0);
                setContractType("");
                break;
            case 6:
                setEmploymentTypeId(0);
                setEmploymentType("");
                break;
            case 7:
                setPublicationDateId(0);
                setPublicationDate("");
                break;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
