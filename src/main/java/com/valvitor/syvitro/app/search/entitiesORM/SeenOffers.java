/*
 * Records offer ids with their publication date in an ActiveAndroid table, so a later check can
 * tell whether an id was already stored. The unique, indexed offerId column ignores duplicate
 * inserts, and old rows are pruned by publication date through static helpers for save, lookup and
 * delete.
 */
package com.valvitor.syvitro.app.search.entitiesORM;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.valvitor.syvitro.domain.infrastructure.TruncableModel;

import java.util.Date;

@Table(name = "SeenOffers")
public class SeenOffers extends TruncableModel{
    @Column(name = "offerId", onUniqueConflict = Column.ConflictAction.IGNORE, unique = true, index = true)
    private String offerId;
    @Column(name = "publicationDate")
    private Date publicationDate;

    /**
     * Deletes every row whose publication date is strictly earlier than the given one; the bound
     * is passed as epoch milliseconds via getTime(), and a null argument throws
     * NullPointerException.
     */
    public static void removeOldOffers(Date oldPublicationDate) {
        new Delete().from(SeenOffers.class).where("publicationDate < ?", oldPublicationDate.getTime()).execute();
    }

    public static boolean exists(String offerId) {
        final SeenOffers seenOffer = new Select()
                .from(SeenOffers.class)
                .where("offerId = ?", offerId)
                .executeSingle();
        return seenOffer != null;
    }

    /**
     * Because offerId is unique with conflict action IGNORE, saving an id that already exists
     * leaves the stored row and its date unchanged; the returned object is the new in-memory
     * instance either way.
     */
    public static SeenOffers save(final String jobId, final Date publicationDate) {
        final SeenOffers seenOffers = new SeenOffers();
        seenOffers.setOfferId(jobId);
        seenOffers.setPublicationDate(publicationDate);
        seenOffers.save().longValue();
        return seenOffers;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }


}
