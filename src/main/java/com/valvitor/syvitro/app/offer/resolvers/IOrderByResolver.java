package com.valvitor.syvitro.app.offer.resolvers;

/**
 * Resolver for order by clause.
 */
public interface IOrderByResolver {
    /**
     * Resolve a field name for sort by.
     * @param orderBy {@link Integer}
     * @return {@link String}
     */
    String resolve(int orderBy);
}
