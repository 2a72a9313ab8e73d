/*
 * Catalogues analytics events as category, action and label triples whose texts are Spanish
 * strings for reporting. Each constant stores a Category, an action text and a label. getCategory
 * returns the Category's display text rather than its enum name. Constants built with two
 * arguments get an empty label. Only the DeepLinking constants set a label at construction, naming
 * whether a company or an offer detail was opened. setLabel can replace the label later, and that
 * change lands on the single shared constant.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum TrackingEventData {
    // Login
    UserLoginCorrectly(Category.Login, "Correcto"),
    UserLoginError(Category.Login, "Incorrecto"),

    // Update version
    MustUpdateApplicationFromServerButtonClick(Category.UpdateApplicationFromServer, "Obligado"),
    ShouldUpdateApplicationFromServerButtonClick(Category.UpdateApplicationFromServer, "Recomendado"),
    ShouldUpdateApplicationFromServerButtonCancelClick(Category.UpdateApplicationFromServer, "Recomendado - cancelado"),

    // Share
    ShareJobOffer(Category.Share, "Detalle oferta"),
    ShareJobOfferWebview(Category.Share, "Detalle oferta webview"),

    // Click offer
    ClickOfferUrgent(Category.ClickOffer, "Urgente"),
    ClickOfferNormal(Category.ClickOffer, "Normal"),
    ClickOfferHighlighted(Category.ClickOffer, "Destacada"),

    // Apply offer
    ApplyOfferUrgent(Category.ApplyOffer, "Urgente"),
    ApplyOfferNormal(Category.ApplyOffer, "Normal"),
    ApplyOfferHighlighted(Category.ApplyOffer, "Destacada"),

    // Connection lost
    ConnectionLost(Category.ConnectionLost, "No internet"),

    // Filter
    FilterShownEvent(Category.FilterShown, "Filter type"),

    // Recent search position clicked
    RecentSearchPositionClicked(Category.JobSearch, "Mediante búsqueda reciente"),

    // User clicked advanced/filter button
    JobSearchFromBasic(Category.JobSearch, "Mediante botón"),

    // DeepLinking sent
    DeepLinkingSamePortalCompany(Category.DeepLinking, "Mismo portal", "Detalle empresa"),
    /**
     * The three-argument form sets the label directly, so these constants carry the opened screen
     * as their label instead of an empty string.
     */
    DeepLinkingDifferentPortalCompany(Category.DeepLinking, "Portal diferente", "Detalle empresa"),
    DeepLinkingSamePortalOffer(Category.DeepLinking, "Mismo portal", "Detalle oferta"),
    DeepLinkingDifferentPortalOffer(Category.DeepLinking, "Portal diferente", "Detalle oferta"),

    // DialogNewVersionFeatures open
    DialogNewVersionFeaturesOpen(Category.NewVersionFeatures, "Diálogo abierto por el usuario"),
    NewVersionFeaturesPopUpDiscarded(Category.NewVersionFeatures, "Popup descartado por el usuario"),

    // Suggested offers
    SuggestedOffersAtHome(Category.SuggestedOffers, "Relacionadas candidato"),
    SuggestedOffersAtHomeSeeMore(Category.SuggestedOffers, "Relacionadas candidato - Ver más"),
    SuggestedOffersAtOfferDetail(Category.SuggestedOffers, "Relacionadas oferta"),

    //On filter offers
    OnFilterOffers(Category.JobSearch, "Filtro avanzado"),
    /**
     * This lone semicolon ends the constant list, which lets the last constant keep its trailing
     * comma.
     */
    ;

    /**
     * Groups events under a reporting category; several events can share one category, as the
     * three JobSearch events do.
     */
    public enum Category {
        Login("Login"),
        UpdateApplicationFromServer("Actualizar version"),
        Share("Compartir"),
        ClickOffer("Click oferta en parrilla"),
        ApplyOffer("Apply oferta"),
        ConnectionLost("Pantalla de conexión perdida"),
        FilterShown("Click en botón de filtro"),
        RecentSearchPosition("Click en búsqueda reciente"),
        JobSearch("Búsqueda de ofertas"),
        DeepLinking("Enlace profundo"),
        ScrollPagination("Página scroll"),
        NewVersionFeatures("Nuevas características de la versión"),
        SuggestedOffers("Ofertas sugeridas");


        private Category(String description) {
            this.description = description;
        }

        private String description;

        /**
         * Returns the Spanish description, not name(), so reports show the human-readable text.
         */
        public String getCategory() {
            return this.description;
        }
    }

    /**
     * Delegates with an empty label, so getLabel never returns null for these constants unless
     * setLabel is later given null.
     */
    private TrackingEventData(Category category, String action) {
        this(category, action, "");
    }

    private TrackingEventData(Category category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    private Category category;
    private String action;
    private String label;


    public String getAction() {
        return this.action;
    }

    /**
     * Resolves through the Category, so for example ClickOfferUrgent reports "Click oferta en
     * parrilla" as its category.
     */
    public String getCategory() {
        return this.category.getCategory();
    }

    public String getLabel() {
        return label;
    }

    /**
     * Enum constants are singletons, so a label set here is seen by every later user of this
     * constant until it is set again.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
