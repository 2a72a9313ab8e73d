package com.valvitor.syvitro.data.entities.request.parameters;

/** Body of an alert creation: owner ids and the search filters the alert watches. */
public class AlertCreationRequestData {
    private String candidateId;
    private String userId;
    private String contactName;
    private int category;
    private int city;
    private int contractType;
    private int employmentType;
    private int location;
    private String query;
    private int salary;

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setEmploymentType(int employmentType) {
        this.employmentType = employmentType;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }
}
