/*
 * Copies client data between the SDK's Client model and the UI's ClientVM view model in both
 * directions, and converts relationships, client indexes and REST search results (PartialClient,
 * Consumer) into those same model types. The forward map fills the view model for display or
 * editing, and the reverse map writes the editable fields back. mapChanges compares an original
 * and an edited view model, writes only the differences into a Client and reports whether any
 * existed; address comparison and two private null-aware string helpers back those comparisons.
 * The list conversions clear their target before filling it, except the index conversion back to
 * ClientIndex, which appends.
 */
package com.galrelor.express.ui.mappers;

import android.location.Address;

import com.galrelor.express.ui.viewmodels.ClientIndexVM;
import com.galrelor.express.ui.viewmodels.ClientVM;
import com.galrelor.express.ui.viewmodels.RelationshipVM;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.rest.Consumer;
import com.galrelor.mbbizsdk.models.rest.PartialClient;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientMembership;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;
import com.galrelor.mbbizsdk.util.extensions.soap.ClientExtKt;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ClientMapper {

    /**
     * Fills the view model's observable fields from the client and does nothing if either argument
     * is null. newId is always reset to an empty string, so mapChanges later sees an ID change
     * only if the user enters a new one. Address parts go through the view model's setters rather
     * than its address field directly.
     */
    public static void map(Client client, ClientVM clientVM) {
        if(client == null || clientVM == null) return;
        clientVM.id.set(client.getID());
        clientVM.rssId.set(client.getRSSID());
        clientVM.newId.set("");
        clientVM.photoURL.set(client.getPhotoURL());
        clientVM.verifiedName.set(ClientExtKt.getVerifiedName(client));
        clientVM.verifiedEmail.set(ClientExtKt.getVerifiedEmail(client));
        clientVM.firstName.set(client.getFirstName());
        clientVM.middleName.set(client.getMiddleName());
        clientVM.lastName.set(client.getLastName());
        clientVM.email.set(client.getEmail());
        clientVM.yellowAlert.set(client.getYellowAlert());
        clientVM.redAlert.set(client.getRedAlert());
        clientVM.birthDate = client.getBirthDate();
        clientVM.emergencyContactInfoName.set(client.getEmergencyContactInfoName());
        clientVM.emergencyContactInfoRelationship.set(client.getEmergencyContactInfoRelationship());
        clientVM.emergencyContactInfoPhone.set(client.getEmergencyContactInfoPhone());
        clientVM.emergencyContactInfoEmail.set(client.getEmergencyContactInfoEmail());
        clientVM.notes.set(client.getNotes());
        clientVM.gender.set(client.getClientGender());
        clientVM.emailOptIn.set(client.getEmailOptIn());
        clientVM.setAddressLine1(client.getAddressLine1());
        clientVM.setAddressLine2(client.getAddressLine2());
        clientVM.setLocality(client.getCity());
        clientVM.setAdminArea(client.getState());
        clientVM.setPostalCode(client.getPostalCode());
        clientVM.setCountryCode(client.getCountry());
        clientVM.mobilePhone.set(client.getMobilePhone());
        clientVM.homePhone.set(client.getHomePhone());
        clientVM.workPhone.set(client.getWorkPhone());
        clientVM.workExtension.set(client.getWorkExtension());
        clientVM.creationDate = client.getCreationDate();
        clientVM.referredBy.set(client.getReferredBy());
        clientVM.hasSignedWaiver.set(client.hasSignedWaiver());
        clientVM.showWaiverBanner.set(client.shouldShowWaiverBanner());
        clientVM.promotionalEmailOptIn.set(client.getPromotionalEmailOptIn());
        clientVM.isProspect.set(client.isProspect());
        clientVM.mobileProviderInt.set(client.getMobileProvider());
        clientVM.hasMobileProvider.set(client.hasMobileProvider());
        // A stored contact method of 0 is shown as 1, and any other value passes through: 0
        // becomes 1, 3 stays 3. A client loaded with 0 and saved back through the reverse map is
        // therefore written with 1.
        if(client.getAutomatedContactMethod() == 0)
            clientVM.automatedContactMethod.set(1);
        else
            clientVM.automatedContactMethod.set(client.getAutomatedContactMethod());
        clientVM.apiMessage.set(client.getApiMessage());
        clientVM.isActive.set(client.isActive());
        clientVM.isVerified.set(client.isVerified());
    }

    /**
     * Writes the view model back into an existing client, again doing nothing if either is null.
     * Values the forward map sets for display, such as the verified name and email, the waiver
     * banner flag and isVerified, are not copied back. accountPaymentAllowed, membershipActive and
     * lastAccessed are copied back although the forward map never sets them.
     */
    public static void map(ClientVM clientVM, Client client) {
        if(client == null || clientVM == null) return;
        client.setID(clientVM.id.get());
        client.setRSSID(clientVM.rssId.get());
        client.setNewID(clientVM.newId.get());
        client.setPhotoURL(clientVM.photoURL.get());
        client.setFirstName(clientVM.firstName.get());
        client.setMiddleName(clientVM.middleName.get());
        client.setLastName(clientVM.lastName.get());
        client.setEmail(clientVM.email.get());
        client.setYellowAlert(clientVM.yellowAlert.get());
        client.setRedAlert(clientVM.redAlert.get());
        // A null birth date in the view model leaves the client's current birth date in place
        // instead of clearing it.
        if(clientVM.birthDate != null)
            client.setBirthDate(clientVM.birthDate);
        client.setEmergencyContactInfoName(clientVM.emergencyContactInfoName.get());
        client.setEmergencyContactInfoRelationship(clientVM.emergencyContactInfoRelationship.get());
        client.setEmergencyContactInfoPhone(clientVM.emergencyContactInfoPhone.get());
        client.setEmergencyContactInfoEmail(clientVM.emergencyContactInfoEmail.get());
        // Notes are trimmed before saving, and missing notes become an empty string rather than
        // null.
        if(clientVM.notes.get() != null) {
            client.setNotes(clientVM.notes.get().trim());
        } else {
            client.setNotes("");

        }
        client.setClientGender(clientVM.gender.get());
        client.setEmailOptIn(clientVM.emailOptIn.get());
        client.setAddressLine1(clientVM.address.getAddressLine(0));
        client.setAddressLine2(clientVM.address.getAddressLine(1));
        client.setCity(clientVM.address.getLocality());
        client.setState(clientVM.address.getAdminArea());
        client.setPostalCode(clientVM.address.getPostalCode());
        client.setCountry(clientVM.address.getCountryCode());
        client.setMobilePhone(clientVM.mobilePhone.get());
        client.setHomePhone(clientVM.homePhone.get());
        client.setWorkPhone(clientVM.workPhone.get());
        client.setWorkExtension(clientVM.workExtension.get());
        client.setCreationDate(clientVM.creationDate);
        client.setReferredBy(clientVM.referredBy.get());
        client.setHasSignedWaiver(clientVM.hasSignedWaiver.get());
        client.setPromotionalEmailOptIn(clientVM.promotionalEmailOptIn.get());
        client.setAccountPaymentAllowed(clientVM.accountPaymentAllowed.get());
        client.setIsProspect(clientVM.isProspect.get());
        client.setMobileProvider(clientVM.mobileProviderInt.get());
        client.setAutomatedContactMethod(clientVM.automatedContactMethod.get());
        // Card details are copied into the client's existing stored-card object rather than a new
        // one, so that object's fields are overwritten in place.
        StoredCardInfoMapper.map(clientVM.storedCard, client.getStoredCard());
        client.setApiMessage(clientVM.apiMessage.get());
        client.setMembershipActive(clientVM.membershipActive.get());
        client.setLastAccessed(clientVM.lastAccessed.get());
        client.setActive(clientVM.isActive.get());
    }

    public static boolean addressesAreTheSame(Address address1, Address address2) {
        if((address1 != null && address2 == null) || (address1 == null && address2 != null) ) {
            return false;
        } else if(address1 == address2) {
            return true;
        }

        if(!stringEquals(address1.toString(),address2.toString()))
            return false;
        if(!stringEquals(address1.getAddressLine(1),address2.getAddressLine(1)))
            return false;
        if(!stringEquals(address1.getAddressLine(2),address2.getAddressLine(2)))
            return false;
        if(!stringEquals(address1.getAdminArea(),address2.getAdminArea()))
            return false;
        return true;
    }

    /**
     * Two nulls match and one null never matches, so "Smith" and "SMITH" are equal but "Smith" and
     * null are not.
     */
    private static boolean stringEqualsIgnoreCase(String str1, String str2) {
        if((str1 != null && str2 == null) || (str1 == null && str2 != null) ) {
            return false;
        } else if(str1 == str2) {
            return true;
        }

        return str1.equalsIgnoreCase(str2);
    }

    /**
     * Uses the same null rules as the case-insensitive helper, but compares with exact
     * String.equals.
     */
    private static boolean stringEquals(String str1, String str2) {
        if((str1 != null && str2 == null) || (str1 == null && str2 != null) ) {
            return false;
        } else if(str1 == str2) {
            return true;
        }

        return str1.equals(str2);
    }

    /**
     * Compares an original and an edited view model, copies into client only the fields that
     * differ, and returns true if any field differs. The client's ID and RSS ID always come from
     * the original, so the result names the record being edited even when nothing else is set.
     */
    public static boolean mapChanges(ClientVM original, ClientVM changed, Client client) {
        boolean hasChanges = false;

        client.setID(original.getClientId());
        client.setRSSID(original.rssId.get());

        //ID
        if(!original.newId.equals(changed.newId)) {
            hasChanges = true;
            client.setNewID(changed.newId.get());
        }
        // Name
        if(!original.firstName.equals(changed.firstName)) {
            hasChanges = true;
            client.setFirstName(changed.firstName.get());
        }
        if(!original.middleName.equals(changed.middleName)) {
            hasChanges = true;
            client.setMiddleName(changed.middleName.get());
        }
        if(!original.lastName.equals(changed.lastName)) {
            hasChanges = true;
            client.setLastName(changed.lastName.get());
        }
        if(!original.email.equals(changed.email)) {
            hasChanges = true;
            client.setEmail(changed.email.get());
        }
        // Yellow Alert
        if(!original.yellowAlert.equals(changed.yellowAlert)) {
            hasChanges = true;
            client.setYellowAlert(changed.yellowAlert.get());
        }
        // Red Alert
        if(!original.redAlert.equals(changed.redAlert)) {
            hasChanges = true;
            client.setRedAlert(changed.redAlert.get());
        }
        // Emergency Name
        if(!original.emergencyContactInfoName.equals(changed.emergencyContactInfoName)) {
            hasChanges = true;
            client.setEmergencyContactInfoName(changed.emergencyContactInfoName.get());
        }
        // Emergency Relationship
        if(!original.emergencyContactInfoRelationship.equals(changed.emergencyContactInfoRelationship)) {
            hasChanges = true;
            client.setEmergencyContactInfoRelationship(changed.emergencyContactInfoRelationship.get());
        }
        // Emergency Phone
        if(!original.emergencyContactInfoPhone.equals(changed.emergencyContactInfoPhone)) {
            hasChanges = true;
            client.setEmergencyContactInfoPhone(changed.emergencyContactInfoPhone.get());
        }
        // Emergency Email
        if(!original.emergencyContactInfoEmail.equals(changed.emergencyContactInfoEmail)) {
            hasChanges = true;
            client.setEmergencyContactInfoEmail(changed.emergencyContactInfoEmail.get());
        }
        // Notes
        if(!original.notes.equals(changed.notes)) {
            hasChanges = true;
            client.setNotes(changed.notes.get());
        }
        // Gender
        if(!original.gender.equals(changed.gender)) {
            hasChanges = true;
            client.setClientGender(changed.gender.get());
        }
        // Date of Birth
        if((original.birthDate == null && changed.birthDate != null) || (original.birthDate != null && !original.birthDate.equals(changed.birthDate))) {
            // A change is counted in two cases: null to a date, and a date to a different date or
            // to null, since equals(null) is false. Null to null is not a change.
            hasChanges = true;
            client.setBirthDate(changed.birthDate);
        }

        // Address
        if(!addressesAreTheSame(original.address, changed.address)) {
            // Any difference in the address copies all six address parts from the edited address
            // together, not only the part that changed.
            hasChanges = true;
            client.setAddressLine1(changed.address.getAddressLine(0));
            client.setAddressLine2(changed.address.getAddressLine(1));
            client.setCity(changed.address.getLocality());
            client.setState(changed.address.getAdminArea());
            client.setPostalCode(changed.address.getPostalCode());
            client.setCountry(changed.address.getCountryCode());
        }

        // Mobile Phone
        if(!original.mobilePhone.equals(changed.mobilePhone)) {
            hasChanges = true;
            client.setMobilePhone(changed.mobilePhone.get());
        }
        // Home Phone
        if(!original.homePhone.equals(changed.homePhone)) {
            hasChanges = true;
            client.setHomePhone(changed.homePhone.get());
        }
        // Work Phone
        if(!original.workPhone.equals(changed.workPhone)) {
            hasChanges = true;
            client.setWorkPhone(changed.workPhone.get());
        }
        // Work Extension
        if(!original.workExtension.equals(changed.workExtension)) {
            hasChanges = true;
            client.setWorkExtension(changed.workExtension.get());
        }
        // Referred By
        if(!stringEqualsIgnoreCase(original.referredBy.get(), changed.referredBy.get())) {
            // Referred-by is compared ignoring case, so changing "smith" to "Smith" is neither
            // written nor counted as a change.
            hasChanges = true;
            client.setReferredBy(changed.referredBy.get());
        }
        // Marketing Email
        if(original.emailOptIn.get() != changed.emailOptIn.get()) {
            // The opt-in flags, the prospect flag, the contact method and the mobile provider are
            // written to the client whether or not they differ; only hasChanges depends on the
            // comparison.
            hasChanges = true;
        }
        client.setEmailOptIn(changed.emailOptIn.get());

        // Promotional Email
        if(original.promotionalEmailOptIn.get() != changed.promotionalEmailOptIn.get()) {
            hasChanges = true;
        }
        client.setPromotionalEmailOptIn(changed.promotionalEmailOptIn.get());

        // Is Prospect
        if(original.isProspect.get() != changed.isProspect.get()) {
            hasChanges = true;
        }
        client.setIsProspect(changed.isProspect.get());

        // Auto Contact Medium
        if(original.automatedContactMethod.get() != changed.automatedContactMethod.get()) {
            hasChanges = true;
        }
        client.setAutomatedContactMethod(changed.automatedContactMethod.get());

        // Mobile Provider
        if(original.mobileProviderInt.get() != changed.mobileProviderInt.get()) {
            hasChanges = true;
        }
        client.setMobileProvider(changed.mobileProviderInt.get());

        // Email Opt-In
        if(original.emailOptIn.get() != changed.emailOptIn.get()) {
            hasChanges = true;
        }

        // Promotional Opt-In
        if(original.promotionalEmailOptIn.get() != changed.promotionalEmailOptIn.get()) {
            hasChanges = true;
        }

        // Is Prospect
        if(original.isProspect.get() != changed.isProspect.get()) {
            hasChanges = true;
        }

        // Auto Contact Medium
        if(original.automatedContactMethod.get() != changed.automatedContactMethod.get()) {
            hasChanges = true;
        }

        // Credit Card Details
        if(!original.storedCard.equals(changed.storedCard)) {
            // A differing card replaces the client's stored card with a new StoredCardInfo filled
            // from the edited card, so no earlier card data is kept.
            hasChanges = true;
            client.setStoredCard(new StoredCardInfo());
            StoredCardInfoMapper.map(changed.storedCard, client.getStoredCard());
        }

        // Is Active
        if(original.isActive.get() != changed.isActive.get()) {
            hasChanges = true;
            // Unlike the flags above, isActive is written only when it differs.
            client.setActive(changed.isActive.get());
        }

        return hasChanges;
    }

    /**
     * The target is cleared first, and relationships with no related client are skipped, so the
     * result can be shorter than the input. Each view model keeps the related client object so
     * that mapRelationship can restore it.
     */
    public static void map(List<Relationship> relationship, List<RelationshipVM> relationshipVm) {
        relationshipVm.clear();
        for(Relationship r : relationship) {
            if(r.getRelatedClient() != null) {
                RelationshipVM vm = new RelationshipVM(
                        r.getName(),
                        r.getRelationshipTypeId(),
                        r.getRelatedClient().getName(),
                        r.getRelatedClient().getRSSID(),
                        r.getRelatedClient().getInitials());
                vm.setRelatedClientObject(r.getRelatedClient());
                relationshipVm.add(vm);
            }
        }
    }

    /**
     * Builds one view model the same way the list overload does for each entry, taking the name,
     * RSS ID and initials from the related client.
     */
    public static RelationshipVM map(Relationship relationship) {
        RelationshipVM vm = new RelationshipVM(
                relationship.getName(),
                relationship.getRelationshipTypeId(),
                relationship.getRelatedClient().getName(),
                relationship.getRelatedClient().getRSSID(),
                relationship.getRelatedClient().getInitials());
        vm.setRelatedClientObject(relationship.getRelatedClient());
        return vm;
    }

    /**
     * Builds a relationship from the view model's type, related client ID, deleted flag and
     * phrase, and restores the related client object stored on the view model.
     */
    public static Relationship mapRelationship(RelationshipVM viewModel) {
        Relationship relationship = new Relationship(viewModel.relationshipTypeId, viewModel.relatedClientId.get(), viewModel.isDeleted, viewModel.relationshipPhrase.get());
        relationship.setRelatedClient(viewModel.getRelatedClientObject());
        return relationship;
    }

    /**
     * Replaces the target's contents with one relationship per view model, in iteration order.
     */
    public static void mapRelationships(Collection<RelationshipVM> relationshipViewModels, Collection<Relationship> relationships) {
        relationships.clear();
        for(RelationshipVM rvm : relationshipViewModels) {
            relationships.add(mapRelationship(rvm));
        }
    }

    /**
     * Builds a Client from a REST search result, setting name, ID, RSS ID, email, city, state, the
     * active and waiver flags, site ID and master ID. With mapHighlights set, each highlight in
     * turn overwrites first name, last name and email where it has them, so a later highlight
     * wins. For example, highlights {firstName "Jo"} then {email "jo@x"} give "Jo" and "jo@x",
     * with the last name taken from the result itself. Phone numbers are copied only in that case.
     */
    public static Client toClient(PartialClient client, boolean mapHighlights) {
        Client toReturn = new Client(client.getFirstName(), client.getLastName(), client.getClientId(), client.getRssId(), client.getEmail());
        toReturn.setCity(client.getCity());
        toReturn.setState(client.getState());
        toReturn.setActive(client.getActive());
        if(client.getMembership() != null) {
            ClientMembership clientMembership = new ClientMembership();
            clientMembership.setName(client.getMembership().getMembershipName());
            // A membership becomes a single-element list holding only its name.
            // Collections.singletonList is immutable, so code that later adds memberships must
            // replace the list.
            toReturn.setMemberships(Collections.singletonList(clientMembership));
        }
        toReturn.setHasSignedWaiver(client.getHasSignedWaiver());
        toReturn.setSiteId(client.getSiteId());
        toReturn.setMasterId(client.getMasterId());
        if(mapHighlights && client.getHighlights() != null) {
            for (PartialClient c : client.getHighlights()) {
                if (c.getFirstName() != null) toReturn.setFirstName(c.getFirstName());
                if (c.getLastName() != null) toReturn.setLastName(c.getLastName());
                if (c.getEmail() != null) toReturn.setEmail(c.getEmail());
            }

            if (client.getMobilePhone() != null) toReturn.setMobilePhone(client.getMobilePhone());
            if (client.getWorkPhone() != null) toReturn.setWorkPhone(client.getWorkPhone());
            if (client.getHomePhone() != null) toReturn.setHomePhone(client.getHomePhone());
        }
        return toReturn;
    }

    /**
     * Does the same conversion as the PartialClient overload, except that the ID comes from the
     * subscriber consumer ID, the waiver flag from the liability release flag and the photo URL
     * from the image URL. Site and master IDs are not set.
     */
    public static Client toClient(Consumer consumer, boolean mapHighlights) {
        Client toReturn = new Client(consumer.getFirstName(), consumer.getLastName(), consumer.getSubscriberConsumerId(), consumer.getRssId(), consumer.getEmail());
        toReturn.setActive(consumer.getActive());
        toReturn.setCity(consumer.getCity());
        toReturn.setState(consumer.getState());
        if(consumer.getMembership() != null) {
            ClientMembership clientMembership = new ClientMembership();
            clientMembership.setName(consumer.getMembership().getMembershipName());
            toReturn.setMemberships(Collections.singletonList(clientMembership));
        }
        toReturn.setHasSignedWaiver(consumer.getIsLiabilityReleased());
        toReturn.setPhotoURL(consumer.getImageUrl());
        if(mapHighlights && consumer.getHighlights() != null) {
            for (Consumer c : consumer.getHighlights()) {
                if (c.getFirstName() != null) toReturn.setFirstName(c.getFirstName());
                if (c.getLastName() != null) toReturn.setLastName(c.getLastName());
                if (c.getEmail() != null) toReturn.setEmail(c.getEmail());
            }

            if (consumer.getMobilePhone() != null) toReturn.setMobilePhone(consumer.getMobilePhone());
            if (consumer.getWorkPhone() != null) toReturn.setWorkPhone(consumer.getWorkPhone());
            if (consumer.getHomePhone() != null) toReturn.setHomePhone(consumer.getHomePhone());
        }
        return toReturn;
    }

    /**
     * Clears the target, then adds one view model per index carrying its ID, name and values.
     */
    public static void mapIndexes(List<ClientIndex> clientIndexes, List<ClientIndexVM> clientIndexVMs) {
        clientIndexVMs.clear();
        for(ClientIndex item : clientIndexes) {
            clientIndexVMs.add(new ClientIndexVM(item.getId(), item.getName(), item.getClientIndexValues()));
        }
    }

    /**
     * Unlike the forward overload, this appends to the target without clearing it, so indexes
     * already in the list stay alongside the new ones.
     */
    public static void mapIndexes(Collection<ClientIndexVM> clientIndexVMs, List<ClientIndex> clientIndexes) {
        for(ClientIndexVM item : clientIndexVMs) {
            clientIndexes.add(new ClientIndex(
                    item.id,
                    item.name.get(),
                    item.indexValues
            ));
        }
    }

}
