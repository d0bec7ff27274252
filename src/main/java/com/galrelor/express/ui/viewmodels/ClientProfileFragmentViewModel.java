/*
 * Holds the editable state of one client's profile screen as a single shared instance. A received
 * Client is mapped into a bound ClientVM and into lists of relationships, formula notes and
 * indexes, and user edits build up in pending lists for changed relationships, added notes and
 * deleted notes. getChangedClient maps the untouched original Client again and compares it with
 * the edited copy to build a Client holding only the differences. saveClient sends that Client
 * through the repository along with the pending note additions and deletions. Three flags track
 * these requests until their completion callbacks clear them, and setClient must run before any
 * diff or save.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.feature.clients.profile.domain.usecase.GetClient;
import com.galrelor.express.ui.mappers.ClientMapper;
import com.galrelor.express.ui.mappers.FormulaNoteMapper;
import com.galrelor.express.ui.mappers.StoredCardInfoMapper;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.ClientDataRepository;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.ClientIndexMapping;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;
import com.galrelor.mbbizsdk.models.soap.MobileProvider;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ClientProfileFragmentViewModel {

    /**
     * Shared across callers; getInstance keeps it or replaces it depending on which client is
     * requested.
     */
    private static ClientProfileFragmentViewModel sInstance;

    /**
     * Working copy bound to the UI; it starts empty and setClient fills it in place, so bindings
     * to its fields stay attached.
     */
    private ClientVM client = new ClientVM(null);
    /**
     * Unmodified server copy: getChangedClient diffs against a fresh mapping of it, and
     * clearChanges applies it again.
     */
    private Client originalClientObject;
    private ClientVM originalClient;
    private boolean receivedClient;
    private List<FormulaNoteVM> formulaNotes = new ArrayList<>();
    /**
     * Saved notes queued for deletion; saveClient sends their ids.
     */
    private List<FormulaNoteVM> deletedFormulaNotes = new ArrayList<>();
    /**
     * Text of notes added since the last load, all sent in one request by saveClient.
     */
    private List<String> addedFormulaNotes = new ArrayList<>();
    private List<RelationshipVM> displayedRelationships = new ArrayList<>();
    /**
     * Holds both added relationships and removed ones flagged isDeleted, and is sent as-is when
     * saving.
     */
    private List<RelationshipVM> changedRelationships = new ArrayList<>();
    private List<RelationshipType> relationshipTypes;
    private List<MobileProvider> mobileProviderList;
    private List<ClientIndexVM> indexes = new ArrayList<>();
    /**
     * Index mappings as received, compared against the current index selections to detect index
     * edits.
     */
    private Collection<ClientIndexMapping> originalIndexMappings;
    public MutableLiveData<Boolean> resetPasswordRequestResult = new MutableLiveData<>();
    public MutableLiveData<List<ClientIndexVM>> indicesLiveData = new MutableLiveData<>();

    private GetClient getClient = new GetClient();

    /**
     * Each flag is set by saveClient when it starts the matching request and cleared by that
     * request's completion callback.
     */
    private boolean savingFullClient = false;
    private boolean deletingFormulaNotes = false;
    private boolean addingFormulaNotes = false;
    private ClientDataRepository clientDataRepository;

    public void setClient(ClientVM client) {
        this.client = client;
    }

    /**
     * Loading a client drops pending relationship and note edits, refreshes the displayed
     * relationships and the bound view model in place, then fetches index definitions
     * asynchronously to mark this client's values.
     */
    public void setClient(Client client) {
        receivedClient = true;
        originalClientObject = client;
        originalIndexMappings = client.getClientIndexMappings();
        changedRelationships.clear();
        deletedFormulaNotes.clear();
        addedFormulaNotes.clear();
        ClientMapper.map(client.getRelationships(), displayedRelationships);
        buildClientVM(client, this.client);
        requestIndices();
    }

    private ClientProfileFragmentViewModel(ClientDataRepository repository) {
        this.clientDataRepository = repository;
    }

    private void buildClientVM(Client client, ClientVM vm) {
        ClientMapper.map(client, vm);
        setStoredCard(vm, client.getStoredCard());
    }

    private List<String> getFormulaNoteIdsToDelete() {
        List<String> ids = new ArrayList<>();
        for (FormulaNoteVM f : deletedFormulaNotes) {
            ids.add(f.id.get());
        }
        return ids;
    }

    public static ClientProfileFragmentViewModel getInstance(String rssId, ClientDataRepository repository) {
        // The instance is reused while it has no client yet or holds the same RSSID. Any other id
        // builds a fresh instance and drops every pending edit of the previous client. A reused
        // instance keeps its own repository and ignores the one passed in.
        if (sInstance != null && (sInstance.originalClientObject == null || sInstance.originalClientObject.getRSSID().equals(rssId))) {
            return sInstance;
        }
        sInstance = new ClientProfileFragmentViewModel(repository);
        return sInstance;
    }

    public void clearChanges() {
        changedRelationships.clear();
        deletedFormulaNotes.clear();
        addedFormulaNotes.clear();
        // Without a received client only the pending lists are emptied, and the edited view model
        // keeps its values.
        if (originalClientObject != null) {
            setClient(originalClientObject);
        }
    }

    /**
     * Selection flags are copied by position, so updatedIndex must list its values in the same
     * order as the stored index with that id, and have at least as many.
     */
    public void clientIndexChanged(ClientIndexVM updatedIndex) {
        for (ClientIndexVM vm : indexes) {
            if (vm.id == updatedIndex.id) {
                for (int i = 0; i < vm.indexValues.size(); i++) {
                    vm.indexValues.get(i).setSelectedValue(updatedIndex.indexValues.get(i).isSelectedValue());
                }
            }
        }
    }

    public void clientSaveComplete() {
        savingFullClient = false;
    }

    /**
     * For example, after saveClient starts a client update and a note deletion, this stays false
     * until both clientSaveComplete and formulaNoteDeletionComplete have been called.
     */
    public boolean doneWithSaving() {
        return !addingFormulaNotes && !deletingFormulaNotes && !savingFullClient;
    }

    public void formulaNoteAdded(String note) {
        addedFormulaNotes.add(note);
        // "-1337" marks a note that has not been saved yet
        formulaNotes.add(0, new FormulaNoteVM(FormulaNoteVM.UNSAVED_FORMULA_NOTE, note, Calendar.getInstance()));
    }

    public void formulaNoteAddedSuccessfully() {
        addedFormulaNotes.clear();
    }

    public void formulaNoteAddingComplete() {
        addingFormulaNotes = false;
    }

    public void formulaNoteDeleted(FormulaNoteVM vm) {
        // An unsaved note exists only locally, so deleting it just drops it from display. A saved
        // note is queued and stays visible until the server confirms its deletion.
        if (vm.id.get().equals(FormulaNoteVM.UNSAVED_FORMULA_NOTE)) {
            formulaNotes.remove(vm);
        } else {
            deletedFormulaNotes.add(vm);
        }
    }

    public void formulaNoteDeletionComplete() {
        deletingFormulaNotes = false;
    }

    public void formulaNoteDeletionSuccessful(String id) {
        FormulaNoteVM toDelete = null;

        for (FormulaNoteVM vm : deletedFormulaNotes) {
            if (vm.id.get().equals(id)) {
                toDelete = vm;
            }
        }
        if (toDelete != null) {
            Timber.d("Removing Note");
            deletedFormulaNotes.remove(toDelete);
        }
        for (FormulaNoteVM vm : formulaNotes) {
            if (vm.id.get().equals(id)) {
                toDelete = vm;
            }
        }
        if (toDelete != null) {
            Timber.d("Removing Note #2");
            formulaNotes.remove(toDelete);
        }

        // The deleting flag is cleared on this confirmation even if more notes were queued in the
        // same save.
        formulaNoteDeletionComplete();
    }

    public Client getChangedClient() {
        // Mapping the original through buildClientVM applies the same stored-card defaults to both
        // copies, so only user edits show up as differences.
        originalClient = new ClientVM();
        buildClientVM(originalClientObject, originalClient);
        Client changed = new Client();
        boolean changesMade = ClientMapper.mapChanges(originalClient, client, changed);
        ArrayList<ClientIndex> indexes = new ArrayList<>();
        ClientMapper.mapIndexes(this.indexes, indexes);
        Collection<ClientIndexMapping> newMappings = ClientIndexMapping.create(changed, indexes);
        // The mappings are compared in both directions, so order does not matter: {A,B} against
        // {B,A} counts as unchanged. {A} against {A,B} fails the second check, and the new
        // mappings are attached.
        if (originalIndexMappings != null && (!newMappings.containsAll(originalIndexMappings) || !originalIndexMappings.containsAll(newMappings))) {
            ClientIndexMapping.diff(originalIndexMappings, newMappings);
            changed.setClientIndexMappings(newMappings);
            changesMade = true;
        }
        // Relationship changes are attached even when no field changed; when there are neither,
        // null tells callers there is nothing to save.
        if (!changedRelationships.isEmpty()) {
            ArrayList<Relationship> relationships = new ArrayList<>();
            ClientMapper.mapRelationships(changedRelationships, relationships);
            changed.setRelationships(relationships);
        } else if (!changesMade) {
            return null;
        }
        return changed;
    }

    public ClientVM getClient() {
        return client;
    }

    public List<FormulaNoteVM> getFormulaNotes() {
        return formulaNotes;
    }

    /**
     * Returns the position within getMobileProviderOptions, where 0 is the leading "None" entry.
     * For example, a provider at list position 2 gives 3. The result is 0 when providers are not
     * loaded, the client has none, or the id is not found.
     */
    public int getMobileProviderIndex() {
        if (mobileProviderList == null) {
            return 0;
        }

        if (client.hasMobileProvider.get()) {
            for (int i = 0; i < mobileProviderList.size(); i++) {
                if (mobileProviderList.get(i).getId() == client.mobileProviderInt.get()) {
                    return i + 1;
                }
            }
        }

        return 0;
    }

    public String getMobileProviderName() {
        if (mobileProviderList == null) {
            return "";
        }
        if (client.hasMobileProvider.get()) {
            for (MobileProvider provider : mobileProviderList) {
                if (provider.getId() == client.mobileProviderInt.get())
                    return provider.getName();
            }
        }

        return "";
    }

    public List<String> getMobileProviderOptions() {
        List<String> providers = new ArrayList<>();

        if (mobileProviderList == null) {
            return providers;
        }

        for (MobileProvider provider : mobileProviderList) {
            providers.add(provider.getName());
        }
        // Inserting "None" after the names shifts every provider up by one, which is the offset
        // setMobileProviderIndex undoes.
        providers.add(0, "None");

        return providers;
    }

    public List<RelationshipVM> getRelationships() {
        return displayedRelationships;
    }

    public StoredCardInfoVM getStoredCard() {
        return client.storedCard;
    }

    /**
     * An address counts as mappable only when both its first line and its admin area are present.
     */
    public boolean hasMappableAddress() {
        return !(Strings.isNullOrEmpty(client.address.getAddressLine(0)) || Strings.isNullOrEmpty(client.address.getAdminArea()));
    }

    public boolean haveChangesBeenMade() {
        // getChangedClient rebuilds the original view model and rediffs on every call, so this
        // check is not cheap.
        return (getChangedClient() != null || !deletedFormulaNotes.isEmpty() || !addedFormulaNotes.isEmpty());
    }

    public boolean haveReceivedClient() {
        return receivedClient;
    }

    public String mapEncodedAddress() {
        String addressLine = client.address.getAddressLine(0);
        // The first and second lines are joined with a space, e.g. "1 Main St" and "Apt 2" become
        // "1 Main St Apt 2".
        return Strings.isNullOrEmpty(client.address.getAddressLine(1)) ? addressLine : addressLine + " " + client.address.getAddressLine(1);
    }

    public void relationshipRemoved(RelationshipVM payload) {
        // The removed relationship stays in the changed list with its deleted flag set, so the
        // save request carries the removal.
        payload.isDeleted = true;
        changedRelationships.add(payload);
        displayedRelationships.remove(payload);
    }

    public void relationshipsAdded(List<Relationship> payload) {
        RelationshipVM vm;
        for (Relationship x : payload) {
            vm = ClientMapper.map(x);
            changedRelationships.add(vm);
            displayedRelationships.add(vm);
        }
    }

    public void requestIndices() {
        clientDataRepository.requestClientIndices(indices -> {
                    setIndexMappings(indices, originalIndexMappings);
                    // postValue may be called off the main thread and delivers to observers on the
                    // main thread.
                    indicesLiveData.postValue(indexes);
                }
        );
    }

    public void requestParentClient(Client client, Response.Listener<Client> listener) {
        // Non-sub-accounts get no callback at all, while a sub-account with no parent external id
        // gets a null response.
        if (client == null || !client.isSubAccount()) return;

        if (client.getParentLorrenorAccount() == null || client.getParentLorrenorAccount().getSubscriberClientExternalId() == null) {
            listener.onResponse(null);
        } else {
            getClient.execute(client.getParentLorrenorAccount().getSubscriberClientExternalId().toString(), listener, error -> {});
        }
    }

    public void requestPasswordReset() {
        // The result is reported through resetPasswordRequestResult: false on failure or when the
        // client has no email, and true on success.
        Response.ErrorListener failureListener = error -> resetPasswordRequestResult.setValue(false);
        String email = client.getVerifiedEmailWithFallback();

        if (email == null) {
            failureListener.onErrorResponse(null);
            return;
        }

        clientDataRepository.requestPasswordReset(email, failureListener, o -> resetPasswordRequestResult.setValue(true));
    }

    /**
     * Starts up to three independent requests without waiting for them. It returns true if any
     * request started, and callers then watch doneWithSaving.
     */
    public boolean saveClient() {
        Client changedClient = getChangedClient();
        boolean isSaving = false;
        if (changedClient != null) {
            Lumber.e(new BreadcrumbLog("Saving Client"));
            clientDataRepository.updateFullClientDetails(changedClient);
            isSaving = true;
            savingFullClient = true;
        }
        if (!deletedFormulaNotes.isEmpty()) {
            Lumber.e(new BreadcrumbLog("Deleting Formula Notes"));
            clientDataRepository.deleteFormulaNotes(client.getRssIdOrId(), getFormulaNoteIdsToDelete());
            isSaving = true;
            deletingFormulaNotes = true;
        }
        if (!addedFormulaNotes.isEmpty()) {
            Lumber.e(new BreadcrumbLog("Adding Formula Notes"));
            clientDataRepository.addFormulaNotes(client.getRssIdOrId(), addedFormulaNotes);
            isSaving = true;
            addingFormulaNotes = true;
        }
        return isSaving;
    }

    public void setFormulaNotes(List<FormulaNote> notes) {
        // The caller's list is reversed in place, so the last note received is shown first.
        Collections.reverse(notes);
        formulaNotes = new ArrayList<>();
        FormulaNoteMapper.mapForward(notes, this.formulaNotes);
    }

    public void setIndexMappings(List<ClientIndex> indexes, Collection<ClientIndexMapping> mapping) {
        // The mappings first flag matching values, then indexes are sorted by name ignoring case.
        // Collections.sort is stable, so the second sort puts selected indexes first while keeping
        // them alphabetical within each group. For example, alpha, Beta(selected), Gamma(selected)
        // becomes Beta, Gamma, alpha.
        ClientIndexMapping.mark(mapping, indexes);
        ClientMapper.mapIndexes(indexes, this.indexes);
        Collections.sort(this.indexes, (o1, o2) -> o1.name.get().compareToIgnoreCase(o2.name.get()));
        Collections.sort(this.indexes, (o1, o2) -> {
            if (o1.getSelectedValue() != null && o2.getSelectedValue() == null) {
                return -1;
            } else if (o2.getSelectedValue() != null && o1.getSelectedValue() == null) {
                return 1;
            } else if (o1.getSelectedValue() != null && o2.getSelectedValue() != null || o1.getSelectedValue() != null) {
                return 0;
            } else {
                return 0;
            }
        });
    }

    //Compensates for 1 based index of UI
    public void setMobileProviderIndex(int index) {
        // UI position 0 is "None" and clears the provider, and every other position is shifted
        // down by one. For example, 3 selects the third sorted provider, and an out-of-range
        // position also falls back to 0.
        if (index == 0) {
            client.mobileProviderInt.set(0);
            return;
        }

        client.mobileProviderInt.set((mobileProviderList != null && index <= mobileProviderList.size()) ? mobileProviderList.get(index - 1).getId() : 0);
    }

    public void setMobileProviders(List<MobileProvider> providers) {
        mobileProviderList = providers;
        // The given list is sorted in place by name, case-sensitive, so provider positions match
        // getMobileProviderOptions.
        Collections.sort(mobileProviderList, (choice1, choice2) -> choice1.getName().compareTo(choice2.getName()));
    }

    public void setRelationshipTypes(List<RelationshipType> types) {
        relationshipTypes = types;
    }

    /**
     * An existing card view model is reused. A missing country code falls back to the site's
     * country, then to the device locale.
     */
    public void setStoredCard(ClientVM clientVM, StoredCardInfo storedCard) {
        if (clientVM != null) {
            if (clientVM.storedCard == null) {
                clientVM.storedCard = new StoredCardInfoVM();
            }
            StoredCardInfoMapper.map(storedCard, clientVM.storedCard);
            if (clientVM.storedCard.getCountryCode() == null) {
                IMBOConfig config = SDKMBOConfigProvider.getInstance();
                if (config != null && !Strings.isNullOrEmpty(config.getSite().getSiteSettings().getCountry()))
                    clientVM.storedCard.setCountryCode(config.getSite().getSiteSettings().getCountry());
                else {
                    clientVM.storedCard.setCountryCode(Locale.getDefault().getCountry());
                }
            }
        }
    }

    public boolean shouldDisplayBillingInformation() {
        IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();
        return !mboConfig.getStaffPermissions().allowedToViewClientBillingInfo;
    }

    public interface GetClientIndexListener {
        void onLoaded(List<ClientIndex> indices);
    }
}
