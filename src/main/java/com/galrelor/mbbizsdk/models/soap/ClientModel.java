/*
 * Static helpers that compare a cached copy of client data with one fetched from the network.
 * findRemovedItems and its two wrappers list old items with no equal match in the new collection,
 * while the AreTheSame methods decide whether anything changed, mostly through compareCollections;
 * client indexes are instead compared pair by pair on id and then on their values. Every check
 * relies on the elements' equals, and the sameness checks also need both collections to iterate in
 * the same order.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.models.Relationship;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ClientModel {

    /**
     * Delegates to findRemovedItems; see there for how items are matched.
     */
    public static <T> Collection<T> findMissingItems(final Collection<T> oldCollection, final Collection<T> newCollection) {
        return findRemovedItems(oldCollection, newCollection);
    }

    public static List<Relationship> findMissingRelationships(final List<Relationship> oldCollection, final Collection<Relationship> newCollection) {
        return findRemovedItems(oldCollection, newCollection);
    }

    /**
     * Walks every old item and scans the whole new collection for an equals match, so cost grows
     * as old size times new size. Example: old [a, b, c] and new [b, d] give [a, c]; items only in
     * new, like d, are never reported, and a missing duplicate in old appears once per occurrence.
     * The result is always a fresh list, empty when old is empty.
     */
    private static <T> List<T> findRemovedItems(final Collection<T> oldCollection, final Collection<T> newCollection) {
        List<T> missingItems = new ArrayList<>();
        if (oldCollection.isEmpty())
            return missingItems;

        for (T item : oldCollection) {
            boolean isMissing = true;
            for (T newItem : newCollection) {
                if (item.equals(newItem)) {
                    isMissing = false;
                    break;
                }
            }
            if (isMissing) {
                missingItems.add(item);
            }
        }

        return missingItems;
    }

    /**
     * Checks to see if there were any index value changes
     *
     * @param clientIndexesFromCache the clientIndexes values retrieved from the local repository
     * @param clientIndexesFromNetwork the clientIndexes values retrieved from the network
     * @return true if there are no changes. False if there are changes to process
     */
    public static boolean indexValuesAreTheSame(final Collection<ClientIndex> clientIndexesFromCache,
                                                final Collection<ClientIndex> clientIndexesFromNetwork) {
        // ClientIndex has no equals of its own, so each pair is compared by id and by its values.
        if (clientIndexesFromCache.size() != clientIndexesFromNetwork.size())
            return false;
        // Pairs are matched by position, so the same indexes in a different order count as a
        // change; the size check above guarantees next() never runs past the end.
        Iterator<ClientIndex> cachedIndexes = clientIndexesFromCache.iterator();
        for (ClientIndex networkIndex : clientIndexesFromNetwork) {
            ClientIndex cachedIndex = cachedIndexes.next();
            if (cachedIndex.getId() != networkIndex.getId()
                    || !compareCollections(cachedIndex.getClientIndexValues(), networkIndex.getClientIndexValues()))
                return false;
        }
        return true;
    }

    public static boolean formulaNotesAreTheSame(final Collection<FormulaNote> formulaNotesFromCache,
                                                 final Collection<FormulaNote> formulaNotesFromNetwork) {
        return compareCollections(formulaNotesFromCache, formulaNotesFromNetwork);
    }

    public static boolean relationshipValuesAreTheSame(final Collection<Relationship> relationshipsFromCache,
                                                       final Collection<Relationship> relationshipsFromNetwork) {
        return compareCollections(relationshipsFromCache, relationshipsFromNetwork);
    }

    /**
     * Compares element by element in iteration order using the equals of collection2's elements:
     * [1, 2] against [1, 2] is true, against [2, 1] false. Different sizes give false without
     * looking at elements, and two empty collections count as equal.
     */
    public static boolean compareCollections(final Collection collection1, final Collection collection2) {
        boolean equal = true;
        if (collection1.size() != collection2.size())
            equal = false;
        else {
            Iterator iterator1 = collection1.iterator();

            for (Object value : collection2) {
                if (!value.equals(iterator1.next())) {
                    equal = false;
                    break;
                }
            }
        }
        return equal;
    }
}
