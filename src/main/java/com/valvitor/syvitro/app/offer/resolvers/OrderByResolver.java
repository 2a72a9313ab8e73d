package com.valvitor.syvitro.app.offer.resolvers;

/**
 * Order resolver.
 */
public class OrderByResolver implements IOrderByResolver {

    /**
     * Resolve order by literal.
     * @param orderBy {@link Integer}
     * @return {@link String}
     */
    @Override
    public String resolve(int orderBy) {
        // Any code other than 2 or 3, including 0, negatives and unknown values, falls back to
        // sorting by "updateDate", so this method never returns null.
        String fieldOrderByName;
        switch (orderBy) {
            // order by publication date
            case 2:
                fieldOrderByName = "publicationDate";
                break;
            // order by salary
            case 3:
                fieldOrderByName = "salary";
                break;
            default:
                fieldOrderByName = "updateDate";
                break;
        }
        return fieldOrderByName;
    }
}
